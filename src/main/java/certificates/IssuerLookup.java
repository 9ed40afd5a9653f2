/*
 * Abstraction over the store of trusted roots, which BasicChainCleaner queries one link at a time.
 */
package certificates;

import java.security.cert.X509Certificate;

/**
 * Finds the trusted certificate whose key signed a given certificate, or null.
 */
public interface IssuerLookup {
    X509Certificate findIssuerCertificate(X509Certificate cert);
}
