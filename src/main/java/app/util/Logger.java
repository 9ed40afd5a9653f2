/*
 * Sends user messages to both the log and a Toast from any thread. It also hooks text fields so
 * that their edits are logged by length only.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import app.base.NoOpTextWatcher;

import com.ixsadex.cptool.MyApplication;

/**
 * Writes messages to the log and shows them to the user as a Toast. The members are static, so
 * Java reaches them through INSTANCE and Kotlin through the class name.
 */
public final class Logger {
    public static final Logger INSTANCE = new Logger();
    /**
     * Every entry is logged under this tag: messages at info level and field edits at debug level.
     */
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void log(String message) {
        // Throwable.getMessage() may be null, so null is logged and shown as "null".
        final String text = String.valueOf(message);
        Log.i(TAG, text);
        // A Toast needs the main thread; callbacks from timers and Bluetooth come on others.
        Runnable show = () -> Toast.makeText(MyApplication.Companion.getInstance(), text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            // Posting means the Toast appears later, after the caller has returned.
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void showMessage(String message) {
        log(message);
    }

    /**
     * Logs each change of the field, by id and length only, so a password never reaches the log.
     */
    public static void attach(final EditText editText) {
        // Each call adds one more watcher, so attaching the same field twice logs each change
        // twice.
        editText.addTextChangedListener(new NoOpTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                Log.d(TAG, "field " + editText.getId() + ": " + editable.length() + " chars");
            }
        });
    }

    public static void setupInput(EditText editText) {
        attach(editText);
    }

    public static void setupPasswordField(EditText editText) {
        attach(editText);
    }
}
