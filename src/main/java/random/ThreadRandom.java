package random;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

/**
 * A random number generator isolated to the current thread.
 */
public final class ThreadRandom extends RandomGenerator {
    private final RandomThreadLocal threadLocal = new RandomThreadLocal();

    @Override
    public Random currentRandom() {
        // Taken from the per-thread holder, so keep the returned Random on the calling thread.
        Object obj = threadLocal.get();
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        return (Random) obj;
    }
}
