/*
 * Single shared platform object, reached through Companion.get, that builds chain cleaners.
 */
package certificates;

import kotlin.jvm.internal.Intrinsics;

import javax.net.ssl.X509TrustManager;

/**
 * The platform the library pieces run on; it builds the chain cleaner from a trust manager's CAs.
 */
public class PlatformHolder {
    public static final Companion Companion = new Companion();
    private static final PlatformHolder platform = new PlatformHolder();

    public ChainCleaner createChainCleaner(X509TrustManager trustManager) {
        Intrinsics.checkNotNullParameter(trustManager, "trustManager");
        // The trust manager's accepted issuers are indexed by TrustRootIndex. That index becomes
        // the IssuerLookup the cleaner consults first on every link.
        return new BasicChainCleaner(new TrustRootIndex(trustManager.getAcceptedIssuers()));
    }

    public static final class Companion {
        private Companion() {
        }

        public final PlatformHolder get() {
            return platform;
        }
    }
}
