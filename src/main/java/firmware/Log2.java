package firmware;

/**
 * Logging stub; both methods do nothing.
 */
public abstract class Log2 {
    static void info(String tag, String msg) {}

    /**
     * Upload errors that are retried are passed only here, not to any listener.
     */
    static void error(String tag, String msg, Throwable t) {}
}
