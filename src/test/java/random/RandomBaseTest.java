/*
 * Draws 1000 values from RandomBase.DEFAULT.nextIntBounded(3) and fails if any falls outside 0 to
 * 2.
 */
package random;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomBaseTest {
    @Test
    public void defaultStaysWithinBound() {
        for (int i = 0; i < 1000; i++) {
            int value = RandomBase.DEFAULT.nextIntBounded(3);
            assertTrue(value >= 0 && value < 3);
        }
    }
}
