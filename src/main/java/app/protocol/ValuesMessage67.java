/*
 * Decodes eight signed little-endian shorts from the code-67 reply: three voltages, three
 * currents, a power factor and a frequency.
 */
package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ValuesMessage67 extends BaseResponse {

    public ValuesMessage67(int type) {
        super(type, 67);
    }

    public void decode(byte[] data) {
        // Data needs at least 16 bytes, or a BufferUnderflowException stops decoding partway
        // through.
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // The shorts are not masked, so values above 32767 come out negative.
        voltageL1 = buffer.getShort();
        voltageL2 = buffer.getShort();
        voltageL3 = buffer.getShort();
        currentL1 = buffer.getShort();
        currentL2 = buffer.getShort();
        currentL3 = buffer.getShort();
        powerFactor = buffer.getShort();
        frequency = buffer.getShort();
    }

    private int voltageL1;
    private int voltageL2;
    private int voltageL3;
    private int currentL1;
    private int currentL2;
    private int currentL3;
    private int powerFactor;
    private int frequency;
}
