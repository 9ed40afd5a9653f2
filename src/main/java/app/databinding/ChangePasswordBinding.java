/*
 * Finds the toolbar, both password fields and the submit button in the change-password layout and
 * holds them as typed fields. Binding fails at once when any of them is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.ixsadex.cptool.R;

/** View binding for the change-password layout, which has a LinearLayout root. */
public final class ChangePasswordBinding {
  private final LinearLayout root;

  public final Toolbar toolbar;

  public final EditText etEnterPwd;

  public final EditText etReenterPwd;

  public final Button submitButton;

  private ChangePasswordBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar,
      @NonNull EditText etEnterPwd, @NonNull EditText etReenterPwd, @NonNull Button submitButton) {
    this.root = root;
    this.toolbar = toolbar;
    this.etEnterPwd = etEnterPwd;
    this.etReenterPwd = etReenterPwd;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's XML layout parameters are
    // not applied until the root is added to a parent.
    return bind(inflater.inflate(R.layout.change_password, null, false));
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id naming
    // it. The lookups run in field order, so the first missing view is the one reported.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.etEnterPwd;
      EditText etEnterPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etEnterPwd == null) {
        break missingId;
      }

      id = R.id.etReenterPwd;
      EditText etReenterPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etReenterPwd == null) {
        break missingId;
      }

      // The submit button carries the id the screen's click handler compares against.
      id = R.id.changePasswordButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with a
      // ClassCastException.
      return new ChangePasswordBinding((LinearLayout) rootView, toolbar, etEnterPwd, etReenterPwd,
          submitButton);
    }
    // This is reached only through a break. The numeric id is turned into its resource name, so
    // the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
