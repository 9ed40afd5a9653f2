/*
 * Wraps an included panel's root LinearLayout without looking up any children, so binding can
 * never fail on a missing view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/** View binding for the panel that the settings form includes; it has no child views. */
public final class IncludedPanelBinding {
  private final LinearLayout root;

  private IncludedPanelBinding(@NonNull LinearLayout root) {
    this.root = root;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludedPanelBinding bind(@NonNull View rootView) {
    // A null root is rejected by name before the cast. A root that is not a LinearLayout fails at
    // the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludedPanelBinding((LinearLayout) rootView);
  }
}
