/*
 * Sends four settable values as the 4-byte code-72 payload.
 */
package app.protocol;

import java.nio.ByteBuffer;

public class QuadByteMessage72 extends OutgoingMessage {

    public QuadByteMessage72() {
        super(72);
    }

    public void setByte2(int byte2) {
        this.byte2 = byte2;
    }

    public void setByte0(int byte0) {
        this.byte0 = byte0;
    }

    public void setByte3(int byte3) {
        this.byte3 = byte3;
    }

    public void setByte1(int byte1) {
        this.byte1 = byte1;
    }

    @Override
    protected byte[] toBytes() {
        // The bytes always come out in order byte0 to byte3, whatever order the setters ran in.
        byte[] bytes = new byte[4];
        ByteBuffer buffer = ByteBuffer.wrap(bytes, 0, 4);
        // Each int keeps only its low 8 bits, so 256 is sent as 0.
        buffer.put((byte)byte0);
        buffer.put((byte)byte1);
        buffer.put((byte)byte2);
        buffer.put((byte)byte3);
        return bytes;
    }

    private int byte0;
    private int byte1;
    private int byte2;
    private int byte3;
}
