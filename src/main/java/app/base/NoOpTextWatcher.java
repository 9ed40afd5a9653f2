/*
 * Text watcher base whose before- and on-change callbacks only null-check the text, leaving
 * afterTextChanged as the one method subclasses must write.
 */
package app.base;

import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;

public abstract class NoOpTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
