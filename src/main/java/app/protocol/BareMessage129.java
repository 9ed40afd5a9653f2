/*
 * A command with code 129 that adds no fields or payload.
 */
package app.protocol;

public class BareMessage129 extends CommandMessage {

    public BareMessage129() {
        super(129);
    }

}
