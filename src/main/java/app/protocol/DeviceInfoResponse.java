/*
 * Holds device details from a 0x3c reply. parseBody fills them from a payload, while the setters
 * allow building one without parsing.
 */
package app.protocol;

public class DeviceInfoResponse extends BaseResponse {
    private String model;
    private String serialNumber;
    private String firmware;

    public DeviceInfoResponse(int requestType) {
        super(requestType, 0x3c);
    }

    public String getModel() {
        return model;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getFirmware() {
        return firmware;
    }

    /**
     * Three fixed 32-byte text fields: serial number at bytes 0-31, model at 32-63, firmware at
     * 64-95. A full payload is therefore 96 bytes.
     */
    public void parseBody(byte[] data) {
        this.serialNumber = this.readString(data, 0, 32);
        this.model = this.readString(data, 32, 32);
        this.firmware = this.readString(data, 64, 32);
    }

    public void setModel(String model) {
        this.model = model;
    }
    
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }
}
