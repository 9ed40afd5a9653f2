/*
 * Static helper that reads an EditText's text as a String; the class cannot be instantiated.
 */
package app.util;

import android.text.Editable;
import android.widget.EditText;

public final class EditTextUtils {
    private EditTextUtils() {
    }

    /**
     * The field's text, untrimmed; "" when it has none.
     */
    public static String getText(EditText editText) {
        Editable text = editText.getText();
        return text == null ? "" : text.toString();
    }
}
