/*
 * Builds the outgoing message of type 0x80 that carries the channel.
 */
package app.protocol;

/**
 * This message contains 1 byte, the channel.
 */

public class ChannelCommand extends OutgoingMessage {

    private int channel;

    public ChannelCommand() {
        super(0x80);
    }

    @Override
    protected byte[] toBytes() {
        // Only the low 8 bits survive the cast, so 300 is sent as 44.
        return new byte[] { (byte)channel };
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }
}
