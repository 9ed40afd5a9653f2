/*
 * Reads the first two bytes of the code-134 reply as one unsigned little-endian value.
 */
package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortValueMessage134 extends BaseResponse {

    public ShortValueMessage134(int type) {
        super(type, 134);
    }

    public int getValue() {
        return value;
    }

    public void decode(byte[] data) {
        // {0x34, 0x12} gives 0x1234, which is 4660; masking keeps 0xFFFF as 65535.
        value = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF;
    }

    private int value;
}
