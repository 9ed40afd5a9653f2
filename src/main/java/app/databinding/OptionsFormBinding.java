/*
 * Binds the options_form layout, which holds two buttons, a password field of a custom toggle
 * type, an autocomplete address field, a frame, a nested layout, two spinners, three switches, a
 * toolbar and three text views. Callers get an instance either from inflate, which builds the tree
 * from R.layout.options_form, or from bind on an existing tree. bind checks fifteen child IDs in a
 * fixed order and only then runs the private constructor, so no field of a returned binding is
 * null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.ixsadex.cptool.widget.PasswordToggleEditText;
import com.ixsadex.cptool.R;

/** View binding for a layout with a LinearLayout root. */
public final class OptionsFormBinding {
  private final LinearLayout root;

  public final Button applyButton;

  public final Button resetButton;

  /**
   * Typed as PasswordToggleEditText, so the layout must declare that class under ID passwordInput
   * or the cast in bind throws.
   */
  public final PasswordToggleEditText passwordInput;

  public final AutoCompleteTextView addressInput;

  public final FrameLayout containerFrame;

  public final LinearLayout optionsLayout;

  public final Spinner typeSpinner;

  public final Spinner sizeSpinner;

  public final SwitchCompat enableSwitch;

  public final SwitchCompat autoSaveSwitch;

  /**
   * Filled from the child with ID alertSwitch; subtitleText and footerText likewise come from the
   * IDs detailText and noteText.
   */
  public final SwitchCompat notifySwitch;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView footerText;

  private OptionsFormBinding(@NonNull LinearLayout root, @NonNull Button applyButton,
      @NonNull Button resetButton, @NonNull PasswordToggleEditText passwordInput,
      @NonNull AutoCompleteTextView addressInput, @NonNull FrameLayout containerFrame,
      @NonNull LinearLayout optionsLayout, @NonNull Spinner typeSpinner, @NonNull Spinner sizeSpinner,
      @NonNull SwitchCompat enableSwitch, @NonNull SwitchCompat autoSaveSwitch,
      @NonNull SwitchCompat notifySwitch, @NonNull Toolbar toolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView footerText) {
    this.root = root;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.passwordInput = passwordInput;
    this.addressInput = addressInput;
    this.containerFrame = containerFrame;
    this.optionsLayout = optionsLayout;
    this.typeSpinner = typeSpinner;
    this.sizeSpinner = sizeSpinner;
    this.enableSwitch = enableSwitch;
    this.autoSaveSwitch = autoSaveSwitch;
    this.notifySwitch = notifySwitch;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OptionsFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root is neither given a
    // parent's layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToRoot false: with true, inflate would return parent instead of
    // the new root, and bind would then search from and cast the wrong view.
    View root = inflater.inflate(R.layout.options_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for error reporting: the first missing ID in this sequence is the one
    // named in the exception, since each break skips all later lookups.
    missingId: {
      id = R.id.applyButton;
      Button applyButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      // The cast runs before the null check, so a view of another class under this ID throws
      // ClassCastException instead of the missing-ID error.
      PasswordToggleEditText passwordInput = (PasswordToggleEditText) ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      AutoCompleteTextView addressInput = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.containerFrame;
      FrameLayout containerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = R.id.optionsLayout;
      LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      Spinner typeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = R.id.sizeSpinner;
      Spinner sizeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (sizeSpinner == null) {
        break missingId;
      }

      id = R.id.enableSwitch;
      SwitchCompat enableSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (enableSwitch == null) {
        break missingId;
      }

      id = R.id.autoSaveSwitch;
      SwitchCompat autoSaveSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (autoSaveSwitch == null) {
        break missingId;
      }

      id = R.id.alertSwitch;
      SwitchCompat notifySwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new OptionsFormBinding((LinearLayout) rootView, applyButton, resetButton,
          passwordInput, addressInput, containerFrame, optionsLayout, typeSpinner, sizeSpinner,
          enableSwitch, autoSaveSwitch, notifySwitch, toolbar, titleText, subtitleText,
          footerText);
    }
    // getResourceName on the failing ID yields its qualified resource name, e.g. a missing
    // noteText is reported by a name ending in id/noteText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
