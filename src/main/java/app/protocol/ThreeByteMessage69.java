/*
 * Reads three unsigned bytes from the start of the code-69 reply.
 */
package app.protocol;

public class ThreeByteMessage69 extends BaseResponse {

    public ThreeByteMessage69(int type) {
        super(type, 69);
    }

    public void decode(byte[] data) {
        // Data needs at least 3 bytes; masking gives each value 0–255.
        byte0 = data[0] & 0xFF;
        byte1 = data[1] & 0xFF;
        byte2 = data[2] & 0xFF;
    }

    private int byte0;
    private int byte1;
    private int byte2;
}
