/*
 * Stand-in for androidx.viewbinding:viewbinding, which is not served on Maven Central. Only the members that the project's view bindings call are here.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A generated binding of a layout: it holds the layout's root view.
 */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
