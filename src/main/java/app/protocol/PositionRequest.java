/*
 * Builds a 6-byte 0x84 request asking for count entries starting at start.
 */
package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PositionRequest extends OutgoingMessage {
    private int start;
    private int count;

    public PositionRequest() {
        super(0x84);
    }

    @Override
    public byte[] buildPayload() {
        // Bytes 0-1 stay zero, and start and count follow as little-endian 16-bit values. For
        // example, start 1 and count 20 give 00 00 01 00 14 00. Only the low 16 bits of each are
        // kept.
        byte[] data = new byte[6];
        ByteBuffer b = ByteBuffer.wrap(data, 2, 4).order(ByteOrder.LITTLE_ENDIAN);
        b.putShort((short) (start & 0xffff));
        b.putShort((short) (count & 0xffff));
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStart(int start) {
        this.start = start;
    }
}
