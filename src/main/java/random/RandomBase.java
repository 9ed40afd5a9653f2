/*
 * Abstract random source with two int operations. ImplementationHolder.Impl creates one
 * implementation when the class initializes, and getImplementation returns it. DEFAULT is a
 * serializable instance that forwards both calls to that implementation.
 */
package random;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public abstract class RandomBase {
    public static final DefaultRandom DEFAULT = new DefaultRandom(null);
    /**
     * Created once, during class initialization; every call to getImplementation returns this same
     * instance.
     */
    private static final RandomBase IMPLEMENTATION = ImplementationHolder.Impl.create();

    /**
     * Delegates every call to the instance returned by {@link #getImplementation()}.
     */
    public static final class DefaultRandom extends RandomBase implements Serializable {
        private DefaultRandom() {

        }

        public DefaultRandom(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @Override
        public int nextInt() {
            return getImplementation().nextInt();
        }

        @Override
        public int nextIntBounded(int bound) {
            return getImplementation().nextIntBounded(bound);
        }
    }

    public static final RandomBase getImplementation() {
        return IMPLEMENTATION;
    }

    public abstract int nextInt();

    public abstract int nextIntBounded(int bound);
}
