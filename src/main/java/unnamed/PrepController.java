/*
 * Holds the preparation settings and loads the test configuration from a server. loadConfig builds
 * a query URL from app, device, locale and SIM operator data, fetches a JSON document and keeps a
 * few top-level values. It then copies per-test values into the preference items of each
 * registered test. isReady turns true once the configuration is loaded, or right away when loading
 * is switched off. warmUpIfIdle uses it to gate a preload download that runs only when not on
 * wifi. Warmup traffic and run counts are added to the statistic settings.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Configuration of all tests and their order.
 *
 * @see ConfigKey
 */
public final class PrepController
{
    private final Settings            settings;     // main preference object with list of all test preferences and their meta.
    /**
     * Set only after a full successful load. Once it is true, later loadConfig calls do nothing
     * and return false.
     */
    private boolean                   loaded;       // default value = false, configuration will be loaded from server.
    private String                    ip;           // configuration parameter loaded from server.
    private String                    version;      // configuration parameter loaded from server.
    private String                    uploadUrl;    // configuration parameter loaded from server.
    private String                    msgUrl;       // configuration parameter loaded from server.

    PrepController()
    {
        settings = new Settings();
    }

    private URL buildConfigUrl()
        throws MalformedURLException
    {
        StringBuilder sb = new StringBuilder(1000);
        Locale locale = Locale.getDefault();
        OperatorRegistry or = OperatorRegistry.getInstance();

        // The query carries App_ID, App_Version, UUID, LANG as language-country (e.g. en-US), MCC
        // and MNC.
        sb
            .append(settings.cfgUrl)                                // HTTP://xxx.xxx.xxx.xxx...
            .append("?App_ID=" ).append(AppSession.getSettings().getName())
            .append("&App_Version=" ).append(BaseApplication.getVersionInfo())   // 1.0 | 1000
            .append("&UUID=").append(AppSession.getUuid())          // UUID
            .append("&LANG=").append(locale.getLanguage())          // LANG=en
            .append('-').append(locale.getCountry())                // -US
            .append("&MCC=").append(or.getSimMcc())                 // MCC=262
            .append("&MNC=").append(or.getSimMnc());                // MNC=07

        Logger2.info("NCQAtstCtrlPrep", sb);

        return new URL(sb.toString());
    }

    private void warmUp()
    {
        // try to warm up; if we're not on wifi
        if( CellUtils.getActiveNetworkKind() != TestSettings.wifi )
        {
            Logger2.debug("NCQAtstCtrlPrep", "warmup start");
            InputStream in = null;

            try
            {
                Logger2.info("NCQAtstCtrlPrep", "warmup: %s", this.settings.preloadUrl);
                URL url = new URL(this.settings.preloadUrl.text);

                byte[] tmp = new byte[10*1000];
                URLConnection connection = url.openConnection();
                // The 5-second connect and read timeouts limit how long a stalled preload can
                // block the caller.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setAllowUserInteraction(false);
                connection.setDoOutput(false);

                in = connection.getInputStream();

                // Reading stops at end of stream or when a read returns 0. Each chunk counts as
                // download traffic, with a 10 ms pause between reads.
                for (int cnt = in.read(tmp); cnt > 0; cnt = in.read(tmp))
                {
                    this.addTraffic(cnt, 0);
                    IoUtils.sleepQuietly(10);
                }
            }
            catch (Throwable ex)
            {
                // Any failure, such as a bad URL or a timeout, is only logged, so the warmup never
                // throws to its caller.
                Logger2.error("NCQAtstCtrlPrep", "warmup error: %s", ex);
            }
            finally
            {
                IoUtils.closeQuietly(in);
            }

            Logger2.debug("NCQAtstCtrlPrep", "warmup finished");
        }
    }

    void addTraffic(long bytesDown, long bytesUp)
    {
        // Bytes are stored as kilobytes with a divisor of 1000. For example, 10000 bytes adds
        // 10.0.
        settings.statDownloadSize.value  += bytesDown / 1000.0;
        settings.statUploadSize.value    += bytesUp   / 1000.0;
    }

    public boolean isReady()
    {
        return this.loaded || !settings.loadConf.value;
    }

    public Settings getSettings()
    {
        return this.settings;
    }

    public String getMsgUrl()
    {
        return this.msgUrl;
    }

    public String getIp()
    {
        return this.ip;
    }

    public String getUploadUrl()
    {
        // Returns the movedUrl setting, which loadConfig keeps in step with the server's upload
        // URL.
        return this.settings.movedUrl.text;
    }

