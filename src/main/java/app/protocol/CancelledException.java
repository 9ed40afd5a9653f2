/*
 * Carries the fixed message "Cancelled". It is unchecked, so callers need not declare it.
 */
package app.protocol;

/**
 * A request dropped before its reply: not connected, or the link went down.
 */
public class CancelledException extends RuntimeException {

    public CancelledException() {
        super("Cancelled");
    }
}
