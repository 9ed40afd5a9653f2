/*
 * A CommandMessage whose only setting is the command code 0x83.
 */
package app.protocol;

public class ResetCommand extends CommandMessage {
    public ResetCommand() {
        super(0x83);
    }
}
