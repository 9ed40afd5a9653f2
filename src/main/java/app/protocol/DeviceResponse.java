/*
 * Reply type for command 0x52, with all its behaviour inherited from StringReply.
 */
package app.protocol;

public class DeviceResponse extends StringReply {

    public DeviceResponse(int requestType) {
        super(requestType, 0x52);
    }
}
