package app.protocol;

/**
 * The reply message containing both mode and channel.
 *
 * This message has 2 bytes:
 * <ul>
 *     <li>1 - mode</li>
 *     <li>1 - channel</li>
 * </ul>
 */
public class ModeReply extends BaseResponse {

    private int mode, channel;

    public ModeReply(int seq) {
        super(seq, 0x75);
    }

    public int getMode() {
        return mode;
    }

    public int getChannel() {
        return channel;
    }

    /**
     * Needs at least two bytes. Both fields are read unsigned, 0 to 255, so byte 0xFF gives 255.
     */
    public void parse(byte[] payload) {
        mode = payload[0] & 0xff;
        channel = payload[1] & 0xff;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
