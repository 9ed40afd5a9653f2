/*
 * A command with code 66 that adds no fields or payload.
 */
package app.protocol;

public class BareMessage66 extends CommandMessage {

    public BareMessage66() {
        super(66);
    }
}
