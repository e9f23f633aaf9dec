/*
 * Thread that opens one session's connection through its uploader. It stores either the socket or
 * the thrown error on the session, and it releases one permit whether it succeeds or fails, so the
 * caller waiting on the semaphore can count it.
 */
package unnamed;

import java.util.concurrent.Semaphore;

class ConnectThread extends Thread
{

    final UploadSession session;
    final Semaphore done;

    ConnectThread(UploadSession session, String name, Semaphore done)
    {
        super(name);
        this.session = session;
        this.done = done;
    }

    @Override
    public void run()
    {
        try
        {
            session.socket = session.owner.openConnection();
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
