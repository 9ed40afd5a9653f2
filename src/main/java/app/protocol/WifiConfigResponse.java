/*
 * Decodes the Wi-Fi config reply into two NUL-terminated strings held in fixed fields, which the
 * setters can overwrite.
 */
package app.protocol;

public class WifiConfigResponse extends BaseResponse {

    public WifiConfigResponse(int type) {
        super(type, 50);
    }

    public String getSecondKey() {
        return secondKey;
    }

    public String getFirstKey() {
        return firstKey;
    }

    public void decode(byte[] data) {
        // Bytes 0 to 31 give the first key and bytes 32 to 95 the second, the same layout
        // SetWifiConfigRequest writes.
        firstKey = readString(data, 0, 32);
        secondKey = readString(data, 32, 64);
    }

    public void setSecondKey(String key) {
        secondKey = key;
    }

    public void setFirstKey(String key) {
        firstKey = key;
    }

    private String firstKey;
    private String secondKey;
}
