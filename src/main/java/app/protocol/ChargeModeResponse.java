/*
 * Decodes the charge mode reply as the single character in byte 0. parseBody or setValue must run
 * first, or getValue returns null.
 */
package app.protocol;

public class ChargeModeResponse extends BaseResponse {
    private String value;

    public ChargeModeResponse(int requestType) {
        super(requestType, 0x3e);
    }

    public String getValue() {
        return value;
    }

    public void parseBody(byte[] data) {
        value = readString(data, 0, 1);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
