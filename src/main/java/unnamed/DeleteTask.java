/*
 * Runs the fragment's deleteItems on an AsyncTask worker thread. Back on the UI thread it
 * dismisses the progress dialog shown by startDelete and reloads the list, which also clears the
 * selection and schedules the action mode to close.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class DeleteTask extends AsyncTask<Void, Void, Void> {

  final ResultsListFragment owner;
  final ProgressDialog progressDialog;

  DeleteTask(ResultsListFragment owner, ProgressDialog progressDialog) {
    this.owner = owner;
    this.progressDialog = progressDialog;
  }

  protected Void deleteInBackground(Void... params) {
    owner.deleteItems();
    return null;
  }

  protected void onDeleteFinished(Void result) {
    progressDialog.dismiss();
    owner.loadResults();
  }

  @Override
  protected Void doInBackground(Void... params) {
    return deleteInBackground(params);
  }

  @Override
  protected void onPostExecute(Void result) {
    onDeleteFinished(result);
  }
}
