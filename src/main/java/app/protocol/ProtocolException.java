/*
 * An unchecked exception that carries a numeric protocol code with its message.
 */
package app.protocol;

public class ProtocolException extends RuntimeException {

    public ProtocolException(int code, String message) {
        super(message);
        this.code = code;
    }

    public boolean isRejected() {
        // True only for code 226.
        return code == 226;
    }

    private final int code;
}
