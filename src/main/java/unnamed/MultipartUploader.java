/*
 * Sends one file to a URL as a multipart/form-data request body under the form field file1.
 * setStream or setFile must be called before upload. upload opens the connection, writes the part
 * header, copies the stream in chunks, writes the closing boundary and returns the HTTP status
 * code. The file stream is closed when upload ends, whether it succeeds, fails or is cancelled, so
 * each upload needs a fresh setStream call.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Upload with multipart/form-data content type
 */
public final class MultipartUploader {

	private static final InterruptedException cancelSignal = new InterruptedException();

	private final List headers = new ArrayList();

	private final List params = new ArrayList(),
					   files = new ArrayList();

	private final SSLContext sslContext;
	private final URL url;
	private final int port;

	private final String boundary;

	/**
	 * Connection timeout
	 */
	private int connectTimeout;

	/**
	 * Read connection timeout
	 */
	private int readTimeout;

	/**
	 * Response code
	 */
	private int responseCode;

	/**
	 * Response message
	 */
	private String responseMessage;

	/**
	 * HTTP method
	 */
	private String method;

	/**
	 * Input stream for file to be uploaded
	 */
	private InputStream fileStream;

	/**
	 * Name of uploaded file
	 */
	private String fileName;

	public MultipartUploader(SSLContext sslContext, URL url) {
		this(sslContext, url, url.getPort());
	}

	/**
	 * Full feature type configuration
	 * @param url Target URL
	 * @param port Target port
	 */
	public MultipartUploader(SSLContext sslContext, URL url, int port) {

		assert url != null;

		// A non-positive port falls back first to the URL's explicit port and then to the protocol
		// default, so an https URL without a port, given port 0, connects on 443.
		if (port <= 0) {
			port = url.getPort();
		}
		if (port <= 0) {
			port = url.getDefaultPort();
		}

		this.sslContext = sslContext;
		this.url = url;
		this.port = port;

		// The boundary is a random non-negative decimal number, chosen once per uploader and used
		// for every delimiter line.
		this.boundary = Integer.toString(new Random().nextInt(Integer.MAX_VALUE));
		this.connectTimeout = 60000;
		this.readTimeout = 60000;
		this.method = "POST";
	}

	public int upload() throws InterruptedException, NetException {

		// Without a file name or stream nothing is sent; the stream is still closed before
		// NET_UPL_FILE is thrown.
		if (IoUtils.isEmpty(fileName) || fileStream == null) {
			IoUtils.closeQuietly(fileStream);
			throw NetError.NET_UPL_FILE.newException();
		}

		HttpURLConnection conn = null;
		OutputStream output = null;

		try {
			// The URL is rebuilt with the resolved port, so the request goes to that port rather
			// than the one written in url.
			conn = (HttpURLConnection)new URL(url.getProtocol(), url.getHost(), port, url.getFile()).openConnection();

			if (conn instanceof HttpsURLConnection && sslContext != null) {
				((HttpsURLConnection)conn).setSSLSocketFactory(sslContext.getSocketFactory());
			}

			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setAllowUserInteraction(false);
			conn.setUseCaches(false);
			conn.setRequestMethod(method);
			conn.setRequestProperty("User-Agent", NetTools.userAgent());

			conn.setRequestProperty("Host", url.getHost());
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			output = conn.getOutputStream();

			final int maxBufferSize = 10000;

			final byte[] buffer = new byte[maxBufferSize];
			final DataOutputStream dos = new DataOutputStream(output);

			dos.writeBytes("--" + boundary + "\r\n");
			dos.writeBytes("Content-Disposition: form-data; name=\"file1\"; filename=\"" + fileName + "\"" + "\r\n");
			dos.writeBytes("Content-Type: application/octet-stream\r\n");
			dos.writeBytes("\r\n");
			dos.flush();

			final Thread thread = Thread.currentThread();

			// Thread interruption is checked after each read of up to 10000 bytes, turning a
			// cancel into InterruptedException.
			for (int length; (length = fileStream.read(buffer)) > 0;) {
				if (thread.isInterrupted()) {
					throw cancelSignal;
				} else {
					// File bytes go straight to the underlying stream; the earlier dos.flush keeps
					// the part header ahead of them.
					output.write(buffer, 0, length);
				}
			}

			output.flush();

			dos.writeBytes("\r\n");
			dos.flush();
			dos.writeBytes("--" + boundary + "--\r\n");
			dos.flush();
			dos.close();

			// getResponseCode waits for the server reply, so the read timeout applies here; the
			// code and message are kept in fields.
			responseCode = conn.getResponseCode();
			responseMessage = conn.getResponseMessage();

			return responseCode;

		} catch (InterruptedException e) {
			// Cancellation is rethrown as InterruptedException, while any other failure is wrapped
			// as NET_UPL_ERROR.
			throw cancelSignal;
		} catch (Throwable e) {
			throw NetError.NET_UPL_ERROR.wrap(e);
		} finally {
			IoUtils.closeQuietly((Closeable) null);
			IoUtils.closeQuietly(output);
			IoUtils.closeQuietly(fileStream);
		}
	}

	public void setFile(File file, byte[] bytes) {
		setStream(file.getName(), new ByteArrayInputStream(bytes), bytes.length);
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setStream(String fileName, InputStream fileStream, int length) {
		this.fileName = fileName;
		this.fileStream = fileStream;
	}
}
