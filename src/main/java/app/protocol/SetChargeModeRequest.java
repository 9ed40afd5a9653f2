/*
 * Builds the one-byte payload that sets the charge mode (command 0x3d) from a name the caller sets
 * beforehand.
 */
package app.protocol;

import java.nio.charset.StandardCharsets;

public class SetChargeModeRequest extends OutgoingMessage {

    private String name;

    public SetChargeModeRequest() {
        super(0x3d);
    }

    @Override
    protected byte[] toBytes() {
        // Only the first ASCII byte of the name is copied. A null or empty name yields one zero
        // byte.
        byte[] data = new byte[0x01];
        if (CryptoUtils.isNotNullOrEmpty(name)) {
            byte[] bytes = name.getBytes(StandardCharsets.US_ASCII);
            // Example: the name "AB" sends only 0x41, the byte for 'A'.
            System.arraycopy(bytes, 0, data, 0, Math.min(bytes.length, data.length));
        }
        return data;
    }

    public void setName(String name) {
        this.name = name;
    }
}
