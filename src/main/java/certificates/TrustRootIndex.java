/*
 * Builds a map from subject to CA certificates once, in the constructor. A lookup then picks the
 * set whose subject equals the certificate's issuer name and tries each candidate's public key
 * against the certificate's signature. Equality and hashing depend only on that map.
 */
package certificates;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Indexes CA certificates by subject and finds the one whose key signed a given certificate,
 * or null if none did.
 */
public final class TrustRootIndex implements IssuerLookup {
    /**
     * Each subject maps to a LinkedHashSet, so candidates are tried in the order the CAs were
     * passed in.
     */
    private final Map issuerMap;

    public TrustRootIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        Map issuersMap = new LinkedHashMap();

        for (X509Certificate caCert : caCerts) {
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");

            // Several CAs can share one subject, so each key holds a set; passing an equal
            // certificate twice leaves one entry.
            Object obj = issuersMap.get(subjectX500Principal);
            if (obj == null) {
                obj = new LinkedHashSet();
                issuersMap.put(subjectX500Principal, obj);
            }

            ((Set) obj).add(caCert);
        }

        issuerMap = issuersMap;
    }

    @Override
    public X509Certificate findIssuerCertificate(X509Certificate cert) {
        Intrinsics.checkNotNullParameter(cert, "cert");
        X500Principal issuer = cert.getIssuerX500Principal();
        // No set means no CA has that subject, so nothing is verified and null is returned.
        Set set = (Set) issuerMap.get(issuer);
        if (set != null) {
            for (Object obj : set) {
                try {
                    // verify throws when the signature doesn't match this key, so the first
                    // candidate that passes is returned.
                    cert.verify(((X509Certificate) obj).getPublicKey());
                    return (X509Certificate) obj;
                } catch (Exception th) {
                    // not signed by this candidate; try the next one
                }
            }
        }

        // Reached when no subject matches or when every candidate's key failed verification.
        return null;
    }

    public boolean equals(Object other) {
        return other == this || (other instanceof TrustRootIndex && Intrinsics.areEqual(((TrustRootIndex) other).issuerMap, issuerMap));
    }

    public int hashCode() {
        return issuerMap.hashCode();
    }
}
