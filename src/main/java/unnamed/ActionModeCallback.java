/*
 * Builds the contextual action bar shown while list rows are selected. It adds a trash-icon delete
 * item whose click reaches the fragment's confirmDelete through DeleteMenuClickListener. When the
 * mode is torn down, it clears the adapter selection and drops the fragment's reference to the
 * mode.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import de.solravik.floq.ui.R;

class ActionModeCallback implements ActionMode.Callback {

  final ResultsListFragment owner;

  ActionModeCallback(ResultsListFragment owner) {
    this.owner = owner;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    // Clicks on the delete item are handled by that item's own listener, so nothing is handled
    // here.
    return false;
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    Drawable img = ResourceUtils.getDrawable(MenuIcons.iconTrashWhite);
    owner.deleteMenuItem = MenuUtils.addMenuItemWithIcon(menu, R.string.NCQA_RESULTS_MENU_DELETE, img);
    owner.deleteMenuItem.setOnMenuItemClickListener(new DeleteMenuClickListener(this));
    return true;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    owner.adapter.clearSelection();
    // Nulling the field lets the next selection start a fresh mode in updateSelection.
    owner.actionMode = null;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    return false;
  }

}
