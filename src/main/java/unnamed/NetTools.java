package unnamed;

import java.net.InetAddress;
import java.net.URL;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Utilities
 */
public final class NetTools {
	private static final Pattern PING_TIME_PATTERN = Pattern.compile("time=[\\d\\.]+\\sms");

	private NetTools() {
	}

	/**
	 * Pings a single host.
	 * @param host Host or IP address to try
	 * @param timeout Timeout in millisecond
	 * @return Ping time or {@link Integer#MAX_VALUE}
	 * @throws NetException if host could not be resolved or pinged
	 */
	public static int ping(String host, int timeout) throws NetException {

		assert !IoUtils.isEmpty(host);
		assert timeout > 0;

		InetAddress a = null;

		try {
			// Name resolution failures are reported as NET_DNS_RES, apart from reachability
			// failures, so callers can tell them apart.
			a = InetAddress.getByName(host);
		} catch (Throwable e) {
			throw NetError.NET_DNS_RES.wrap(e, host);
		}

		try {
			final long t0 = System.currentTimeMillis();
			final boolean reachable = a.isReachable(timeout);
			final long t1 = System.currentTimeMillis();
			// Wall-clock time around isReachable. An unreachable host gives MAX_VALUE rather than
			// an exception.
			return reachable ? (int)(t1 - t0) : Integer.MAX_VALUE;
		} catch (Throwable e) {
			throw NetError.NET_REACHABLE.wrap(e, host);
		}
	}

	/**
	 * Returns the port number of a URL, defaults to the protocol's default port if not set
	 * @param url URL
	 * @return Port number
	 */
	public static int portOf(URL url) {
		// getPort is -1 when the URL has no explicit port, e.g. an http URL then gives 80.
		return url.getPort() > 0 ? url.getPort() : url.getDefaultPort();
	}

	public static int portOrDefault(URL url, int defaultPort) {
		final int port = portOf(url);
		// getDefaultPort is -1 for protocols that have no default port.
		return port > 0 ? port : defaultPort;
	}

	/**
	 * Pings some hosts with a common timeout. The hosts are tested in parallel.
	 * The list contains ping results on each position, in occasions where only one
	 * host was queried the result is still a List
	 * @param hosts Hosts to be pinged
	 * @param timeout Single timeout in millisecond
	 * @return List of ping results, host's index is the position, or null on timeout
	 */
	public static TypedArrayList pingAll(String[] hosts, int timeout) {

		final Thread[] t = new Thread[hosts.length];
		TypedArrayList times = TypedArrayList.create(PingResult.class);

		// Starting at 1 - n permits means the single acquire succeeds only after all n tasks
		// release; e.g. 3 hosts start at -2. With no hosts it returns an empty list at once.
		final Semaphore sem = new Semaphore(-hosts.length + 1);

		times.setSize(hosts.length);

		for (int i = 0; i < hosts.length; ++i) {
			t[i] = new Thread(new PingTask(hosts, i, timeout, times, sem), "FXnetTools");
			t[i].start();
		}

		try {
			// The extra second covers thread start-up and name resolution, which the ping timeout
			// does not bound.
			if (sem.tryAcquire(timeout + 1000, TimeUnit.MILLISECONDS)) {
				return times;
			}
		} catch (InterruptedException e) {
			Logger2.debug("FXnetTools", "tmIsReachable interrupted!");
			// Restores the interrupt flag so the caller still sees it.
			Thread.currentThread().interrupt();
		}

		// On timeout or interruption, outstanding pings are interrupted and any partial results
		// are dropped.
		for (int i = 0; i < t.length; ++i) {
			t[i].interrupt();
		}

		return null;
	}

	/**
	 * Default HTTP user agent from the http.agent system property
	 * @return User-Agent string
	 */
	public static String userAgent() {
		// Null when the property is not set.
		return System.getProperty("http.agent");
	}

	/**
	 * Resolves a host name.
	 * @param name Host name or IP address
	 * @return Host address
	 * @throws NetException if host could not be resolved
	 */
	public static InetAddress resolve(String name) throws NetException {
		try {
			return InetAddress.getByName(name);
		} catch (Throwable e) {
			throw NetError.NET_DNS_RES.wrap(e, name);
		}
	}

	/**
	 * Resolves the host name of a URL.
	 * @param url URL
	 * @return Host address
	 * @throws NetException if host could not be resolved
	 */
	public static InetAddress resolveHost(URL url) throws NetException {
		return resolve(url.getHost());
	}
}
