/*
 * Sends two settable values as a 2-byte code-116 payload, first byte then second.
 */
package app.protocol;

public class BytePairMessage116 extends OutgoingMessage {

    public BytePairMessage116() {
        super(116);
    }

    @Override
    protected byte[] toBytes() {
        // Each int keeps only its low 8 bits, so 300 is sent as 44.
        return new byte[] { (byte)firstByte, (byte)secondByte };
    }

    public void setFirstByte(int firstByte) {
        this.firstByte = firstByte;
    }

    public void setSecondByte(int secondByte) {
        this.secondByte = secondByte;
    }

    private int firstByte;
    private int secondByte;
}
