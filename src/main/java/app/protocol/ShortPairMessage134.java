/*
 * Sends a start and a count as two little-endian shorts under code 134. Each setter checks its own
 * range and also the sum against the other field's current value.
 */
package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortPairMessage134 extends OutgoingMessage {

    public ShortPairMessage134() {
        super(134);
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[6];
        // The buffer writes from index 2, so bytes 0–1 stay zero, start fills bytes 2–3 and count
        // fills bytes 4–5.
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 2, 4);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putShort((short)(start & 0xFFFF));
        buffer.putShort((short)(count & 0xFFFF));
        return bytes;
    }

    public void setCount(int count) {
        if (count < 1 || count > 96) {
            throw new IllegalArgumentException("count must be between 1 and 96");
        }
        // The check uses the current start, so with start 90 setCount(8) fails because 98 > 97,
        // while setCount(7) passes.
        if (start + count > 97) {
            throw new IllegalArgumentException("start + count must not be greater than 97");
        }
        this.count = count;
    }

    public void setStart(int start) {
        if (start < 1 || start > 96) {
            throw new IllegalArgumentException("start must be between 1 and 96");
        }
        // Both fields default to 1, so any start from 1 to 96 passes here until count is raised.
        if (count + start > 97) {
            throw new IllegalArgumentException("start + count must not be greater than 97");
        }
        this.start = start;
    }

    private int start = 1;
    private int count = 1;
}
