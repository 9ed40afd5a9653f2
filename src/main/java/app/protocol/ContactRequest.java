/*
 * Builds a fixed 65-byte payload for code 0x62 from an enabled flag and four text fields. The
 * setters are called before sending, and buildPayload reads whatever they left.
 */
package app.protocol;

import java.nio.charset.StandardCharsets;

public class ContactRequest extends OutgoingMessage {
    private String name;
    private String email;
    private String phone;
    private String address;
    private boolean enabled;

    public ContactRequest() {
        super(0x62);
    }

    @Override
    protected byte[] buildPayload() {
        // Layout: byte 0 is 1 when enabled and 0 otherwise, then name, email, phone and address in
        // 16-byte slots at offsets 1, 17, 33 and 49.
        byte[] data = new byte[65];

        if (enabled) {
            data[0] = 1;
        }

        byte[] array;
        // A null or empty field leaves its slot as zeros. Longer values are cut to 16 bytes and
        // shorter ones are zero-padded, so "Bob" fills bytes 1-3 and leaves 4-16 zero. US_ASCII
        // turns non-ASCII characters into '?'.
        if (CryptoUtils.isNotNullOrEmpty(name)) {
            array = name.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(array, 0, data, 1, Math.min(array.length, 16));
        }

        if (CryptoUtils.isNotNullOrEmpty(email)) {
            array = email.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(array, 0, data, 17, Math.min(array.length, 16));
        }

        if (CryptoUtils.isNotNullOrEmpty(phone)) {
            array = phone.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(array, 0, data, 33, Math.min(array.length, 16));
        }

        if (CryptoUtils.isNotNullOrEmpty(address)) {
            array = address.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(array, 0, data, 49, Math.min(array.length, 16));
        }

        return data;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
