/*
 * A command with code 77 that adds no fields or payload.
 */
package app.protocol;

public class BareMessage77 extends CommandMessage {

    public BareMessage77() {
        super(77);
    }
}
