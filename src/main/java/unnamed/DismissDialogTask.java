/*
 * Runs on the UI thread to dismiss the progress dialog that ShowDialogTask stored in the shared
 * one-slot array.
 */
package unnamed;

import android.app.ProgressDialog;

class DismissDialogTask implements Runnable {
  final DbController owner;
  final ProgressDialog[] dialog;

  DismissDialogTask(DbController owner, ProgressDialog[] dialog){
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    dialog[0].dismiss();
  }
}
