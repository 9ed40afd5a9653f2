/*
 * Sends a string as one 8-byte ASCII field under message code 36.
 */
package app.protocol;

import java.nio.charset.StandardCharsets;

public class AsciiIdMessage36 extends OutgoingMessage {

    public AsciiIdMessage36(String password) {
        super(36);
        this.password = password;
    }

    @Override
    protected byte[] toBytes() {
        byte[] bytes = new byte[8];
        byte[] value = password.getBytes(StandardCharsets.US_ASCII);
        // Longer strings are cut to 8 bytes and shorter ones leave trailing zeros, so "abc"
        // becomes three letters followed by five zero bytes.
        System.arraycopy(value, 0, bytes, 0, Math.min(value.length, 8));
        return bytes;
    }

    private String password;
}
