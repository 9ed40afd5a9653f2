/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package app.protocol;

public class ConnectionException extends RuntimeException {
    public ConnectionException(String message) {
        super(message);
    }
}
