/*
 * Returns View, unlike androidx's generic version, so callers must cast the result.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stands in for androidx.viewbinding's ViewBindings, which is not served: finds the view with the
 * given id among the root's descendants, the root itself left out.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /** Returns null when the root is not a ViewGroup or no child holds a view with this id. */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
