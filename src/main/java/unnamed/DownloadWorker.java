/*
 * Runs one HTTP download on its own thread for an HttpDownloadExec owner, either over a raw socket
 * or as a timed simulation, as chosen by the owner's simulated flag. start resets the counters and
 * launches a WorkerThread that calls execute. The volatile thread field doubles as the running
 * flag and is cleared when the download ends or when cancel is called. Each chunk is reported to
 * the owner's listener while holding the listener's lock. The socket download then releases one
 * permit on the owner's finished semaphore and asks the owner whether all workers are done.
 */
package unnamed;

import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Helper class to do an async HTTP-download in a new <i>Thread</i>.
 */
final class DownloadWorker
{
    // --- FIELDS ---------------------------------------------------------------------------------

    final HttpDownloadExec  owner;

    /**
     * Non-null only while a download runs. The read loop checks it again, so cancel, which sets it
     * to null, also ends reading.
     */
    private volatile Thread thread;
    /**
     * Taken from the Content-Length response header, or fixed at 500000000 in simulation.
     */
    private int             totalBytes;
    private int             bytesRead;
    /**
     * Stored only when the thread was not interrupted, so a cancelled run is not recorded as an
     * error.
     */
    private Throwable       error;

    // --- CONSTRUCTORS ---------------------------------------------------------------------------

    /**
     * Constructor.
     *
     * @param owner
     *            Reference to layer that created this helper instance; must be not <i>null</i>.
     */
    DownloadWorker(HttpDownloadExec owner)
    {
        this.owner          = owner;
    }

    // --- PRIVATE METHODS ------------------------------------------------------------------------

    final void execute()
    {
        if( this.owner.simulated )
        {
            downloadSimulated();
        }
        else
        {
            downloadHttp();
        }
    }

    private void downloadHttp()
    {
        byte[]  buffer = new byte[1000000];
        Socket  socket = new Socket();
        Thread  thread = Thread.currentThread();

        assert thread == this.thread;

        try
        {
            socket.setKeepAlive(false);
            socket.setReuseAddress(false);
            socket.setSoTimeout(this.owner.readTimeout);

            // Example: an http URL without an explicit port gives getPort() -1, so the default
            // port 80 is used.
            int port = (this.owner.url.getPort() == -1) ? this.owner.url.getDefaultPort() : this.owner.url.getPort();

            socket.connect( new InetSocketAddress(this.owner.url.getHost(), port), this.owner.connectTimeout);

            OutputStreamWriter writer = new OutputStreamWriter( socket.getOutputStream() );

            // Sends a minimal HTTP/1.1 request. getFile() supplies path plus query, followed by
            // the Host and User-Agent headers and the blank line that ends the header block.
            writer.append("GET ").append( this.owner.url.getFile() ).append( " HTTP/1.1" ).append( "\r\n" );
            writer.append("Host: ").append(this.owner.url.getHost()).append("\r\n");
            writer.append("User-Agent: ").append( NetTools.userAgent() ).append( "\r\n" );
            writer.write( "\r\n" );
            writer.flush();

            InputStream input = socket.getInputStream();
            BufferedReader reader = new BufferedReader( new InputStreamReader(input) );
            String line = reader.readLine();

            if(! line.startsWith("HTTP/1") )
                throw TestErrorCode.HTTP_DL_HEADER.createDefault();

            StringTuple st = StringUtils.split(line, " ");

            // Only a status line whose last space-separated token is OK passes. For example,
            // "HTTP/1.1 404 Not Found" fails and reports "404" as the value.
            if(! "OK".equals( st.last() ) )
            {
                String realValue = (st.size() > 1) ? (String) st.get(1) : "?";

                throw TestErrorCode.HTTP_DL_RESPONSE.createWith(realValue, line);
            }

            // read until empty line
            while( (line != null) && (line.length() != 0) )
            {
                // Content-Length: 1710502
                if( line.startsWith("Content-Length") )
                    this.totalBytes = Integer.parseInt( line.substring("Content-Length".length() + 2) );

                line = reader.readLine();
            }

            // Body bytes are read from the raw input stream. Reading stops at end of stream, on
            // interrupt, or once cancel has cleared the thread field.
            for (int read = input.read(buffer); (read != -1) && !thread.isInterrupted() && (this.thread != null); read = input.read(buffer))
            {
                this.bytesRead += read;

                synchronized(this.owner.listener)
                {
                    this.owner.listener.onProgress(read);
                }

                // On API level 19 and below, the thread yields after each chunk so other threads
                // get a turn.
                if( Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT )
                    Thread.yield();
            }
        }
        catch (Throwable t)
        {
            if( !thread.isInterrupted() )
                this.error = t;
        }
        finally
        {
            Logger2.info("NCQAtstExecHttpDL", "Test %d: stopping", this.owner.workers.indexOf(this));
            // Cleared before the permit is released and checkDone runs, so isRunning already
            // reports this worker as stopped when the owner checks.
            this.thread = null;

            IoUtils.closeSocket(socket);

            // One permit is released per finished worker, and the owner's stop waits for as many
            // permits as there are workers.
            this.owner.finished.release();
            synchronized(this.owner.listener)
            {
                this.owner.checkDone();
            }

            Logger2.info("NCQAtstExecHttpDL", "Test %d: stopped", this.owner.workers.indexOf(this));
        }
    }

    private void downloadSimulated()
    {
        Thread thread = Thread.currentThread();

        assert thread == this.thread;

        try
        {
            // The simulation adds 12500 bytes every 20 ms. That is 40000 steps, or at least 800
            // seconds, unless the thread is interrupted.
            this.totalBytes = 500000000;

            while( (this.bytesRead < this.totalBytes) && !thread.isInterrupted() )
            {
                this.bytesRead += 12500;
                synchronized(this.owner.listener)
                {
                    this.owner.listener.onProgress(12500);                    
                }
                
                try
                {
                    Thread.sleep(20);
                }
                catch (InterruptedException abort)
                {
                    // Thread.sleep clears the interrupt flag when it throws, so the flag is set
                    // again; the error check then sees an interrupted thread.
                    thread.interrupt();
                    break;
                }
            }
        }
        catch (Throwable ignore)
        {
            if( !thread.isInterrupted() )
                this.error = ignore;
        }
        finally
        {
            this.thread = null;
        }
    }

    // --- PUBLIC METHODS -------------------------------------------------------------------------

    /** @return <i>true</i> if a download is doing, else <i>false</i>. */
    boolean isRunning()
    {
        return (this.thread != null);
    }

    boolean hasError()
    {
        return (this.error != null);
    }

    Throwable getError()
    {
        return this.error;
    }

    void cancel()
    {
        Thread thread = this.thread;

        if( thread != null )
        {
            thread.interrupt();
            // The field is cleared right away, so isRunning turns false before the thread has
            // actually ended.
            this.thread = null;
        }
    }

    /** Reset internal state. */
    void reset()
    {
        this.totalBytes = 0;
        this.bytesRead  = 0;
        this.error      = null;
    }

    void start()
    {
        // Counters and error are cleared before the new thread starts, so values from an earlier
        // run are not carried over.
        reset();
        this.thread = new WorkerThread(this, "NCQAtstExecHttpDL");
        this.thread.start();
    }
}
