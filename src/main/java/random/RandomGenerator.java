/*
 * Implements both RandomBase draws by calling currentRandom() again on each draw, so a subclass
 * decides which Random serves each one.
 */
package random;

import java.util.Random;

/**
 * A RandomBase that draws every number from the java.util.Random given by currentRandom().
 */
public abstract class RandomGenerator extends RandomBase {
    public abstract Random currentRandom();

    @Override
    public int nextInt() {
        return currentRandom().nextInt();
    }

    @Override
    public int nextIntBounded(int bound) {
        // bound must be positive; Random.nextInt throws IllegalArgumentException otherwise.
        return currentRandom().nextInt(bound);
    }
}
