/*
 * Reply type for command 0x78, with all its behaviour inherited from StringReply.
 */
package app.protocol;

public class StateResponse extends StringReply {

    public StateResponse(int requestType) {
        super(requestType, 0x78);
    }
}
