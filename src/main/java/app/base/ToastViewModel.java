package app.base;

import androidx.lifecycle.ViewModel;

import flow.MutableStateFlow;
import flow.StateFlow;
import flow.StateFlowConverter;
import flow.StateFlowFactory;

import runtime.Intrinsics;

public class ToastViewModel extends ViewModel {
    private final StateFlow toast;
    private final StateFlow uiState;
    /**
     * Mask 3 defaults both fields to "" and false. Mask 7 starts the toast hidden, with an empty
     * message and duration -1.
     */
    private final MutableStateFlow mutableUiState = StateFlowFactory.create(new ToastUiState(null, false, 3, null));
    private final MutableStateFlow mutableToast = StateFlowFactory.create(new ToastEvent(false, null, 0, 7, null));

    public ToastViewModel() {
        // Observers get read-only views, so values are set only through this class.
        uiState = StateFlowConverter.asStateFlow(mutableUiState);
        toast = StateFlowConverter.asStateFlow(mutableToast);
    }

    public final void hideToast() {
        mutableToast.setValue(new ToastEvent(false, null, 0, 7, null));
    }

    public final StateFlow getToast() {
        return toast;
    }

    public final StateFlow getUiState() {
        return uiState;
    }

    public final void markShown(ToastUiState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // A state that is no longer current is ignored, so a late call cannot mark a newer message
        // as shown.
        if (Intrinsics.areEqual(state, mutableUiState.getValue())) {
            mutableUiState.setValue(ToastUiState.copy$default(state, null, true, 1, null));
        }
    }

    public final void setUiMessage(String text) {
        // null becomes an empty message because ToastUiState rejects null.
        String value = text == null ? "" : text;
        mutableUiState.setValue(new ToastUiState(value, false));
    }

    public final void showToast(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        mutableToast.setValue(new ToastEvent(true, message, -1));
    }
}
