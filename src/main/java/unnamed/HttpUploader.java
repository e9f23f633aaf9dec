/*
 * Sends a multipart HTTP upload over raw sockets, using one or more parallel sessions against the
 * same URL. execute runs in two phases. First each session opens a socket and writes the request
 * headers plus the multipart preamble. Then each session streams the payload and the closing
 * boundary through runSender. Both phases report back on one shared semaphore, one permit per
 * finished thread. The setters build the request state and must run before execute, and progress,
 * errors and completion go to the listener.
 */
package unnamed;

import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class HttpUploader implements Uploadable
{
    private final List headers;
    private final List cookies;
    private final List formFields;
    /**
     * Random non-negative decimal number that separates the multipart parts, shared by the
     * preamble and the closing trailer.
     */
    private final String boundary;
    private final String closingBoundary;
    private final UploadListener2 listener;
    /**
     * Sessions that run in parallel, which setWorkerCount replaces and execute starts and stops.
     */
    private final TypedArrayList workers;
    /**
     * Collects one permit per finished connect or send thread, and execute drains it before each
     * run.
     */
    private final Semaphore semaphore;
    private boolean simulated;
    /**
     * Thread currently inside execute, or null outside it, which cancel interrupts and notifyError
     * checks.
     */
    private volatile Thread workerThread;
    private String method;
    private int idleTimeout;
    private int connectTimeout;
    private int readTimeout;
    private byte[] payload;
    /**
     * 64 KiB send block filled from the payload, and every payload byte on the wire is taken from
     * it.
     */
    private byte[] prebuffer;
    private int payloadSize;
    private URL url;
    private String fileName;
    private boolean failed;

    public HttpUploader(UploadListener2 listener)
    {
        assert listener != null;

        headers = new ArrayList();
        cookies = new ArrayList();
        formFields = new ArrayList();
        this.listener = listener;
        workers = TypedArrayList.create(UploadSession.class);
        semaphore = new Semaphore(0);
        boundary = Integer.toString(new Random().nextInt(Integer.MAX_VALUE));
        closingBoundary = "\r\n--" + boundary + "--\r\n";
        method = "POST";
        // The connect and read timeouts start at 30 seconds, the idle wait at -1, and setTimeouts
        // overrides all three.
        idleTimeout = -1;
        connectTimeout = 30000;
        readTimeout = 30000;
        // Added first, so this header comes before Host and User-Agent in every request.
        addHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    private StringBuilder appendHeader(StringBuilder sb, String name, String value)
    {
        return sb.append(name).append(':').append(' ').append(value).append("\r\n");
    }

    // Entry point for the sending thread of an upload session.
    static void runSender(HttpUploader uploader, Socket socket)
            throws IOException
    {
        // Called on each session's UploadThread, with the socket that its ConnectThread opened.
        uploader.sendPayload(socket);
    }

    private void appendContentLength(StringBuilder sb, int val)
    {
        // Declared body length is the payload, the trailer and the preamble. For example, a
        // boundary of 12345 gives a 13-character trailer, so a 1000-byte payload with a
        // 120-character preamble declares 1133.
        long contentLength = (payloadSize + closingBoundary.length() + val);
        sb.append(contentLength);
        sb.append("\r\n\r\n");
    }

    private void notifyError(Throwable t)
    {
        // Reports only while execute is running. A null or interrupted cause is reported as
        // onError(null).
        if(workerThread != null)
        {
            if(t == null || t instanceof InterruptedException)
            {
                listener.onError(null);
            } else
            {
                listener.onError(t);
            }
        }
    }

    private void sendPayload(Socket s)
            throws IOException
    {
        // Simulation sends nothing. Android API levels above 19 use the buffered burst sender, and
        // older levels use the flushed 1000-byte sender.
        if(simulated)
        {
            simulateSend();
        } else
        if(android.os.Build.VERSION.SDK_INT > 19)
        {
            sendBurst(s);
        } else
        {
            sendPaced(s);
        }
    }

    /**
     * Writes fixed 1000-byte chunks and flushes each one, reporting every chunk to the listener.
     * Chunks sent during the first 100 ms are flagged as warm-up.
     */
    private void sendPaced(Socket s)
            throws IOException
    {
        Thread myself = Thread.currentThread();
        assert workerThread == myself;
        OutputStream stream = s.getOutputStream();
        long stamp = System.currentTimeMillis();
        boolean warmingUp = true;
        int sendSize = 1000;
        int uploaded = 0;
        for(; uploaded < payloadSize && !myself.isInterrupted();)
        {
            // Shrinks the last chunk, so a payload of 2500 bytes goes out as 1000, 1000 and 500.
            sendSize = Math.min(sendSize, payloadSize - uploaded);
            stream.write(prebuffer, 0, sendSize);
            stream.flush();
            if(myself.isInterrupted())
            {
                break;
            }
            uploaded += sendSize;
            synchronized(listener)
            {
                listener.onProgress(sendSize, warmingUp);
            }
            if(warmingUp)
            {
                long elapsed = System.currentTimeMillis() - stamp;
                // Once 100 ms have passed the flag stays false, because this block no longer runs.
                warmingUp = elapsed < 100L;
                if(!warmingUp)
                {
                    Logger2.info("NCQAtstExecHttpUL", "Warm up finished after %dms! Size will be: %d Byte!", Long.valueOf(elapsed), Integer.valueOf(sendSize));
                }
            }
        }

        // The closing boundary is written only when the whole payload went out, so a cancelled
        // upload leaves the body short.
        if(uploaded >= payloadSize)
        {
            PrintStream ps = new PrintStream(s.getOutputStream());
            ps.print(closingBoundary);
            ps.flush();
        }
    }

    /**
     * Streams with the socket's send buffer capped at 50000 bytes. For 100 ms it writes warm-up
     * chunks without checking for interrupts and reports them as one warm-up progress event. After
     * that it writes full blocks, with an interrupt check and a progress report after each block.
     */
    private void sendBurst(Socket s)
            throws IOException
    {
        Thread myself = Thread.currentThread();
        assert workerThread == myself;
        OutputStream stream = s.getOutputStream();
        boolean lowRate = false;
        if(s.getSendBufferSize() > 50000)
        {
            s.setSendBufferSize(50000);
        }
        Logger2.info("NCQAtstExecHttpUL", "Warmup sending... (buffer size=%d)", new Object[] {
                Integer.valueOf(s.getSendBufferSize())
        });
        // On cellular networks, radio technologies ordered below UMTS switch to 1 KiB chunks for
        // both phases.
        if(CellUtils.getActiveNetworkKind() == TestSettings.cellular)
        {
            TelephonyState cellState = TelephonyMonitor.getInstance().getState();
            if(cellState.getTechnology().ordinal() < NetworkType.UMTS.ordinal())
            {
                lowRate = true;
            }
        }
        int sendSize = 0;
        int uploaded = 0;
        long stop = System.currentTimeMillis() + 100L;
        if(lowRate)
        {
            sendSize = 1024;
        } else
        {
            sendSize = prebuffer.length;
        }
        int warmupSize;
        if(lowRate)
        {
            warmupSize = 1024;
        } else
        {
            warmupSize = 10240;
        }
        // Warm-up chunks are 10 KiB, or 1 KiB on a slow network, and the loop stops at 100 ms or
        // at the end of the payload.
        for(; stop > System.currentTimeMillis() && uploaded < payloadSize; uploaded += warmupSize)
        {
            warmupSize = Math.min(warmupSize, payloadSize - uploaded);
            stream.write(prebuffer, 0, warmupSize);
        }

        synchronized(listener)
        {
            listener.onProgress(uploaded, true);
        }
        Logger2.info("NCQAtstExecHttpUL", "Sending... (prepared with %d bytes)", new Object[] {
                Integer.valueOf(uploaded)
        });
        // Continues from the warm-up total. For example, a 100000-byte payload with 40960 bytes
        // sent in warm-up writes one final 59040-byte block.
        for(; uploaded < payloadSize && !myself.isInterrupted();)
        {
            sendSize = Math.min(sendSize, payloadSize - uploaded);
            stream.write(prebuffer, 0, sendSize);
            if(myself.isInterrupted())
            {
                break;
            }
            uploaded += sendSize;
            synchronized(listener)
            {
                listener.onProgress(sendSize, false);
            }
        }

        Logger2.debug("NCQAtstExecHttpUL", "Finished!");
        if(uploaded >= payloadSize)
        {
            PrintStream ps = new PrintStream(s.getOutputStream());
            ps.print(closingBoundary);
            ps.flush();
        }
    }

    private boolean hasFailedWorker()
    {
        for(Iterator it = workers.iterator(); it.hasNext();)
        {
            UploadSession session = (UploadSession)it.next();
            if(session.hasError())
            {
                listener.onError(session.getError());
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a socket that is connected and has already received the headers and preamble, or
     * null in simulation mode. If any step throws, the socket is closed before the exception
     * propagates.
     */
    final Socket openConnection()
            throws IOException, NetException
    {
        Socket result = null;
        if(simulated)
        {
            // The counter is static, so all sessions and instances share it. Starting from -1, the
            // call that brings it to 1, 4, 7 and so on sleeps 20 seconds.
            simulationCounter++;
            if(simulationCounter % 3 == 1)
            {
                IoUtils.sleepQuietly(20000);
            }
        } else
        {
            boolean success = false;
            try
            {
                result = new Socket();
                if(android.os.Build.VERSION.SDK_INT > 19)
                {
                    result.setTcpNoDelay(true);
                }
                // The connect timeout also applies as the read timeout while connecting. After the
                // connection is made, the read timeout replaces it.
                result.setSoTimeout(connectTimeout);
                result.connect(new InetSocketAddress(NetTools.resolveHost(url), NetTools.portOrDefault(url, 80)), connectTimeout);
                result.setSoTimeout(readTimeout);
                PrintStream stream = new PrintStream(result.getOutputStream());
                stream.print(buildRequest());
                stream.flush();
                success = true;
            }
            finally
            {
                if(!success)
                {
                    IoUtils.closeSocket(result);
                }
            }
        }
        return result;
    }

    /**
     * Pretends that 31250 bytes go out every 50 ms, which is about 625000 bytes per second. If the
     * counter stands at 2, 5, 8 and so on, it throws a timeout once more than 3 seconds have
     * passed.
     */
    private void simulateSend()
            throws SocketTimeoutException
    {
        Thread myself = Thread.currentThread();
        assert workerThread == myself;
        long stamp = System.currentTimeMillis();
        boolean warmingUp = true;
        for(int uploaded = 0; uploaded < payloadSize && !myself.isInterrupted();)
        {
            IoUtils.sleepQuietly(50);
            if(warmingUp)
            {
                long elapsed = System.currentTimeMillis() - stamp;
                warmingUp = elapsed < 100L;
            }
            uploaded += 31250;
            synchronized(listener)
            {
                listener.onProgress(31250, warmingUp);
            }
            long elapsed = System.currentTimeMillis() - stamp;
            if(elapsed > 3000L && simulationCounter % 3 == 2)
            {
                throw new SocketTimeoutException("Simulation");
            }
        }

    }

    /**
     * The headers end with "Content-Length: ", so the length computed from the preamble is
     * appended there, followed by the blank line and then the preamble itself.
     */
    private StringBuilder buildRequest()
    {
        StringBuilder headerPart = buildHeaders();
        StringBuilder bodyPart = buildMultipartBody();
        appendContentLength(headerPart, bodyPart.length());
        headerPart.append(bodyPart);
        return headerPart;
    }

    private StringBuilder buildHeaders()
    {
        StringBuilder sb = new StringBuilder(2000);
        // Only the URL path goes into the request line, so any query string is dropped.
        sb.append(method).append(' ').append(url.getPath()).append(" HTTP/1.1").append("\r\n");
        for(Iterator it = headers.iterator(); it.hasNext();)
        {
            Pair header = (Pair)it.next();
            appendHeader(sb, (String)header.first, (String)header.second);
        }

        if(!cookies.isEmpty())
        {
            sb.append("Cookie: ");
            for(Iterator it = cookies.iterator(); it.hasNext();)
            {
                Pair cookie = (Pair)it.next();
                sb.append((String)cookie.first);
                sb.append("=");
                sb.append((String)cookie.second);
                sb.append("; ");
            }

            // Removes the trailing "; " after the last cookie.
            sb.setLength(sb.length() - 2);
            sb.append("\r\n");
        }
        return sb.append("Content-Length: ");
    }

    private StringBuilder buildMultipartBody()
    {
        StringBuilder sb = new StringBuilder(1000);
        for(Iterator it = formFields.iterator(); it.hasNext();)
        {
            Pair formField = (Pair)it.next();
            sb.append("--");
            sb.append(boundary);
            sb.append("\r\n");
            sb.append("Content-Disposition: form-data; name=\"");
            sb.append((String)formField.first);
            sb.append("\"");
            sb.append("\r\n");
            sb.append("\r\n");
            sb.append((String)formField.second);
            sb.append("\r\n");
        }

        // The file part header ends with an empty line, so the raw payload bytes that runSender
        // streams next form the part body.
        sb.append("--").append(boundary).append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"").append("file").append("\"; filename=\"").append(fileName).append("\"");
        sb.append("\r\n");
        sb.append("\r\n");
        return sb;
    }

    /**
     * Discards the old sessions and creates the given number of new sessions, all tied to this
     * uploader.
     */
    public HttpUploader setWorkerCount(int amount)
    {
        assert !isRunning();
        workers.reset(true);
        for(int i = 0; i < amount; i++)
        {
            workers.add(new UploadSession(this));
        }

        return this;
    }

    public HttpUploader setSimulated(boolean value)
    {
        assert !isRunning();
        simulated = value;
        return this;
    }

    /**
     * Interrupting the execute thread breaks its semaphore wait, and the finally block of execute
     * then interrupts all sessions.
     */
    public void cancel()
    {
        Thread worker = workerThread;
        if(worker != null)
        {
            worker.interrupt();
        }
    }

    public void setTimeouts(int connect, int idle, int read)
    {
        connectTimeout = connect;
        idleTimeout = idle;
        readTimeout = read;
    }

    public void setPayload(File file, byte Payload[], int Length)
    {
        assert file != null;
        assert Payload != null && Payload.length > 0;
        assert Length > 0;
        fileName = file.getName();
        payload = Payload;
        payloadSize = Length;
        // A smaller payload is tiled across the block. For example, 1000 bytes are copied at
        // offsets 0, 1000 and so on up to 65000, and the last copy holds 536 bytes. A larger
        // payload contributes only its first 64 KiB.
        prebuffer = new byte[0x10000];
        if(prebuffer.length >= Payload.length)
        {
            for(int i = 0; i < prebuffer.length; i += Payload.length)
            {
                System.arraycopy(Payload, 0, prebuffer, i, Math.min(prebuffer.length - i, Payload.length));
            }

        } else
        {
            System.arraycopy(Payload, 0, prebuffer, 0, prebuffer.length);
        }
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public void addHeader(String name, String val)
    {
        if(name == null || val == null)
        {
            Logger2.warn("NCQAtstExecHttpUL", "Header invalid: name=" + name + ", value=" + val);
        } else
        {
            headers.add(Pair.of(name, val));
        }
    }

    /**
     * Replaces the Host header, with port 80 when the URL has none.
     */
    public void setUrl(URL Url)
    {
        assert !isRunning();
        url = Url;
        // Any earlier Host header is removed, so the request never carries two.
        removeHeader("Host");
        addHeader("Host", url.getHost() + ":" + NetTools.portOrDefault(url, 80));
    }

    public void setUserAgent(String val)
    {
        removeHeader("User-Agent");
        addHeader("User-Agent", val);
    }

    /**
     * Removes every header whose name matches exactly, with case counting.
     */
    private void removeHeader(String name)
    {
        for(Iterator it = headers.iterator(); it.hasNext();)
        {
            if(name.equals(((Pair)it.next()).first))
            {
                it.remove();
            }
        }
    }

    /**
     * A session counts as active from start until stop clears its thread. Because of this, a
     * finished connect thread still keeps the uploader running until execute ends.
     */
    public boolean isRunning()
    {
        for(Iterator it = workers.iterator(); it.hasNext();)
        {
            UploadSession session = (UploadSession)it.next();
            if(session.isActive())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Runs the upload on the calling thread and blocks until it ends. The listener hears onStarted
     * first, then either an error or onFinished when every connection is open. A run that
     * completes is reported as onError(null).
     */
    public void execute()
    {
        assert !isRunning();
        workerThread = Thread.currentThread();
        failed = false;

        try
        {
            listener.onStarted();
            // Drops permits left over from an earlier run, so they are not counted as finished
            // threads.
            semaphore.drainPermits();
            for(Iterator it = workers.iterator(); it.hasNext();)
            {
                UploadSession session = (UploadSession)it.next();
                session.start(semaphore);
            }

            // Every session must release its permit within connectTimeout. If the wait times out,
            // the run ends with the upload connect-timeout error.
            if(!semaphore.tryAcquire(workers.length(), connectTimeout, TimeUnit.MILLISECONDS))
            {
                listener.onError(TestErrorCode.HTTP_UL_CONNTO.createDefault());
                return;
            }

            if(hasFailedWorker())
            {
                return;
            }

            // Fires after all connections are open, before any payload bytes are sent.
            listener.onFinished();

            for(Iterator it = workers.iterator(); it.hasNext();)
            {
                UploadSession session = (UploadSession)it.next();
                // Each sender uses the socket that its session's ConnectThread stored.
                session.startSender(semaphore);
            }

            // Waits for only one permit, so the first sender to finish or fail ends the wait.
            semaphore.tryAcquire(1, idleTimeout, TimeUnit.MILLISECONDS);
            if(hasFailedWorker())
            {
                return;
            }

            // Must run before the finally block clears workerThread, or notifyError would report
            // nothing.
            notifyError(null);
        } catch(InterruptedException exc)
        {
            return;
        } finally
        {
            // Stopping the sessions interrupts the remaining threads and closes their sockets, so
            // the next run starts with no active session.
            workerThread = null;
            for(Iterator it = workers.iterator(); it.hasNext();)
            {
                UploadSession session = (UploadSession)it.next();
                session.stop();
            }

        }
    }

    /**
     * Shared by all instances and advanced only in simulation mode.
     */
    static int simulationCounter = -1;

}
