/*
 * Reply with code 0x80, parsed by StringReply for the given request type.
 */
package app.protocol;

public class AckResponse extends StringReply {
    public AckResponse(int requestType) {
        super(requestType, 0x80);
    }
}
