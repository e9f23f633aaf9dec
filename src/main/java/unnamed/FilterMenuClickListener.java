/*
 * Opens the filter dialog through the fragment's showFilter when the filter menu item is tapped;
 * returning true marks the click handled.
 */
package unnamed;

import android.view.MenuItem;

class FilterMenuClickListener implements MenuItem.OnMenuItemClickListener {

  final ResultsListFragment owner;

  FilterMenuClickListener(ResultsListFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return owner.showFilter();
  }

}
