/*
 * Decodes the access point list reply into a numeric code and a text.
 */
package app.protocol;

public class WifiApListResponse extends BaseResponse {

    public WifiApListResponse(int type) {
        super(type, 115);
    }

    public String getText() {
        return text;
    }

    public int getCode() {
        return code;
    }

    public void decode(byte[] data) {
        // Byte 0 is the code and byte 1 the length of the text. A length beyond the payload is
        // clamped by readString.
        code = data[0] & 0xFF;
        int length = data[1] & 0xFF;
        text = readString(data, 2, length);
    }

    private int code;
    private String text;
}
