/*
 * Turns a row click into the fragment's selectItem, using the row position that ResultsAdapter
 * stored as the view id.
 */
package unnamed;

import android.view.View;

class RowClickListener implements View.OnClickListener {

  final ResultsAdapter adapter;
  final ResultsListFragment owner;

  RowClickListener(ResultsAdapter adapter, ResultsListFragment owner) {
    this.adapter = adapter;
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    adapter.owner.selectItem(v.getId());
  }

}
