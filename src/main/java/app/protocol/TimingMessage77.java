/*
 * Decodes channel, interval, timeout and retries from the code-77 reply; the setters let callers
 * fill the same fields without decoding.
 */
package app.protocol;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TimingMessage77 extends BaseResponse {

    public TimingMessage77(int type) {
        super(type, 77);
    }

    public int getInterval() {
        return interval;
    }

    public int getRetries() {
        return retries;
    }

    public int getChannel() {
        return channel;
    }

    public int getTimeout() {
        return timeout;
    }

    public void decode(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Layout: channel 1 byte, interval 2, timeout 2, retries 1, so 6 bytes little-endian.
        channel = buffer.get() & 0xFF;
        // Masking keeps the value unsigned, so {0xFF, 0xFF} gives 65535.
        interval = buffer.getShort() & 0xFFFF;
        timeout = buffer.getShort() & 0xFFFF;
        retries = buffer.get() & 0xFF;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    private int channel;
    private int interval;
    private int timeout;
    private int retries;
}
