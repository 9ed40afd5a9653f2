/*
 * Decodes the code-66 status report: eleven little-endian shorts and then six ints, two of which
 * are skipped.
 */
package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class StatusReportMessage66 extends BaseResponse {

    public StatusReportMessage66(int type) {
        super(type, 66);
    }

    public int getVoltage() {
        return voltage;
    }

    public int getCurrent() {
        return current;
    }

    public int getPower() {
        return power;
    }

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getLimit() {
        return limit;
    }

    public void decode(byte[] data) {
        // The layout needs 22 + 24 = 46 bytes; shorter data throws BufferUnderflowException
        // partway, leaving the fields read so far set.
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        // The shorts are not masked, so 0xFFFF is stored as -1.
        status = buffer.getShort();
        errorCode = buffer.getShort();
        limit = buffer.getShort();
        threshold = buffer.getShort();
        minimum = buffer.getShort();
        maximum = buffer.getShort();
        average = buffer.getShort();
        voltage = buffer.getShort();
        current = buffer.getShort();
        power = buffer.getShort();
        reserved = buffer.getShort();
        // These 4 bytes are read only to move past them.
        buffer.getInt(); // skipped
        energy = buffer.getInt();
        energyRate = buffer.getInt();
        buffer.getInt(); // skipped
        timeOn = buffer.getInt();
        timeOff = buffer.getInt();
    }

    private int status;
    private int errorCode;
    private int limit;
    private int threshold;
    private int minimum;
    private int maximum;
    private int average;
    private int voltage;
    private int current;
    private int power;
    private int reserved;
    private int energy;
    private int energyRate;
    private int timeOn;
    private int timeOff;
}
