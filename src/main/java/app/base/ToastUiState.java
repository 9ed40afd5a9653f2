/*
 * Immutable UI state pairing a message with whether it has been shown, compared by value so state
 * flows and markShown can detect equal states. The mask constructor and copy$default mirror Kotlin
 * default and copy arguments.
 */
package app.base;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ToastUiState {
    private final String message;
    private final boolean shown;

    public ToastUiState(String message, boolean shown) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.shown = shown;
    }

    // Bits of mask keep the current values: 1 = message, 2 = shown.
    public static ToastUiState copy$default(ToastUiState state, String message, boolean shown, int mask, Object unused) {
        // Example: markShown passes mask 1 with message null and shown true, so the current
        // message is kept and only shown changes; leaving bit 1 clear with a null message fails in
        // copy.
        if ((mask & 1) != 0) {
            message = state.message;
        }
        if ((mask & 2) != 0) {
            shown = state.shown;
        }
        return state.copy(message, shown);
    }

    public final ToastUiState copy(String message, boolean shown) {
        Intrinsics.checkNotNullParameter(message, "message");
        return new ToastUiState(message, shown);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ToastUiState)) return false;
        ToastUiState that = (ToastUiState) other;
        if (!Intrinsics.areEqual(message, that.message)) return false;
        return shown == that.shown;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean getShown() {
        return shown;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order equals compares them, so equal states share a
        // hash.
        int result = message.hashCode();
        return (result * 31) + Boolean.hashCode(shown);
    }

    @Override
    public String toString() {
        boolean isShown = shown;
        return "ToastUiState(message=" + message + ", shown=" + isShown + ")";
    }

    // Bits of mask select the defaults: 1 = message, 2 = shown.
    public ToastUiState(String message, boolean shown, int mask, DefaultConstructorMarker marker) {
        // Mask 3 gives ("", false), the view model's starting state.
        this((mask & 1) != 0 ? "" : message, (mask & 2) != 0 ? false : shown);
    }
}
