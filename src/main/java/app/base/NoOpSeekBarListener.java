/*
 * Seek bar listener base that ignores touch start and stop after null-checking the bar, so
 * subclasses need only implement onProgressChanged.
 */
package app.base;

import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

public abstract class NoOpSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
