/*
 * Yes/no dialog handler for deleting a single selected row: yes starts the background delete, no
 * does nothing.
 */
package unnamed;

class DeleteItemDialogListener extends DialogButton {

  final ResultsListFragment owner;

  DeleteItemDialogListener(ResultsListFragment owner, ButtonKind kind) {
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
