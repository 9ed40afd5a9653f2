/*
 * A command with code 52 that adds no fields or payload.
 */
package app.protocol;

public class BareMessage52 extends CommandMessage {

    public BareMessage52() {
        super(52);
    }
}
