/*
 * Binds the toolbar_header layout in the same way on a smaller scale. inflate builds the tree and
 * calls bind, which finds a Toolbar and three TextViews by id and throws NullPointerException
 * naming the first id that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.ixsadex.cptool.R;

public final class ToolbarHeaderBinding {
    private final LinearLayout rootView;

    public final Toolbar toolbar;

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    private ToolbarHeaderBinding(LinearLayout rootView, Toolbar toolbar, TextView primaryText,
            TextView secondaryText, TextView tertiaryText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ToolbarHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ToolbarHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Same inflate-then-add pattern as the settings binding: parent supplies LayoutParams and
        // addView does the attaching. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.toolbar_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarHeaderBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.titleText;
            // primaryText is looked up under R.id.titleText. The layout must define titleText, or
            // this step fails.
            TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = R.id.secondaryText;
            TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = R.id.tertiaryText;
            TextView tertiaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }

            return new ToolbarHeaderBinding((LinearLayout) rootView, toolbar, primaryText,
                    secondaryText, tertiaryText);
        }
        // The id left in place by the last step names the missing view. For example, it is
        // R.id.secondaryText when that lookup is the first to fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
