/*
 * A command with code 99 that adds no fields or payload.
 */
package app.protocol;

public class BareMessage99 extends CommandMessage {

    public BareMessage99() {
        super(99);
    }
}
