/*
 * Thread that streams one session's payload over its already-open socket. It stores any thrown
 * error on the session and releases one permit whether it succeeds or fails.
 */
package unnamed;

import java.util.concurrent.Semaphore;

class UploadThread extends Thread
{

    final UploadSession session;
    final Semaphore done;

    UploadThread(UploadSession Session, String name, Semaphore done)
    {
        super(name);
        session = Session;
        this.done = done;
    }

    @Override
    public void run()
    {
        try
        {
            HttpUploader.runSender(session.owner, session.socket);
        }
        catch(Throwable t)
        {

            session.error = t;
        }
        finally
        {

            done.release();
        }
    }
}
