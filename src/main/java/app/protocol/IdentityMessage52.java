/*
 * Decodes model, serial number and version strings from the code-52 reply; the setters let callers
 * fill the same fields without decoding.
 */
package app.protocol;

public class IdentityMessage52 extends BaseResponse {

    public IdentityMessage52(int type) {
        super(type, 52);
    }

    public String getVersion() {
        return version;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getModel() {
        return model;
    }

    public void decode(byte[] data) {
        // The fields are 128, 20 and 40 bytes back to back, so decoding reads 188 bytes.
        model = readString(data, 0, 128);
        serialNumber = readString(data, 128, 20);
        version = readString(data, 148, 40);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setModel(String model) {
        this.model = model;
    }

    private String model;
    private String serialNumber;
    private String version;
}
