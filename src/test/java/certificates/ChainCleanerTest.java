/*
 * Checks that issuer lookup and chain cleaning pick a CA by the key that signed, not by its name,
 * using two CAs that share a subject. cleanerTrusting builds the platform's trust manager over a
 * key store holding only the given roots and hands it to ChainCleaner. The tests then pass chains
 * that hold the wrong same-named CA, or no trusted one.
 */
package certificates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.junit.Test;

/** certs.pem: two CAs both named "CN=Test CA" with different keys, and a leaf signed by the second. */
public class ChainCleanerTest {
    /**
     * The order follows certs.pem: the two CAs, then the leaf.
     */
    private final X509Certificate[] certs = load();
    private final X509Certificate ca1 = certs[0];
    private final X509Certificate ca2 = certs[1];
    private final X509Certificate leaf = certs[2];

    /**
     * A field initializer cannot throw checked exceptions here, so any load failure becomes an
     * AssertionError that fails every test.
     */
    private static X509Certificate[] load() {
        try {
            return CertificateFactory.getInstance("X.509")
                    .generateCertificates(ChainCleanerTest.class.getResourceAsStream("certs.pem"))
                    .toArray(new X509Certificate[0]);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static ChainCleaner cleanerTrusting(X509Certificate... roots) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with null creates an empty store, so only the roots added below are trusted.
        keyStore.load(null, null);
        for (int i = 0; i < roots.length; i++) {
            keyStore.setCertificateEntry("ca" + i, roots[i]);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // The default factory's first trust manager is used, cast to X509TrustManager.
        return ChainCleaner.factory.fromTrustManager((X509TrustManager) factory.getTrustManagers()[0]);
    }

    @Test
    public void issuerIsTheCaWhoseKeySigned() {
        // Only ca2's key verifies the leaf's signature, so an index holding ca1 alone finds
        // nothing despite the matching name.
        assertSame(ca2, new TrustRootIndex(ca1, ca2).findIssuerCertificate(leaf));
        assertNull(new TrustRootIndex(ca1).findIssuerCertificate(leaf));
    }

    @Test
    public void chainEndsAtTheTrustedRoot() throws Exception {
        // The chain presented ca1, which did not sign the leaf; the cleaned chain swaps in ca2
        // from the trusted set.
        List cleaned = cleanerTrusting(ca1, ca2).cleanChain(Arrays.asList(leaf, ca1), "host");
        assertEquals(Arrays.asList(leaf, ca2), cleaned);
    }

    @Test(expected = SSLPeerUnverifiedException.class)
    public void chainWithoutTrustedRootIsRefused() throws Exception {
        // The leaf's signer is in the chain but is not trusted.
        cleanerTrusting(ca1).cleanChain(Arrays.asList(leaf, ca2), "host");
    }
}
