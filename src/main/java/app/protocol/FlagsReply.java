package app.protocol;

/**
 * The reply message containing flags.
 *
 * This message has 1 byte, which is treated as bitwise flags:
 * <ul>
 *     <li>0 - valid</li>
 *     <li>1 - busy</li>
 *     <li>2 - error</li>
 * </ul>
 */

public class FlagsReply extends BaseResponse {

    private int flags;

    public FlagsReply(int seq) {
        super(seq, 0x61);
    }

    public void readFlags(byte[] payload) {
        // Needs at least one payload byte; masking keeps flags in 0 to 255.
        flags = payload[0] & 0xFF;
    }

    public boolean isBusy() {
        return ( flags & 0x02 ) == 2;
    }

    public boolean isError() {
        return ( flags & 0x04 ) == 4;
    }

    public boolean isValid() {
        return ( flags & 0x01 ) == 1;
    }

    public void setBusy(boolean b) {
        // Clearing keeps only the other two known bits, so any higher bits are dropped too: 0x0F
        // becomes 0x05.
        if (b) flags |= 0x02;
        else flags &= 0x05;
    }

    public void setError(boolean b) {
        if (b) flags |= 0x04;
        else flags &= 0x03;
    }

    public void setValid(boolean b) {
        if (b) flags |= 0x01;
        else flags &= 0x06;
    }
}
