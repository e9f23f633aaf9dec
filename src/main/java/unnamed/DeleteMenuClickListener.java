/*
 * Routes a click on the action mode's delete item to the fragment's confirmDelete, whose result
 * tells the menu the click was handled.
 */
package unnamed;

import android.view.MenuItem;

class DeleteMenuClickListener implements MenuItem.OnMenuItemClickListener {

  final ActionModeCallback callback;

  DeleteMenuClickListener(ActionModeCallback callback) {
    this.callback = callback;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    return callback.owner.confirmDelete();
  }

}
