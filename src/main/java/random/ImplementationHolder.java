/*
 * Makes the random source: each call to create returns a new ThreadRandom, and the private
 * constructors prevent instances.
 */
package random;

/**
 * Chooses the implementation behind RandomBase.DEFAULT.
 */
public final class ImplementationHolder {
    private ImplementationHolder() {
    }

    public static final class Impl {
        private Impl() {
        }

        public static RandomBase create() {
            return new ThreadRandom();
        }
    }
}
