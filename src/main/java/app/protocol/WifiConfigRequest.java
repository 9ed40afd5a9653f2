/*
 * Request with no payload for command 50, which WifiConfigResponse carries too.
 */
package app.protocol;

public class WifiConfigRequest extends CommandMessage {

    public WifiConfigRequest() {
        super(50);
    }
}
