/*
 * Stand-in for androidx.viewbinding:viewbinding, which is not served on Maven Central. Only the members that the project's view bindings call are here.
 */
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Finds a binding's views under its root.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * findChildViewById under the shrunk name that the project's bindings call: the first view
     * with the id among the root's descendants (not the root itself), or null.
     */
    public static <T extends View> T a(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
