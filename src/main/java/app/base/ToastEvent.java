/*
 * Immutable toast request holding whether to show it, its text and a duration; ToastViewModel
 * publishes instances of it through a state flow.
 */
package app.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToastEvent {
    private final boolean visible;
    private final String message;
    private final int duration;

    public ToastEvent(boolean visible, String message, int duration) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.visible = visible;
        this.message = message;
        this.duration = duration;
    }

    public final int getDuration() {
        return duration;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean getVisible() {
        return visible;
    }

    // Bits of mask select the defaults: 1 = visible, 2 = message, 4 = duration.
    public ToastEvent(boolean visible, String message, int duration, int mask, DefaultConstructorMarker marker) {
        // Example: mask 7 gives (false, "", -1), the hidden state the view model starts with and
        // resets to; with bit 2 clear, a null message is rejected by the delegated constructor.
        this((mask & 1) != 0 ? false : visible, (mask & 2) != 0 ? "" : message, (mask & 4) != 0 ? -1 : duration);
    }
}
