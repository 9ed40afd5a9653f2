/*
 * Builds the identity-write payload from three optional strings that the caller sets before
 * sending.
 */
package app.protocol;

import java.nio.charset.StandardCharsets;

/**
 * Writes the charger identity (0x33, answered by TimeResponse) in the layout the identity read
 * (IdentityMessage52) gives it: model, serial number and version, each zero padded.
 */
public class IdentityCommand extends OutgoingMessage {

    private String model;
    private String serialNumber;
    private String version;

    public IdentityCommand() {
        super(0x33);
    }

    @Override
    protected byte[] toBytes() {
        // 128 + 20 + 40 = 188 bytes: the model fills 0 to 127, the serial number 128 to 147 and
        // the version 148 to 187.
        byte[] data = new byte[128 + 20 + 40];
        put(model, data, 0, 128);
        put(serialNumber, data, 128, 20);
        put(version, data, 148, 40);
        return data;
    }

    private static void put(String value, byte[] data, int offset, int length) {
        // A value that fails the check leaves its field all zero. Longer values are cut: a 25-byte
        // serial number keeps its first 20 bytes. Non-ASCII characters are encoded as '?'.
        if (CryptoUtils.isNotNullOrEmpty(value)) {
            byte[] bytes = value.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(bytes, 0, data, offset, Math.min(bytes.length, length));
        }
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
