/*
 * Holds a toast event, set by showToast and reset by hideToast, and a UI message whose shown flag
 * is raised only when the caller passes back the exact current state. Both are exposed read-only
 * over private mutable flows.
 */
package app.base;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.jvm.internal.Intrinsics;

public class ToastViewModel extends ViewModel {
    private final StateFlow<ToastEvent> toast;
    private final StateFlow<ToastUiState> uiState;
    private final MutableStateFlow mutableUiState = StateFlowKt.MutableStateFlow(new ToastUiState(null, false, 3, null));
    private final MutableStateFlow mutableToast = StateFlowKt.MutableStateFlow(new ToastEvent(false, null, 0, 7, null));

    public ToastViewModel() {
        // Field initializers run before the constructor body, so both mutable flows already exist
        // when they are wrapped here.
        uiState = FlowKt.asStateFlow(mutableUiState);
        toast = FlowKt.asStateFlow(mutableToast);
    }

    public final void hideToast() {
        mutableToast.setValue(new ToastEvent(false, null, 0, 7, null));
    }

    public final StateFlow<ToastEvent> getToast() {
        return toast;
    }

    public final StateFlow<ToastUiState> getUiState() {
        return uiState;
    }

    public final void markShown(ToastUiState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // A state that no longer equals the current value, for example after setUiMessage replaced
        // it, is ignored, so a stale confirmation cannot mark a newer message shown.
        if (Intrinsics.areEqual(state, mutableUiState.getValue())) {
            mutableUiState.setValue(ToastUiState.copy$default(state, null, true, 1, null));
        }
    }

    public final void setUiMessage(String text) {
        String value = text == null ? "" : text;
        mutableUiState.setValue(new ToastUiState(value, false));
    }

    public final void showToast(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        mutableToast.setValue(new ToastEvent(true, message, -1));
    }
}
