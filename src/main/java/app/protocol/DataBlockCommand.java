package app.protocol;

import java.nio.ByteBuffer;

/**<p>
 * Payload: the prefix character, the data length in one byte, then the data.
 */

public class DataBlockCommand extends OutgoingMessage {

    private char prefix = '1';
    private byte[] data;

    public DataBlockCommand() {
        super(0x7a);
    }

    @Override
    protected byte[] toBytes() {
        // Two header bytes plus the data. The length byte keeps only the low 8 bits, so 300 is
        // sent as 44.
        byte[] payload = new byte[data.length+2];
        ByteBuffer.wrap(payload).put((byte)prefix).put((byte)data.length).put(data);
        return payload;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
