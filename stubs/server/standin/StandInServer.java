// Stand-in for the app's outside servers (test configuration, record upload, warm-up download,
// message page, IP info, sign-in; raw-socket speed-test endpoints via RawSocketListener); not part
// of the app. Test helper only: binds 127.0.0.1, ports chosen by the OS.
package standin;

import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.*;
import javax.net.ssl.*;

/**
 * One stand-in for all outside servers. Paths (same on the HTTP and the HTTPS listener):
 * GET /getcfg/... (config JSON), POST /ulx/... (record upload), GET /get/NNkb.bin (warm-up bytes),
 * GET /msg.html, GET /geoip, GET /ip/&lt;ip&gt;.json, POST /oauth2/{token,signup,uuid,profile}.php.
 * The raw port serves speed-test GET/POST on any path and acts as an HTTP proxy (CONNECT + absolute URIs).
 */
public final class StandInServer {
    /** Password of standin.p12 (key and store). */
    public static final String KEYSTORE_PASSWORD = "standin";
    public static final String KEYSTORE_NAME = "standin.p12";
    public static final String CONFIG_PATH = "/getcfg/configV02.php";
    public static final String RECORD_PATH = "/ulx/moved.php";
    static final InetAddress LOOPBACK = new InetSocketAddress("127.0.0.1", 0).getAddress();   // literal: no lookup

    /** One received record upload (multipart part "file1"). */
    public record ReceivedRecord(String fileName, String uuid, byte[] content, String remoteAddress, long receivedAt) {
        public String text() { return new String(content, StandardCharsets.UTF_8); }
    }

    private final AuthService auth = new AuthService();
    private final RawSocketListener raw = new RawSocketListener(this);
    private final List<ReceivedRecord> records = Collections.synchronizedList(new ArrayList<>());
    private final List<Map<String, String>> configRequests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Map<String, String>> configOverrides = Collections.synchronizedMap(new LinkedHashMap<>());
    private final AtomicLong preloadBytes = new AtomicLong();
    private volatile Path recordDir;
    private volatile int configStatus = 200;
    private HttpServer http;
    private HttpsServer https;
    private ExecutorService pool;

