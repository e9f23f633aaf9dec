package unnamed;

import java.net.URL;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Helper class to basic checks of fixed HTTP-download (uses multiple downloads).
 */
public final class HttpDownloadExec
{
    // --- FIELDS ---------------------------------------------------------------------------------

    final ProgressListener                  listener;
    final TypedArrayList<DownloadWorker>    workers;
    /**
     * Each HTTP worker releases one permit when it ends. stop waits for one permit per worker.
     */
    final Semaphore                         finished;

    URL                     url;
    int                     connectTimeout;
    int                     readTimeout;
    boolean                 simulated;
    /**
     * Set once the result has been reported, so the listener gets exactly one onError per run.
     */
    private boolean         started;

    // --- CONSTRUCTORS ---------------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param listener
     *            Listener to notified when progress is done.
     */
    public HttpDownloadExec(ProgressListener listener)
    {
        this.listener       = listener;
        this.workers        = TypedArrayList.create(DownloadWorker.class);
        this.finished       = new Semaphore(0);
    }

    // --- PRIVATE METHODS ------------------------------------------------------------------------

    private void notifyResult()
    {
        if( !started )
        {
            started = true;

            // The first failing worker's error is reported. A null error means every worker
            // succeeded.
            for (DownloadWorker worker: this.workers)
            {
                if( worker.hasError() )
                {
                    this.listener.onError( worker.getError() );
                    return;
                }
            }

            this.listener.onError(null);
        }
    }

    // --- PACKAGE METHODS ------------------------------------------------------------------------

    /** Internally notify the registered listener about the result once no download is running anymore. */
    final void checkDone()
    {
        // Called by each HTTP worker under the listener lock as it ends.
        if( !this.started && !isRunning() )
            notifyResult();
    }

    // --- PUBLIC METHODS -------------------------------------------------------------------------

    /**
     * Set number of HTTP-downloads to do.
     *
     * @param count
     *            Number of HTTP-downloads to do.
     */
    public HttpDownloadExec withTestCount(int count)
    {
        // With a count of zero, start launches nothing and no result is ever reported.
        assert !isRunning();

        this.workers.reset(true);

        for (int i = 0; i < count; i++)
            this.workers.add( new DownloadWorker(this) );

        return this;
    }

    /**
     * Set connect and readtimeout.
     *
     * @param connect
     *            Connect-timeout in milliseconds.
     *
     * @param read
     *            Read-timeout in milliseconds.
     */
    public HttpDownloadExec withTimeouts(int connect, int read)
    {
        assert !isRunning();

        this.connectTimeout     = connect;
        this.readTimeout        = read;

        return this;
    }

    /**
     * Set the HTTP-URL to do progress on.
     *
     * @param url
     *            URL to do progress on; must be not <i>null</i>.
     */
    public HttpDownloadExec withUrl(URL url)
    {
        assert !isRunning();

        this.url                = url;

        return this;
    }

    /**
     * Set whether downloads are simulated.
     *
     * @param flag
     *            Flag if downloads are simulated.
     */
    public HttpDownloadExec withSimulation(boolean flag)
    {
        assert !isRunning();

        this.simulated          = flag;
        return this;
    }

    /** @return <i>true</i> if one download is running, else <i>false</i>. */
    public boolean isRunning()
    {
        for (DownloadWorker worker: this.workers)
            if( worker.isRunning() )
                return true;

        return false;
    }

    public void start()
    {
        assert !isRunning();
        this.started = false;
        // Discards permits left from a previous run so stop counts only this run's workers.
        this.finished.drainPermits();

        for (DownloadWorker worker: this.workers)
            worker.start();
    }

    public void stop()
    {
        Logger2.debug("NCQAtstExecHttpDL", "stop1");

        // The result is reported before cancelling, so interrupted workers cannot report again and
        // record no error.
        if( !started && isRunning() )
        {
            Logger2.debug("NCQAtstExecHttpDL", "stop2");

            // finished
            notifyResult();
            Logger2.debug("NCQAtstExecHttpDL", "stop3");

            for (DownloadWorker worker: this.workers)
                worker.cancel();
            Logger2.debug("NCQAtstExecHttpDL", "stop4");

            try
            {
                // Waits at most 10 seconds and ignores the outcome. Simulated workers release no
                // permit, so in simulation this always waits the full time.
                this.finished.tryAcquire(this.workers.length(), 10, TimeUnit.SECONDS);
            }
            catch (InterruptedException ignore)
            {
                // Restores the interrupt flag, so a cancelled run still ends after this test.
                Thread.currentThread().interrupt();
            }
            Logger2.debug("NCQAtstExecHttpDL", "stop5");
        }
    }
}
