/*
 * Switches the parent results screen to its map tab through showMap when the map menu item is
 * tapped.
 */
package unnamed;

import android.view.MenuItem;

class MapMenuClickListener implements MenuItem.OnMenuItemClickListener {

  final ResultsListFragment owner;

  MapMenuClickListener(ResultsListFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return owner.showMap();
  }

}
