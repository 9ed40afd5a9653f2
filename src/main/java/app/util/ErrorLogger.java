/*
 * Shared instance whose logError passes the tag, message and throwable straight to Log.e.
 */
package app.util;

import android.util.Log;

/**
 * Writes an error with its cause to the log.
 */
public final class ErrorLogger {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    private ErrorLogger() {
    }

    public final void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
