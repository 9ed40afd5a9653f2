/*
 * Binds the list_panel layout, exposing a RecyclerView, a toolbar and one text view as typed
 * fields. inflate creates the view tree and hands it to bind, which looks up the three children by
 * ID and throws if any is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ixsadex.cptool.R;

/** View binding for a layout with a LinearLayout root. */
public final class ListPanelBinding {
  private final LinearLayout root;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  /**
   * Holds the child with ID titleText, and recyclerView the one with ID itemList; bind looks each
   * up by those IDs, not by field name.
   */
  public final TextView emptyText;

  private ListPanelBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView emptyText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, which bind casts to LinearLayout;
    // attaching, when asked, is done separately.
    View root = inflater.inflate(R.layout.list_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemList;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ListPanelBinding((LinearLayout) rootView, recyclerView, toolbar, emptyText);
    }
    // Lookups run in the order above, so only the first absent ID is reported even when several
    // are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
