/*
 * Reply type for command 0x47. decode keeps the raw payload as given, without parsing it.
 */
package app.protocol;

public class ScheduleResponse extends BaseResponse {

    public ScheduleResponse(int requestType) {
        super(requestType, 0x47);
    }

    public void decode(byte[] data) {
        this.data = data;
    }

    private byte[] data;
}
