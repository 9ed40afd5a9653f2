/*
 * Request with no payload for command 65, which NetStatusResponse carries too.
 */
package app.protocol;

public class NetStatusRequest extends CommandMessage {

    public NetStatusRequest() {
        super(65);
    }
}