    /** Increment the count-number in the static statistics.. */
    void countStat()
    {
        this.settings.statCount.value++;
    }

    /** Load configuration of all tests and their order from server. */
    synchronized boolean loadConfig()
        throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, JSONException, AppException
    {
        boolean retVal = false;

        // A fetch happens only while nothing is loaded and server loading is on. Exceptions
        // propagate and leave loaded false, so a later call tries again.
        if (!this.loaded && this.settings.loadConf.value)
        {
            BufferedReader buffIn = null;

            try
            {
                Logger2.debug("NCQAtstCtrlPrep", "%s(): started", IoUtils.getCallerMethodName(1));
                URL url = this.buildConfigUrl();
                NetTools.resolve(url.getHost());
                HttpURLConnection connection = (HttpURLConnection)url.openConnection();
                // HTTPS connections get a socket factory from TlsContextFactory, while plain HTTP
                // connections keep the default.
                if( connection instanceof HttpsURLConnection)
                {
                    ((HttpsURLConnection)connection).setSSLSocketFactory( TlsContextFactory.createSslContext().getSocketFactory() );
                }
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setAllowUserInteraction(false);
                connection.setDoOutput(false);
                buffIn      = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String json = IoUtils.readAllLines(buffIn, new File(this.settings.cfgUrl.text).getName(), null);
                // In debug sessions the raw JSON is also written to the app directory.
                if( AppSession.isDebug() )
                    IoUtils.writeTextFile(BaseApplication.getAppDir() + "/$config.txt", json);

                JSONObject jsonParse = new JSONObject(json);
                // With org.json, optString returns an empty string for a missing key, so these
                // fields are non-null after a load.
                this.ip = jsonParse.optString("IP");
                this.version = jsonParse.optString("Version");
                this.uploadUrl = jsonParse.optString("UPLOADURL");
                this.msgUrl = jsonParse.optString("MsgURL");
                String preload = jsonParse.optString("Preload");
                // The warmup URL is replaced only when Preload is present and non-empty.
                if (!IoUtils.isEmpty(preload))
                    this.settings.preloadUrl.parse(preload);

                // Each test reads its values from the top-level JSON object named after the test.
                // If that object is missing, only a warning is logged and the test keeps its
                // current values.
                for (ManagedTask tst : TestController.getInstance().getTests())
                {
                    JSONObject jTst = jsonParse.optJSONObject(tst.getName());

                    if (jTst == null)
                    {
                        Logger2.warn("NCQAtstCtrlPrep", "%s(): Test '%s' not found!", IoUtils.getCallerMethodName(1), tst.getName());
                        continue;
                    }

                    for (PrefItem prefItem : tst.getParams().getItems())
                    {
                        // Items that are not enabled, or are marked disabled, are never
                        // overwritten by the server.
                        if ((!prefItem.isEnabled()) || prefItem.isDisabled())
                            continue;
                        try
                        {
                            // Values are read as strings and handed to the item. A value that
                            // fails is logged and skipped, and the other items continue.
                            if( jTst.has(prefItem.getKeyName()) )
                                prefItem.setValue(jTst.getString(prefItem.getKeyName()));
                            else
                            {
                                Logger2.warn("NCQAtstCtrlPrep", "%s(): Test item '%s:%s' not found!", IoUtils.getCallerMethodName(1), tst.getName(), prefItem.getKeyName());
                            }
                        }
                        catch (Throwable exIgnore)
                        {
                            Logger2.warn("NCQAtstCtrlPrep", "%s(): %s!", IoUtils.getCallerMethodName(1), exIgnore);
                        }
                    }
                }

                // If the server sends no upload URL, the stored movedUrl is used. Otherwise the
                // server value overwrites movedUrl, so getUploadUrl returns it.
                if (IoUtils.isEmpty(this.uploadUrl))
                    this.uploadUrl = this.settings.movedUrl.text;
                else
                    this.settings.movedUrl.text = this.uploadUrl;

                // Reached only when every step above has succeeded.
                this.loaded = true;
                retVal = true;
            }
            finally
            {
                IoUtils.closeQuietly(buffIn);
            }
        }

        return retVal;
    }

    void warmUpIfIdle()
    {
        // The warmup is skipped when the session settings flag is set or the configuration is not
        // ready yet.
        if( !AppSession.isSettingsFlagSet() && isReady() )
            warmUp();
    }
}
