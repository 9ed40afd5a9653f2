/*
 * Request with no payload for command 62, the 0x3e that ChargeModeResponse carries.
 */
package app.protocol;

public class ChargeModeRequest extends CommandMessage {
    public ChargeModeRequest() {
        super(62);
    }
}
