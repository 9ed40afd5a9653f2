/*
 * Reply type for command 0x4F. decode keeps the raw payload as given, without parsing it.
 */
package app.protocol;

public class PowerResponse extends BaseResponse {

    public PowerResponse(int requestType) {
        super(requestType, 0x4F);
    }

    public void decode(byte[] data) {
        this.data = data;
    }

    private byte[] data;
}
