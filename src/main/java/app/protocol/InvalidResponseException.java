/*
 * Unchecked error for a reply that cannot be accepted, with either a default message or one given
 * by the caller.
 */
package app.protocol;

public class InvalidResponseException extends RuntimeException {

    public InvalidResponseException() {
        super("Invalid response");
    }

    public InvalidResponseException(String message) {
        super(message);
    }
}
