/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package app.protocol;

public class CommandException extends RuntimeException {
    public CommandException(String message) {
        super(message);
    }
}
