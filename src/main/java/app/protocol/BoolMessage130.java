/*
 * Sends an on/off flag as a 3-byte code-130 payload.
 */
package app.protocol;

public class BoolMessage130 extends OutgoingMessage {

    public BoolMessage130() {
        super(130);
    }

    @Override
    public byte[] toBytes() {
        byte[] bytes = new byte[3];
        // Byte 0 holds 1 or 0, and bytes 1 and 2 are always zero.
        bytes[0] = (byte)(enabled ? 1 : 0);
        return bytes;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private boolean enabled;
}
