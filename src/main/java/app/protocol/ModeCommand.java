package app.protocol;

/**<p>
 * This message contains 1 byte, the mode.
 */

public class ModeCommand extends OutgoingMessage {

    private int mode;

    public ModeCommand() {
        super(0x75);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected byte[] toBytes() {
        // Only the low 8 bits of mode are sent; this command shares type 0x75 with ModeReply.
        return new byte[] { (byte)mode };
    }
}
