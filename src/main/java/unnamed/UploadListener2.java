/*
 * Callbacks an upload reports: start, byte progress, error, finish.
 */
package unnamed;

public interface UploadListener2
{
    void onStarted();

    void onProgress(int sentBytes, boolean badQuality);

    void onError(Throwable t);

    void onFinished();
}
