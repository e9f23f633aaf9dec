/*
 * Provides static helpers for files, streams, sockets and small string checks. Reads and writes go
 * through readAllLines, readStreamBytes and copyFile, which wrap failures in an AppException built
 * from an ErrorCode, with the file name or a caller-supplied argument attached. closeQuietly and
 * closeSocket swallow close errors. When a close throws NetworkOnMainThreadException, they retry
 * it on a StreamCloser or SocketCloser thread. An optional StringFilter can rewrite each line
 * during text reads and writes.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.NetworkOnMainThreadException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.Socket;
import java.nio.charset.Charset;

public final class IoUtils {

    private IoUtils() { }

    /**
     * Shared UTF-8 charset instance. The text read and write methods below build their readers and
     * writers without a charset, so they use the platform default.
     */
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    /**
     * Moves a file by copying it:<br>
     * - if 'toCopy'==true, 'target' is copied to 'source' and 'source' returned;<br>
     * - if 'toCopy'==false, 'source' is copied to 'target' and 'target' returned.
     * The original file is deleted only after a successful copy; errors are logged.
     */
    public static File transferFile(boolean toCopy, File source, File target) {
        try {
            // toCopy picks the direction: when true, content flows from target into source;
            // otherwise it flows from source into target. When the file to copy from does not
            // exist, nothing happens, but the chosen file is still returned.
            if (toCopy) {
                if (target.exists()) {
                    // The destination is deleted first. The origin is deleted only after copyFile
                    // returns, so a copy that throws leaves the origin in place.
                    source.delete();
                    copyFile(target, source);
                    target.delete();
                }
            } else {
                if (source.exists()) {
                    target.delete();
                    copyFile(source, target);
                    source.delete();
                }
            }
        } catch(AppException e) {
            e.getFullText();
        }
        // The intended destination is returned whether or not a copy happened, so callers have to
        // check that it exists.
        return toCopy ? source : target;
    }

    /** Read all lines from given BufferedReader, and return them in one String.
     *  The given BufferedReader is supposed to be ready to read the first line.
     *  @param input the reader to read from
     *  (The caller is responsible to close the given reader)
     *  @param errArg given to ERR_FILELOAD exception
     */
    public static String readAllLines(BufferedReader input, String errArg, StringFilter filter) throws AppException {
        assert(input != null);
        assert errArg != null;
        // Each line gets a trailing '\n', so the result ends with a newline whenever any line was
        // read and is empty for an empty reader. Original terminators such as \r\n become a single
        // \n.
        StringBuilder buf = new StringBuilder(10000);
        try {
            String aln = input.readLine();
            while (aln != null) {
                // The filter sees each line without its terminator, and its result replaces the
                // line.
                if (filter != null) aln = filter.filter(aln);
                buf.append(aln).append('\n');
                aln = input.readLine();
            }
        }
        catch(Throwable caught) {
            // Any failure, including an error thrown by the filter, is wrapped as ERR_FILELOAD
            // with errArg as its argument.
            throw ErrorCode.ERR_FILELOAD.newExceptionWithCause(caught, errArg);
        }
        return buf.toString();
    }

    public static String readTextFile(String fileName, StringFilter filter) throws AppException {
        assert !isEmpty(fileName);
        File file = new File(fileName);
        // A missing or unreadable file gives ERR_FILEOPEN before any stream is opened.
        if (!file.canRead())
            { throw ErrorCode.ERR_FILEOPEN.newException(fileName); }
        BufferedReader in = null;
        try{
            in =  new BufferedReader(new InputStreamReader(new FileInputStream(file.getAbsolutePath())));
            // The outer catch takes any Throwable, so an AppException from readAllLines is wrapped
            // again as ERR_FILELOAD. The finally block closes the reader on both paths.
            return readAllLines(in, fileName, filter);
        }catch(Throwable t)
            { throw ErrorCode.ERR_FILELOAD.newExceptionWithCause(t, fileName); }
        finally { closeQuietly(in); }
    }

    public static String stackTraceToString(Throwable t) {
        StringWriter output = new StringWriter(1000);
        t.printStackTrace(new PrintWriter(output));
        return output.toString();
    }

    public static void sleepQuietly(int msec) {
        // An interrupt ends the sleep early. The interrupt flag is set again so code further up
        // the stack can still see it.
        try { Thread.sleep(msec); }
        catch (InterruptedException ie) { Thread.currentThread().interrupt(); }
    }

    public static void closeQuietly(Closeable stream) {
        if (stream != null)
            try { stream.close(); }
            catch (Throwable caught) {
                // Only NetworkOnMainThreadException leads to a retry, on a new StreamCloser
                // thread. Every other close failure is ignored.
                if (caught instanceof NetworkOnMainThreadException) {
                    new StreamCloser("FXtools.close()", stream).start();
                }
            }
    }

    public static void copyFile(File source, File target) throws AppException {
        assert(source != null);
        assert(target != null);
        byte[] buffer = new byte[4096];    // 4 KB
        if (target.isDirectory()) {
            // When target is a directory, the copy goes into it under the source's file name, e.g.
            // copying a/b.txt to dir gives dir/b.txt.
            target = new File(target, source.getName());
        }
        // Missing parent directories of the final target are created first. The result of mkdirs
        // is not checked, so a failure here only shows up when the output stream is opened.
        target.getAbsoluteFile().getParentFile().mkdirs();
        FileInputStream in = null;
        try {
            FileOutputStream out = null;
            in = new FileInputStream(source);
            // Failures opening the target or inside the copy loop become ERR_FILEWRITE. A failure
            // opening the source reaches the outer catch and becomes ERR_FILEOPEN. Both carry the
            // target file.
            try {
                out = new FileOutputStream(target);
                // read returns -1 at end of file and otherwise the number of bytes filled, which
                // may be fewer than 4096, so only that many bytes are written.
                int bytesRead = in.read(buffer);
                while (bytesRead != -1) {
                    out.write(buffer, 0, bytesRead);
                    bytesRead = in.read(buffer);
                }
            }
            catch(IOException wretah)
                { throw ErrorCode.ERR_FILEWRITE.newExceptionWithCause(wretah, target); }
            finally { closeQuietly(out); }
        } catch(IOException piffpaffpuff)
            { throw ErrorCode.ERR_FILEOPEN.newExceptionWithCause(piffpaffpuff, target); }
        finally { closeQuietly(in); }
    }

    public static void writeTextFile(String fileName, String text) throws AppException {
        writeTextFile(fileName, text, null);
    }

    public static void writeTextFile(String fileName, String text, StringFilter filter) throws AppException {
        assert !isEmpty(fileName);
        assert text != null;
        BufferedWriter out = null;
        File file = new File(fileName);
        try {
            // FileOutputStream truncates an existing file. Text is written in the platform default
            // charset.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file.getAbsolutePath())));
            // Reading the text back line by line turns \n, \r and \r\n into the platform separator
            // via newLine(). Every line, including the last, ends with a separator.
            BufferedReader in = new BufferedReader(new StringReader(text));
            String aln = in.readLine();
            while (aln != null) {
                if (filter != null) {
                    aln = filter.filter(aln);
                }
                int sl = aln.length();
                out.write(aln, 0, sl);
                out.newLine();
                aln = in.readLine();
            }
        } catch(Throwable t)
            { throw ErrorCode.ERR_FILESAVE.newExceptionWithCause(t, fileName); }
        finally { closeQuietly(out); }
    }

    public static void closeSocket(Socket socket) {
        // An IOException on close is ignored. Only NetworkOnMainThreadException leads to a retry
        // on a SocketCloser thread.
        if (socket != null)
            try { socket.close(); }
            catch (IOException ioex) { }
            catch (Throwable caught) {
                if (caught instanceof NetworkOnMainThreadException) {
                    new SocketCloser("FXtools.close()", socket).start();
                }
            }
    }

    public static boolean isTablet() {
        Configuration config = BaseApplication.getInstance().getResources().getConfiguration();
        // Masking screenLayout leaves only the size class. LARGE and XLARGE count as a tablet;
        // NORMAL and SMALL do not.
        boolean xlarge = ((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((config.screenLayout &  Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return xlarge || large;
    }

    public static boolean isEmpty(CharSequence cs) { return cs == null || cs.length() == 0; }
    public static boolean equalsSafe(Object a, Object b) {
        // Two nulls are equal and a null never equals a non-null; otherwise a.equals(b) decides.
        return a == null ? b == null : a.equals(b);
    }
    public static boolean isEmpty(String s) { return s == null || s.length() == 0; }
    public static boolean isEmpty(Object[] values) { return values == null || values.length == 0; }

    /**
     * Convenience method to read the entire contents of a binary file.
     */
    public static byte[] readFileBytes(File file) throws AppException {
        assert file != null;
        if (!file.canRead())
            { throw ErrorCode.ERR_FILEOPEN.newException(file.getName()); }
        FileInputStream in = null;
        try{
            in = new FileInputStream(file.getAbsolutePath());
            // The buffer is sized from file.length() cast to int and filled by a single read call.
            byte[] data = new byte[(int) file.length()];
            int nRead = in.read(data);
            assert(nRead == data.length);
            return data;
        } catch (Throwable t) {
            throw ErrorCode.ERR_FILELOAD.newExceptionWithCause(t, file.getName());
        } finally { closeQuietly(in); }
    }

    public static byte[] readStreamBytes(InputStream input, String errArg) throws AppException {
        assert input != null;
        assert errArg != null;
        // Bytes collect in a growing in-memory buffer, and the 10_000-byte chunk array is reused
        // for every read.
        ByteArrayOutputStream buf = new ByteArrayOutputStream(100_000);
        byte[] data = new byte[10_000];
        int nRead;
        try {		    
            nRead = input.read(data);
            // A read of -1 ends the loop. Zero-length reads are skipped rather than written.
            while (nRead >= 0) {
                // An interrupted thread stops between chunks with ERR_INTERRUPTED, which the catch
                // below wraps again as ERR_FILELOAD with errArg.
                if (Thread.currentThread().isInterrupted()) { throw ErrorCode.ERR_INTERRUPTED.newDefaultException(); }
                if (nRead>0) buf.write(data, 0, nRead);
                nRead = input.read(data);
            }
        }
        catch(Throwable caught)  
            { throw ErrorCode.ERR_FILELOAD.newExceptionWithCause(caught, errArg); }
        return buf.toByteArray();
    }

    public static String getCallerMethodName(int offset) {
        StackTraceElement[] ste = Thread.currentThread().getStackTrace();
        // The first two stack entries are skipped before offset is applied, so offset 0 reads
        // index 2. If the trace has no entry at that index, null is returned.
        int num = 2 + offset;
        if (ste.length <= num) {
            return null;
        } else {
            return ste[num].getMethodName();
        }
    }

    /**
     * @param fileName name of file to read
     */
    public static String readTextFile(String fileName) throws AppException {
        return readTextFile(fileName, null);
    }

    public static String describeThrowable(Throwable error) {
        String errStr;
        if (error == null) {
            errStr = null;
        } else {
            // An AppException supplies its own text via getFullTextAndLog(false); any other
            // throwable starts from toString().
            if (error instanceof AppException) { errStr = ((AppException)error).getFullTextAndLog(false); }
            else {
                errStr = error.toString();
                String msg = error.getMessage();
                // toString() often contains the message already. The message is appended only when
                // it is non-empty and missing from that text, which avoids output like "Type: msg:
                // msg".
                if (!isEmpty(msg) && !errStr.contains(msg)) {
                    StringBuilder sb = new StringBuilder(1000);
                    sb.append(errStr).append(": ").append(msg);
                    errStr = sb.toString();
                }
            }
        }
        return errStr;
    }
}
