/*
 * Serves as the ChainCleaner that PlatformHolder builds. The IssuerLookup supplies the trusted
 * roots, and signedBy checks the links inside the peer's own list.
 */
package certificates;

import kotlin.jvm.internal.Intrinsics;

import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Rebuilds a peer's chain from its leaf: each next certificate is the one that signed the last,
 * taken from the trusted roots first and else from the rest of the chain. Certificates that sign
 * nothing in the path are dropped.
 */
public final class BasicChainCleaner extends ChainCleaner {
    private final IssuerLookup issuerLookup;

    public BasicChainCleaner(IssuerLookup issuerLookup) {
        Intrinsics.checkNotNullParameter(issuerLookup, "issuerLookup");
        this.issuerLookup = issuerLookup;
    }

    @Override
    public List cleanChain(List chain, String host) throws SSLPeerUnverifiedException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        // Working copy of the chain, so removals never touch the caller's list. An empty chain
        // makes removeFirst throw NoSuchElementException.
        Deque rest = new ArrayDeque(chain);
        List result = new ArrayList();
        X509Certificate cert = (X509Certificate) rest.removeFirst();
        result.add(cert);
        // Each pass adds one signer and removes it from rest, so the walk ends.
        while (true) {
            // Example: for [leaf, intermediate, root] where only root is trusted, the leaf has no
            // trusted issuer, so the intermediate is taken from rest. The lookup on the
            // intermediate then returns root, and [leaf, intermediate, root] is returned.
            X509Certificate trusted = issuerLookup.findIssuerCertificate(cert);
            if (trusted != null) {
                // A self-signed trusted certificate is its own issuer and is not added twice.
                if (!trusted.equals(cert)) {
                    result.add(trusted);
                }
                return result;
            }
            X509Certificate signer = null;
            for (Iterator i = rest.iterator(); i.hasNext() && signer == null; ) {
                X509Certificate candidate = (X509Certificate) i.next();
                if (signedBy(cert, candidate)) {
                    i.remove();
                    signer = candidate;
                }
            }
            if (signer == null) {
                // The message names the subject of the last certificate reached, which is where
                // the path broke.
                throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + cert.getSubjectX500Principal());
            }
            result.add(signer);
            cert = signer;
        }
    }

    private static boolean signedBy(X509Certificate cert, X509Certificate signer) {
        // The name match is a cheap filter run before the signature check. Any exception from
        // verify counts as not signed.
        if (!cert.getIssuerX500Principal().equals(signer.getSubjectX500Principal())) {
            return false;
        }
        try {
            cert.verify(signer.getPublicKey());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
