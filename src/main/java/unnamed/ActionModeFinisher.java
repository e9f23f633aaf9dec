/*
 * Ends the selection action mode: it clears the adapter selection, then finishes the mode and
 * forgets it if one is active.
 */
package unnamed;

class ActionModeFinisher implements Runnable {

  final ResultsListFragment owner;

  ActionModeFinisher(ResultsListFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.adapter.clearSelection();
    if (owner.actionMode != null) {
      owner.actionMode.finish();
      owner.actionMode = null;
    }
  }

}
