/*
 * Binds the message layout to a single text view: inflate builds the tree and bind looks up
 * messageText, throwing with the ID's resource name if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixsadex.cptool.R;

/** View binding for a layout with a LinearLayout root. */
public final class MessageBinding {
  private final LinearLayout root;

  public final TextView messageText;

  private MessageBinding(@NonNull LinearLayout root, @NonNull TextView messageText) {
    this.root = root;
    this.messageText = messageText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with attachToRoot false so the returned view is the layout root itself;
    // when attachToParent is true it is added to parent afterward.
    View root = inflater.inflate(R.layout.message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes the layout root has that type; any other root
      // fails here with ClassCastException.
      return new MessageBinding((LinearLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
