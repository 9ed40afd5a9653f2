package app.protocol;

import java.nio.charset.StandardCharsets;

public class StringPairMessage135 extends OutgoingMessage {

    public StringPairMessage135() {
        super(135);
    }

    @Override
    protected byte[] toBytes() {
        byte[] nameBytes = idTag.getBytes(StandardCharsets.US_ASCII);
        byte[] valueBytes = value.getBytes(StandardCharsets.US_ASCII);
        byte[] bytes = new byte[nameBytes.length + valueBytes.length + 2];
        System.arraycopy(nameBytes, 0, bytes, 0, nameBytes.length);
        System.arraycopy(valueBytes, 0, bytes, nameBytes.length + 1, valueBytes.length);
        return bytes;
    }

    public void setIdTag(String idTag) {
        if (idTag == null || idTag.isEmpty()) {
            throw new IllegalArgumentException("name can not be null or empty");
        }
        this.idTag = idTag;
    }

    public void setValue(String value) {
        if (value == null) {
            throw new IllegalArgumentException("value can not be null");
        }
        this.value = value;
    }

    private String idTag = "";
    private String value = "";
}
