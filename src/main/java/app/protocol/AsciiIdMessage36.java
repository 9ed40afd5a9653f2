package app.protocol;

import java.nio.charset.StandardCharsets;

public class AsciiIdMessage36 extends OutgoingMessage {

    public AsciiIdMessage36(String idTag) {
        super(36);
        tagId = idTag;
    }

    @Override
    protected byte[] toBytes() {
        byte[] bytes = new byte[8];
        byte[] value = tagId.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(value, 0, bytes, 0, Math.min(value.length, 8));
        return bytes;
    }

    private String tagId;
}
