/*
 * A command with code 37 that adds no fields or payload.
 */
package app.protocol;

public class BareMessage37 extends CommandMessage {

    public BareMessage37() {
        super(37);
    }
}
