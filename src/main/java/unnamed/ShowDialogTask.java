/*
 * Runs on the UI thread to show the database-update progress dialog with its title and message
 * resources. It stores the dialog in the array slot shared with DismissDialogTask so the later
 * dismiss can reach it.
 */
package unnamed;

import android.app.ProgressDialog;

import fxa.std.R;

class ShowDialogTask implements Runnable {
  final DbController owner;
  final ProgressDialog[] dialog;

  ShowDialogTask(DbController owner, ProgressDialog[] dialog){
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    dialog[0] = ProgressDialog.show(BaseApplication.getActivity(),
            ResourceUtils.getString(R.string.FXA_DB_UPDATE_TIT),
            ResourceUtils.getString(R.string.FXA_DB_UPDATE_MSG));
  }
}
