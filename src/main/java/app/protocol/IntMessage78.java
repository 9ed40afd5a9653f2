/*
 * Sends one int as the 4-byte little-endian code-78 payload.
 */
package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class IntMessage78 extends OutgoingMessage {

    public IntMessage78() {
        super(78);
    }

    @Override
    protected byte[] toBytes() {
        byte[] bytes = new byte[4];
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Little-endian puts the lowest byte first, so value 1 is sent as {1, 0, 0, 0}.
        buffer.putInt(value);
        return bytes;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private int value;
}
