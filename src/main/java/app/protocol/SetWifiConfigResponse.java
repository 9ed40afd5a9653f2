/*
 * Reply to the Wi-Fi write, with all its decoding inherited from StringReply.
 */
package app.protocol;

public class SetWifiConfigResponse extends StringReply {

    /**
     * Shares type 0x31 with SetWifiConfigRequest; success means the result text "1".
     */
    public SetWifiConfigResponse(int seq) {
        super(seq, 0x31);
    }
}
