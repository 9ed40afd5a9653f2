/*
 * Request with no payload for command 115, which WifiApListResponse carries too.
 */
package app.protocol;

public class WifiApListRequest extends CommandMessage {

    public WifiApListRequest() {
        super(115);
    }
}
