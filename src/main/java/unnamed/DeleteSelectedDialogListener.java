/*
 * Yes/no dialog handler for deleting several selected rows: yes starts the background delete
 * through startDelete, no changes nothing.
 */
package unnamed;

class DeleteSelectedDialogListener extends DialogButton {

  final ResultsListFragment owner;

  DeleteSelectedDialogListener(ResultsListFragment owner, ButtonKind kind) {
    super(kind);
    this.owner = owner;
  }

  @Override
  public void onPositive() {
    owner.startDelete();
  }

  @Override
  public void onNegative() {
  }

}
