/*
 * Builds a one-byte code-96 bit field from three independent boolean setters for values 1, 2 and
 * 4.
 */
package app.protocol;

public class FlagsMessage96 extends OutgoingMessage {

    public FlagsMessage96() {
        super(96);
    }

    @Override
    protected byte[] toBytes() {
        return new byte[] { (byte)flags };
    }

    public void setBit2(boolean flag) {
        // Clearing masks with the other two bits, so flags 7 with setBit2(false) gives 7 & 5 = 5;
        // any bits above value 4 are dropped as well.
        flags = flag ? (flags | 2) : (flags & 5);
    }

    public void setBit4(boolean flag) {
        flags = flag ? (flags | 4) : (flags & 3);
    }

    public void setBit1(boolean flag) {
        flags = flag ? (flags | 1) : (flags & 6);
    }

    private int flags;
}
