package unnamed;

/**
 * Helper class to get notified about progress of download layer.
 * <p>
 * Methods will be invoked in an async thread.
 */
public abstract class ProgressListener
{
    /**
     * bytesDone is the size of one read, not a running total. Calls from all workers are
     * serialized by locking this listener.
     */
    protected abstract void onProgress(int bytesDone);

    /**
     * A null error means all downloads ended without error.
     */
    protected abstract void onError(Throwable error);

}
