/*
 * Binds the refresh_list layout, where a SwipeRefreshLayout, a RecyclerView, a content container,
 * two buttons, a toolbar and two text views become typed fields. inflate produces the view tree
 * and always finishes by calling bind, while bind alone can wrap a tree that already exists. bind
 * resolves eight children in order and builds the instance only when all are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ixsadex.cptool.R;

/** View binding for a layout with a LinearLayout root. */
public final class RefreshListBinding {
  private final LinearLayout root;

  public final Button cancelButton;

  public final Button confirmButton;

  public final LinearLayout contentLayout;

  public final SwipeRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * Holds the child with ID captionText.
   */
  public final TextView subtitleText;

  private RefreshListBinding(@NonNull LinearLayout root, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull LinearLayout contentLayout,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height have no parent to produce layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, keeping the returned view the
    // layout root that bind expects; parent.addView then does the attaching.
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break carries the missing ID out of the block;
    // e.g. with cancelButton and confirmButton present and contentLayout absent, id is
    // R.id.contentLayout when the block exits.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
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
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout, matching the type of the root field.
      return new RefreshListBinding((LinearLayout) rootView, cancelButton, confirmButton,
          contentLayout, refreshLayout, recyclerView, toolbar, titleText, subtitleText);
    }
    // Only a break reaches this line, since the block otherwise returns; id there is the first ID
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
