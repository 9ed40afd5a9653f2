/*
 * Builds the fixed Wi-Fi write payload (command 0x31) from an SSID and a password set by the
 * caller. Each value is ASCII encoded into its own field.
 */
package app.protocol;

import java.nio.charset.StandardCharsets;

public class SetWifiConfigRequest extends OutgoingMessage {

    private String ssid;
    private String password;

    static final int CHAR_LENGTH = 0x20;
    static final int PWD_LENGTH = 0x40;

    public SetWifiConfigRequest() {
        super(0x31);
    }

    @Override
    protected byte[] toBytes() {
        // Fixed 96 bytes: the SSID goes in 0 to 31 and the password in 32 to 95. Longer values are
        // cut and shorter ones zero padded.
        byte[] data = new byte[PWD_LENGTH + CHAR_LENGTH];
        if (CryptoUtils.isNotNullOrEmpty(ssid)) {
            byte[] bytes = ssid.getBytes(StandardCharsets.US_ASCII);
            // Example: a 40-character SSID keeps its first 32 bytes and never spills into the
            // password field.
            System.arraycopy(bytes, 0, data, 0, Math.min(bytes.length, CHAR_LENGTH));
        }
        if (CryptoUtils.isNotNullOrEmpty(password)) {
            // Characters outside ASCII are encoded as '?', so they take one byte each.
            byte[] bytes = password.getBytes(StandardCharsets.US_ASCII);
            // The password starts right after the SSID field.
            System.arraycopy(bytes, 0, data, CHAR_LENGTH, Math.min(bytes.length, PWD_LENGTH));
        }
        return data;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
