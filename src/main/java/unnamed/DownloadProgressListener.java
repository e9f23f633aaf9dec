/*
 * Relays byte counts and errors to the owning HttpDownloadTest, which feeds its rate job and
 * releases its wait.
 */
package unnamed;

class DownloadProgressListener extends ProgressListener {

  final HttpDownloadTest test;

  DownloadProgressListener(final HttpDownloadTest test) {
    this.test = test;
  }

  @Override
  protected void onProgress(final int nbs) {
    test.onBytes(nbs);
  }

  @Override
  protected void onError(final Throwable error) {
    test.onError(error);
  }

}
