/*
 * Reads the code-129 reply as one unsigned byte.
 */
package app.protocol;

public class ByteMessage129 extends BaseResponse {

    public ByteMessage129(int type) {
        super(type, 129);
    }

    public int getValue() {
        return value;
    }

    public void decode(byte[] data) {
        // Masking keeps the byte unsigned, so 0xFF becomes 255 and not -1.
        value = data[0] & 0xFF;
    }

    public void setValue(int value) {
        this.value = value;
    }

    private int value;
}
