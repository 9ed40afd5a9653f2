/*
 * Binds the message_form layout: a submit button, a text input, an attachment container, a toolbar
 * and two text views become typed fields. Both inflate overloads funnel into bind, which resolves
 * the six children by ID in a fixed order. bind can also wrap a view tree inflated elsewhere, as
 * long as every one of those IDs is present beneath it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.ixsadex.cptool.R;

/** View binding for a layout with a LinearLayout root. */
public final class MessageFormBinding {
  private final LinearLayout root;

  /**
   * These public final fields are assigned only in the private constructor, which bind calls after
   * every lookup succeeds, so none of them is null.
   */
  public final Button submitButton;

  public final EditText messageInput;

  public final LinearLayout attachmentLayout;

  public final Toolbar toolbar;

  public final TextView titleText;

  public final TextView footerText;

  private MessageFormBinding(@NonNull LinearLayout root, @NonNull Button submitButton,
      @NonNull EditText messageInput, @NonNull LinearLayout attachmentLayout,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView footerText) {
    this.root = root;
    this.submitButton = submitButton;
    this.messageInput = messageInput;
    this.attachmentLayout = attachmentLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageFormBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies the missing view;
    // e.g. a layout lacking only footerText leaves id at R.id.footerText after five successful
    // lookups.
    missingId: {
      id = R.id.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.messageInput;
      EditText messageInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.attachmentLayout;
      LinearLayout attachmentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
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

      id = R.id.footerText;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new MessageFormBinding((LinearLayout) rootView, submitButton, messageInput,
          attachmentLayout, toolbar, titleText, footerText);
    }
    // The message uses the resource name rather than the raw integer, so the failure names the ID
    // as written in resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
