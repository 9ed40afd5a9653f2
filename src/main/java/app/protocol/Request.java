/*
 * Holds the chunk offset and bytes that the caller sets, and serialises them only when toBytes
 * runs. data starts empty, so a chunk that was never set sends the offset alone.
 */
package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**<p>
 * A firmware chunk, answered by ChunkAck (type 0x79). The charger writes it to flash, so it is a
 * SlowRequest.
 *
 * Payload:
 * <ul>
 *     <li>4 - offset of the chunk in the firmware image (little endian)</li>
 *     <li>n - the chunk's bytes</li>
 * </ul>
 */
public class Request extends OutgoingMessage implements SlowRequest {
    private int offset;
    private byte[] data = new byte[0];

    public Request() {
        super(0x79);
    }

    @Override
    protected byte[] toBytes() {
        byte[] payload = new byte[4 + data.length];
        // Example: offset 4096 with 3 data bytes gives 00 10 00 00 followed by the 3 bytes, 7
        // bytes in all.
        ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).putInt(offset).put(data);
        return payload;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
