/*
 * A CommandMessage whose only setting is the command code 0x3c.
 */
package app.protocol;

public class RebootCommand extends CommandMessage {
    public RebootCommand() {
        super(0x3c);
    }
}
