/*
 * Toggles the long-pressed row's selection in the fragment, which starts or ends the action mode
 * as needed; returning true consumes the long press.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {

  final ResultsListFragment owner;

  ItemLongClickListener(ResultsListFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
    owner.updateSelection(position);
    return true;
  }

}
