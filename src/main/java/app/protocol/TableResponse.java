/*
 * Reply type for command 0x63. decode keeps the raw payload as given, without parsing it.
 */
package app.protocol;

public class TableResponse extends BaseResponse {

    public TableResponse(int requestType) {
        super(requestType, 0x63);
    }

    public void decode(byte[] data) {
        this.data = data;
    }

    private byte[] data;
}
