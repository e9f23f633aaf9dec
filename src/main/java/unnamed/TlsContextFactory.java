/*
 * Builds TLS contexts whose only trust manager is a CertTrustManager; a key store is read once
 * from a raw resource when the class loads and is handed to each new manager.
 */
package unnamed;

import de.solravik.floq.ui.R;

import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * Provides TLS contexts.
 */
public final class TlsContextFactory {

    /**
     * Loaded during class initialization; stays null if loading failed.
     */
    private static final KeyStore trustStore = loadTrustStore();

    /**
     * Restricts instantiation.
     */
    private TlsContextFactory() {
    }

    /**
     * Creates and returns a new TLS context.
     *
     * @return the TLS context.
     */
    public static SSLContext createSslContext() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        assert trustStore != null;

        final TrustManager[] tms = new TrustManager[]{new CertTrustManager(trustStore)};
        final SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers and random source leave key material and randomness to the provider
        // defaults.
        context.init(null, tms, null);
        return context;
    }

    private static KeyStore loadTrustStore() {
        KeyStore keyStore;

        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            final InputStream fis = BaseApplication.getInstance().getResources().openRawResource(R.raw.keytrust);
            keyStore.load(fis, null);
            IoUtils.closeQuietly(fis);
        } catch (final Throwable e) {
            // Halts only when assertions are enabled; otherwise the error is logged and null is
            // returned.
            assert false;
            Logger2.error("", IoUtils.describeThrowable(e));
            keyStore = null;
        }

        return keyStore;
    }
}
