/*
 * A named thread whose run method calls execute on one DownloadWorker, so each download runs on
 * its own thread.
 */
package unnamed;

class WorkerThread extends Thread
{
    final DownloadWorker worker;

    WorkerThread(DownloadWorker worker, String name)
    {
        super(name);

        this.worker         = worker;
    }

    @Override
    public void run()
    {
        this.worker.execute();
    }
}
