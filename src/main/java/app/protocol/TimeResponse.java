/*
 * Reply type for command 0x33, with all its decoding inherited from StringReply.
 */
package app.protocol;

/**
 * The reply to the identity write (0x33, beside the identity read 0x34); success means the
 * result text "1".
 */
public class TimeResponse extends StringReply {

    public TimeResponse(int requestType) {
        super(requestType, 0x33);
    }
}
