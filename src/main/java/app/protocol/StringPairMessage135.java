/*
 * Sends a name and a value under code 135, each followed by a zero byte.
 */
package app.protocol;

import java.nio.charset.StandardCharsets;

public class StringPairMessage135 extends OutgoingMessage {

    public StringPairMessage135() {
        super(135);
    }

    @Override
    protected byte[] toBytes() {
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] valueBytes = value.getBytes(StandardCharsets.US_ASCII);
        // The two extra bytes stay zero; one ends the name and one ends the value, so "a" with
        // "bc" gives {a, 0, b, c, 0}.
        byte[] bytes = new byte[nameBytes.length + valueBytes.length + 2];
        System.arraycopy(nameBytes, 0, bytes, 0, nameBytes.length);
        // The value starts one byte after the name, leaving the separator zero.
        System.arraycopy(valueBytes, 0, bytes, nameBytes.length + 1, valueBytes.length);
        return bytes;
    }

    public void setName(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("name can not be null or empty");
        }
        this.name = name;
    }

    public void setValue(String value) {
        // Empty values pass; only names must be non-empty.
        if (value == null) {
            throw new IllegalArgumentException("value can not be null");
        }
        this.value = value;
    }

    /**
     * The defaults are empty, so toBytes before any setter gives {0, 0}.
     */
    private String name = "";
    private String value = "";
}