    public synchronized StandInServer start() throws IOException {
        if (http != null) return this;
        SSLContext tls = createSslContext();
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "standin-http"); t.setDaemon(true); return t; });
        InetSocketAddress any = new InetSocketAddress(LOOPBACK, 0);
        http = HttpServer.create(any, 50);
        https = HttpsServer.create(any, 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        for (HttpServer s : new HttpServer[] {http, https}) {
            s.createContext("/", this::handle);
            s.setExecutor(pool);
            s.start();
        }
        raw.start();
        return this;
    }

    public synchronized void stop() {
        if (http == null) return;
        raw.stop();
        http.stop(0);
        https.stop(0);
        pool.shutdownNow();
        http = null;
        https = null;
    }

    // --- getters -------------------------------------------------------------------------------

    public int getHttpPort() { return http.getAddress().getPort(); }
    public int getHttpsPort() { return https.getAddress().getPort(); }
    /** Port of the raw-socket download/upload endpoint, which is also an HTTP proxy. */
    public int getRawPort() { return raw.getPort(); }
    public String getHttpBaseUrl() { return "http://127.0.0.1:" + getHttpPort(); }
    public String getHttpsBaseUrl() { return "https://127.0.0.1:" + getHttpsPort(); }
    public String getRawBaseUrl() { return "http://127.0.0.1:" + getRawPort(); }
    /** Value for Settings.cfgUrl (has no '?'): the HTTPS or the plain HTTP listener. */
    public String getConfigUrl(boolean secure) { return (secure ? getHttpsBaseUrl() : getHttpBaseUrl()) + CONFIG_PATH; }
    public String getRecordUploadUrl(boolean secure) { return (secure ? getHttpsBaseUrl() : getHttpBaseUrl()) + RECORD_PATH; }
    public String getPreloadUrl() { return getHttpBaseUrl() + "/get/1kb.bin"; }
    public String getMessageUrl() { return getHttpBaseUrl() + "/msg.html"; }
    public String getDownloadUrl() { return getRawBaseUrl() + "/file"; }
    public String getUploadUrl() { return getRawBaseUrl() + "/upload"; }
    /** Address for a java.net.Proxy (HTTP type) that routes hard-coded hosts to this server. */
    public InetSocketAddress getProxyAddress() { return new InetSocketAddress("127.0.0.1", getRawPort()); }

    public List<ReceivedRecord> getReceivedRecords() { synchronized (records) { return new ArrayList<>(records); } }
    public List<Map<String, String>> getConfigRequests() { synchronized (configRequests) { return new ArrayList<>(configRequests); } }
    public AuthService getAuth() { return auth; }
    public RawSocketListener getRaw() { return raw; }
    /** Bytes served on /get/ (warm-up); speed-test counters: {@link #getRaw()}. */
    public long getPreloadBytesSent() { return preloadBytes.get(); }

    /** Also writes each received record file into {@code dir} (created if needed); null turns it off. */
    public void setRecordDir(Path dir) { recordDir = dir; }
    /** Non-200 makes the configuration endpoint fail with that status. */
    public void setConfigStatus(int status) { configStatus = status; }
    /**
     * Overrides one config value: {@code object} is a test name ("PING", "HTTP_DL", "HTTP_UL", ...) or
     * null for a top-level key ("UPLOADURL", "MsgURL", "Preload", "IP", "Version"); a null value removes the key.
     */
    public void setConfigValue(String object, String key, String value) {
        configOverrides.computeIfAbsent(object == null ? "" : object, k -> Collections.synchronizedMap(new LinkedHashMap<>())).put(key, value);
    }
    public void clearConfigOverrides() { configOverrides.clear(); }

    // --- HTTP handling -------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/oauth2/") && method.equals("POST")) {
                AuthService.Reply r = auth.handle(path.substring("/oauth2/".length()), parseForm(new String(body, StandardCharsets.UTF_8)));
                send(ex, r.status(), "application/json", r.body());
            } else if (path.startsWith("/getcfg/") && method.equals("GET")) {
                config(ex);
            } else if (path.startsWith("/ulx/") && method.equals("POST")) {
                record(ex, body);
            } else if (path.equals("/geoip")) {
                send(ex, 200, "application/json", Json.of("ip", clientAddress(ex)));
            } else if (path.startsWith("/ip/") && path.endsWith(".json")) {
                ipInfo(ex, path.substring(4, path.length() - 5));
            } else if (path.startsWith("/get/")) {
                byte[] data = RawSocketListener.pattern(sizeOf(path.substring(5)));
                send(ex, 200, "application/octet-stream", data);
                preloadBytes.addAndGet(data.length);
            } else if (path.equals("/msg.html")) {
                send(ex, 200, "text/html; charset=utf-8", "<html><body><p>Stand-in message for " + clientAddress(ex) + "</p></body></html>");
            } else {
                send(ex, 404, "application/json", Json.of("error", "not found: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "application/json", Json.of("error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void config(HttpExchange ex) throws IOException {
        configRequests.add(parseForm(ex.getRequestURI().getRawQuery()));
        if (configStatus != 200) {
            send(ex, configStatus, "text/plain", "configured failure");
            return;
        }
        boolean secure = ex instanceof HttpsExchange;
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("IP", clientAddress(ex));
        root.put("Version", "1.0");
        root.put("UPLOADURL", getRecordUploadUrl(secure));  // same scheme as the config request
        root.put("MsgURL", "");
        root.put("Preload", getPreloadUrl());
        root.put("PING", params("SERVER", "127.0.0.1", "COUNT", "3", "TIMEOUT", "1", "WAIT", "0"));
        // NetSettings ranges: TIMEOUT_SA 10..60, TIMEOUT_DT 5..60, TIMEOUT_NA 1..60, STREAMS 1..20.
        root.put("HTTP_DL", params("URL", getDownloadUrl(), "TIMEOUT_SA", "10", "TIMEOUT_DT", "5", "TIMEOUT_NA", "5", "STREAMS", "1"));
        root.put("HTTP_UL", params("URL", getUploadUrl(), "TIMEOUT_SA", "10", "TIMEOUT_DT", "5", "TIMEOUT_NA", "5", "STREAMS", "1"));
        synchronized (configOverrides) {
            for (Map.Entry<String, Map<String, String>> o : configOverrides.entrySet()) {
                @SuppressWarnings("unchecked")
                Map<String, Object> target = o.getKey().isEmpty() ? root
                        : (Map<String, Object>) root.computeIfAbsent(o.getKey(), k -> new LinkedHashMap<String, Object>());
                synchronized (o.getValue()) {
                    o.getValue().forEach((k, v) -> { if (v == null) target.remove(k); else target.put(k, v); });
                }
            }
        }
        send(ex, 200, "application/json", Json.write(root));
    }

    private static Map<String, Object> params(String... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** multipart/form-data: keeps every part that carries a filename (the app sends one, "file1"). */
    private void record(HttpExchange ex, byte[] body) throws IOException {
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!ct.startsWith("multipart/form-data") || !bm.find()) {
            send(ex, 400, "text/plain", "multipart/form-data with boundary expected");
            return;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);   // 1 char per byte
        String delim = "--" + bm.group(1);
        int found = 0;
        for (int p = text.indexOf(delim); p >= 0 && !text.startsWith("--", p + delim.length()); ) {
            int headEnd = text.indexOf("\r\n\r\n", p);
            int next = headEnd < 0 ? -1 : text.indexOf("\r\n" + delim, headEnd + 4);
            if (next < 0) break;
            Matcher fn = Pattern.compile("name=\"([^\"]*)\"; filename=\"([^\"]*)\"").matcher(text.substring(p, headEnd));
            if (fn.find() && fn.group(1).equals("file1")) {
                String name = fn.group(2);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
                int us = name.indexOf('_');
                records.add(new ReceivedRecord(name, us > 0 ? name.substring(0, us) : null, content, clientAddress(ex), System.currentTimeMillis()));
                Path dir = recordDir;
                if (dir != null) {
                    Files.createDirectories(dir);
                    Files.write(dir.resolve(Paths.get(name).getFileName()), content);
                }
                found++;
            }
            p = next + 2;
        }
        if (found == 0) send(ex, 400, "text/plain", "no part named file1 with a filename");
        else send(ex, 200, "text/plain", "OK " + found);
    }

    /** Details derived from the address itself (no outside database). */
    private void ipInfo(HttpExchange ex, String ip) throws IOException {
        if (!ip.matches("\\d{1,3}(\\.\\d{1,3}){3}") && !ip.matches("[0-9a-fA-F:]+")) {
            send(ex, 404, "application/json", Json.of("error", "not an IP literal: " + ip));
            return;
        }
        InetAddress a = InetAddress.getByName(ip);   // literal: no DNS query here
        String org = a.isLoopbackAddress() ? "loopback" : a.isSiteLocalAddress() ? "private network"
                : a.isLinkLocalAddress() ? "link-local" : "unknown";
        boolean local = !org.equals("unknown");
        send(ex, 200, "application/json", Json.of("ip", a.getHostAddress(), "country", local ? "Local" : "Unknown",
                "country_code", "--", "hostname", a.getCanonicalHostName(), "organization", org));
    }

    /** The peer address of the socket; behind this server's own proxy port the forwarded one. */
    private static String clientAddress(HttpExchange ex) {
        String fwd = ex.getRequestHeaders().getFirst(RawSocketListener.FORWARDED_HEADER);
        InetAddress peer = ex.getRemoteAddress().getAddress();
        return (fwd != null && peer.isLoopbackAddress()) ? fwd : peer.getHostAddress();
    }

    /** "1kb.bin" -> 1000, "2mb.xwd" -> 2,000,000, "500.bin" -> 500; else 1000. */
    static int sizeOf(String name) {
        Matcher m = Pattern.compile("^(\\d+)(kb|mb|b)?", Pattern.CASE_INSENSITIVE).matcher(name);
        if (!m.find()) return 1000;
        long n = Long.parseLong(m.group(1));
        String u = m.group(2) == null ? "b" : m.group(2).toLowerCase();
        return (int) Math.min(50_000_000L, n * (u.equals("kb") ? 1000 : u.equals("mb") ? 1_000_000 : 1));
    }

    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** TLS identity: standin.p12 from the class path, -Dstandin.keystore, or stubs/server/standin/ above the classes. */
    static SSLContext createSslContext() throws IOException {
        try (InputStream in = openKeystore()) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, KEYSTORE_PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, KEYSTORE_PASSWORD.toCharArray());
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stand-in TLS setup failed", e);
        }
    }

    private static InputStream openKeystore() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream(KEYSTORE_NAME);
        if (in != null) return in;
        List<Path> candidates = new ArrayList<>();
        String prop = System.getProperty("standin.keystore");
        if (prop != null) candidates.add(Paths.get(prop));
        Path rel = Paths.get("stubs", "server", "standin", KEYSTORE_NAME);
        candidates.add(rel.toAbsolutePath());
        try {
            for (Path p = Paths.get(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()); p != null; p = p.getParent())
                candidates.add(p.resolve(rel));
        } catch (Exception ignore) {
            // no code source: only the other candidates
        }
        for (Path p : candidates)
            if (Files.isRegularFile(p)) return Files.newInputStream(p);
        throw new IOException("stand-in keystore not found, tried " + candidates);
    }

    /** Manual run: starts the stand-in and prints its URLs until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer s = new StandInServer().start();
        System.out.printf("config:   %s  or  %s%nhttp:     %s%nhttps:    %s  (sign-in: /oauth2/token.php ...)%n"
                + "download: %s%nupload:   %s%nproxy:    %s%n", s.getConfigUrl(true), s.getConfigUrl(false), s.getHttpBaseUrl(),
                s.getHttpsBaseUrl(), s.getDownloadUrl(), s.getUploadUrl(), "127.0.0.1:" + s.getRawPort());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }
}
