/*
 * Binds the settings_form2 layout: a save button, three text inputs, two spinners, two switches, a
 * toolbar and two text views become typed fields. inflate builds the tree from
 * R.layout.settings_form2 and hands it to bind, which can also wrap a tree built elsewhere. bind
 * resolves eleven IDs in a fixed order, constructs the instance only when all exist, and otherwise
 * throws naming the first absent ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.ixsadex.cptool.R;

/** View binding for a layout with a LinearLayout root. */
public final class SettingsFormBinding2 {
  /**
   * Stored as a LinearLayout because bind casts rootView to that type; getRoot returns it
   * unchanged.
   */
  private final LinearLayout root;

  public final Button saveButton;

  public final EditText nameInput;

  public final EditText emailInput;

  public final EditText phoneInput;

  /**
   * spMeterBaud holds the spinner with ID countrySpinner, passed in as the constructor's
   * countrySpinner parameter.
   */
  public final Spinner spMeterBaud;

  /**
   * spPhaseType holds the spinner with ID stateSpinner.
   */
  public final Spinner spPhaseType;

  public final SwitchCompat notifySwitch;

  public final SwitchCompat darkModeSwitch;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView subtitleText;

  private SettingsFormBinding2(@NonNull LinearLayout root, @NonNull Button saveButton,
      @NonNull EditText nameInput, @NonNull EditText emailInput, @NonNull EditText phoneInput,
      @NonNull Spinner countrySpinner, @NonNull Spinner stateSpinner,
      @NonNull SwitchCompat notifySwitch, @NonNull SwitchCompat darkModeSwitch,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.spMeterBaud = countrySpinner;
    this.spPhaseType = stateSpinner;
    this.notifySwitch = notifySwitch;
    this.darkModeSwitch = darkModeSwitch;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so adding it anywhere is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent so inflate returns the root view itself;
    // a true value would return parent, and bind would search from and cast the wrong view.
    View root = inflater.inflate(R.layout.settings_form2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding2 bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first; on a null result the break jumps past the return with id
    // still naming that view, e.g. a missing stateSpinner after five found views leaves id at
    // R.id.stateSpinner.
    missingId: {
      id = R.id.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.nameInput;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.countrySpinner;
      // The Spinner cast applies to whatever view carries this ID, so a non-Spinner there throws
      // ClassCastException before the null check.
      Spinner countrySpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (countrySpinner == null) {
        break missingId;
      }

      id = R.id.stateSpinner;
      Spinner stateSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (stateSpinner == null) {
        break missingId;
      }

      id = R.id.notifySwitch;
      SwitchCompat notifySwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.darkModeSwitch;
      SwitchCompat darkModeSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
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

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SettingsFormBinding2((LinearLayout) rootView, saveButton, nameInput, emailInput,
          phoneInput, countrySpinner, stateSpinner, notifySwitch, darkModeSwitch, toolbar,
          titleText, subtitleText);
    }
    // The NullPointerException carries the resource name of the first missing ID rather than the
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
