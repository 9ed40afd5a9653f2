package app.protocol;

import java.nio.ByteOrder;
import java.nio.ByteBuffer;

/**
 * The reply message containing the node count,
 * read as a little-endian unsigned short.
 */

public class WhitelistReply extends BaseResponse {

    private int count;

    public WhitelistReply(int seq) {
        super(seq, 0x85);
    }

    public void parse(byte[] payload) {
        // Needs at least two bytes. Masking gives 0 to 65535, so bytes 0x05 0x00 give 5.
        count = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN).getShort() & 0xFFFF;
    }
}
