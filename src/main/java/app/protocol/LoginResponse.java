/*
 * Reply with code 0x23, parsed by StringReply for the given request type.
 */
package app.protocol;

public class LoginResponse extends StringReply {
    public LoginResponse(int requestType) {
        super(requestType, 0x23);
    }
}
