/*
 * Holds one parallel connection's state: the owning uploader, the current thread, the socket and
 * the last error. The connect and send threads write the socket and the error, and execute reads
 * them after it waits on the semaphore. A session keeps its thread reference from start until
 * stop.
 */
package unnamed;

import java.net.Socket;
import java.util.concurrent.Semaphore;

final class UploadSession
{
    final HttpUploader owner;
    private volatile Thread thread;
    Socket socket;
    Throwable error;

    UploadSession(HttpUploader owner)
    {
        this.owner = owner;
    }

    /**
     * Clears the previous error before connecting, so hasError reflects only this run.
     */
    void start(Semaphore sema)
    {
        clearError();
        thread = new ConnectThread(this, "NCQAtstExecHttpUL", sema);
        thread.start();
    }

    boolean isActive()
    {
        return thread != null;
    }

    void startSender(Semaphore sema)
    {
        thread = new UploadThread(this, "NCQAtstExecHttpUL", sema);
        thread.start();
    }

    boolean hasError()
    {
        return error != null;
    }

    Throwable getError()
    {
        return error;
    }

    /**
     * Interrupts the current thread and closes the socket. A session that was never started is
     * left untouched.
     */
    void stop()
    {
        Thread current = thread;
        if(current != null)
        {
            current.interrupt();
            thread = null;
            IoUtils.closeSocket(socket);
            socket = null;
        }
    }

    void clearError()
    {
        error = null;
    }
}
