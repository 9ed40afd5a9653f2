/*
 * Binds the search_list layout: four buttons, a text input, a SwipeRefreshLayout, a RecyclerView,
 * a toolbar and a text view become typed fields. Callers inflate the layout or bind an existing
 * tree; either way bind resolves nine child IDs in a fixed order, builds the instance, and throws
 * naming the first absent ID if any lookup fails.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ixsadex.cptool.R;

/** View binding for a layout with a LinearLayout root. */
public final class SearchListBinding {
  private final LinearLayout root;

  public final Button firstButton;

  public final Button secondButton;

  public final Button thirdButton;

  public final Button fourthButton;

  /**
   * etRfid holds the child with ID searchInput; the constructor receives it as searchInput and
   * stores it under this field name.
   */
  public final EditText etRfid;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * Typed as RecyclerView under ID listView, so the layout must declare a RecyclerView with that
   * ID or the cast in bind throws.
   */
  public final RecyclerView listView;

  public final Toolbar toolbar;

  /**
   * Holds the child with ID titleText.
   */
  public final TextView emptyText;

  private SearchListBinding(@NonNull LinearLayout root, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull Button fourthButton,
      @NonNull EditText searchInput, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull RecyclerView listView, @NonNull Toolbar toolbar, @NonNull TextView emptyText) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.etRfid = searchInput;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so placing the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root, not parent;
    // parent, if given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null; e.g. if the first three buttons
    // resolve but fourthButton does not, id holds R.id.fourthButton and searchInput is never
    // looked up.
    missingId: {
      id = R.id.firstButton;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourthButton;
      Button fourthButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      // Constructed only after all nine lookups succeed, so no field of the result is null.
      return new SearchListBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton,
          fourthButton, searchInput, refreshLayout, listView, toolbar, emptyText);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
