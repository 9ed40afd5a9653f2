/*
 * Declares one operation that takes a certificate chain and a string and may throw
 * SSLPeerUnverifiedException. The shared static Factory builds concrete cleaners by passing an
 * X509TrustManager to the platform object from PlatformHolder, so that object decides which
 * implementation is used.
 */
package certificates;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public abstract class ChainCleaner {
    public static final Factory factory = new Factory(null);

    public abstract List cleanChain(List chain, String str) throws SSLPeerUnverifiedException;

    /**
     * Instantiation helper class for the {@link ChainCleaner}.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * The DefaultConstructorMarker argument is unused; this only forwards to the private constructor.
         */
        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final ChainCleaner fromTrustManager(X509TrustManager x509TrustManager) {
            // A null trust manager is rejected here, before the platform is consulted.
            Intrinsics.checkNotNullParameter(x509TrustManager, "trustManager");
            return PlatformHolder.Companion.get().createChainCleaner(x509TrustManager);
        }
    }
}
