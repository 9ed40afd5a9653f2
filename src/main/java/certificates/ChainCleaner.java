package certificates;

import d2.PlatformHolder;

import f1.ConstructorMarker;
import f1.Intrinsics;

import java.util.List;

import javax.net.ssl.X509TrustManager;

public abstract class ChainCleaner {
    public static final Factory factory = new Factory(null);

    public abstract List cleanChain(List chain, String str);

    /**
     * Instantiation helper class for the {@link ChainCleaner}.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * The ConstructorMarker argument is unused; this only forwards to the private constructor.
         */
        public Factory(ConstructorMarker constructorMarker) {
            this();
        }

        public final ChainCleaner fromTrustManager(X509TrustManager x509TrustManager) {
            Intrinsics.e(x509TrustManager, "trustManager");
            // The concrete cleaner comes from the current platform, not from this class.
            return PlatformHolder.Companion.get().createChainCleaner(x509TrustManager);
        }
    }
}
