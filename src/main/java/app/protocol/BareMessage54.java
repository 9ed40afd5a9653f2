/*
 * A command with code 54 that adds no fields or payload.
 */
package app.protocol;

public class BareMessage54 extends CommandMessage {

    public BareMessage54() {
        super(54);
    }
}
