/*
 * Reply with code 0x44, parsed by StringReply for the given request type.
 */
package app.protocol;

public class ControlResponse extends StringReply {
    public ControlResponse(int requestType) {
        super(requestType, 0x44);
    }
}
