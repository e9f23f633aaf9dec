/*
 * Validates server certificate chains with the platform's default X.509 trust manager and, when
 * that rejects a chain, accepts it only if the chain's first certificate equals the one bundled as
 * a raw resource.
 */
package unnamed;

import de.solravik.floq.ui.R;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * A simple trust manager utility class.
 */
public class CertTrustManager implements X509TrustManager {
    private final X509TrustManager tm;

    public CertTrustManager(final KeyStore trustStore) throws KeyStoreException, NoSuchAlgorithmException {
        final TrustManagerFactory tmf = TrustManagerFactory
                .getInstance("X509");

        // A null key store makes the factory use the system's default trust anchors.
        tmf.init((KeyStore) null);

        final TrustManager[] trustManagers = tmf.getTrustManagers();
        tm = (X509TrustManager) trustManagers[0];
    }

    @Override
    public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
        // Client presumed trusted if no exception is thrown
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
        try {
            tm.checkServerTrusted(chain, authType);
        } catch (final CertificateException cex) {

            // Fall back to comparing the server certificate with the bundled one
            final X509Certificate serverCert = chain[0];
            // Load certificate
            final CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // The bundled certificate is reopened on each failed default check and closed in the
            // finally block whatever the outcome.
            final InputStream ftls = BaseApplication.getInstance()
                    .getResources().openRawResource(R.raw.floq_net);

            try {
                final Certificate localCert = cf.generateCertificate(ftls);
                if (!serverCert.equals(localCert)) {
                    // A mismatch rethrows the original validation error from the default check,
                    // not a new one.
                    throw cex;
                }
            } catch (final CertificateException e) {
                // A bundled certificate that cannot be parsed also surfaces as the original error
                // from the default check.
                throw cex;
            } finally {
                IoUtils.closeQuietly(ftls);
            }
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns a fresh empty array, so no issuers are advertised.
        return new X509Certificate[]{};
    }
}
