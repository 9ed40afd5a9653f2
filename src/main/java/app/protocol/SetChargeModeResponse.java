/*
 * Reply to the charge mode write, with all its decoding inherited from StringReply.
 */
package app.protocol;

public class SetChargeModeResponse extends StringReply {

    /**
     * Shares type 0x3d with SetChargeModeRequest; success means the result text "1".
     */
    public SetChargeModeResponse(int seq) {
        super(seq, 0x3d);
    }
}
