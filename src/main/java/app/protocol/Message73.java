/*
 * Reply type for command 73. decode keeps the raw payload as given, without parsing it.
 */
package app.protocol;

public class Message73 extends BaseResponse {

    public Message73(int type) {
        super(type, 73);
    }

    public void decode(byte[] data) {
        this.data = data;
    }

    private byte[] data;
}
