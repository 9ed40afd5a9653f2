/*
 * Builds the 30-byte login payload from the current time, a password and a user name.
 */
package app.protocol;

import java.nio.charset.StandardCharsets;
import java.util.Date;

public class LoginRequest extends OutgoingMessage {
    private String userName;
    private String password;

    public LoginRequest(String userName, String password) {
        super(0x23);
        this.userName = userName;
        this.password = password;
    }

    @Override
    protected byte[] buildPayload() {
        // Layout: timestamp from byte 0, password at bytes 14-21, user name at 22-29. Both strings
        // are cut to 8 ASCII bytes and zero-padded. The timestamp is copied at full length, and
        // the password copy overwrites anything it placed past byte 13.
        byte[] data = new byte[30];

        String timestamp = CryptoUtils.formatTimestamp(new Date());
        byte[] array = timestamp.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(array, 0, data, 0, array.length);

        array = password.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(array, 0, data, 14, Math.min(array.length, 8));

        array = userName.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(array, 0, data, 22, Math.min(array.length, 8));
        return data;
    }
}
