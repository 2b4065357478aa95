/*
 * Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which is not served on Maven Central; the annotations, Observable and CallbackRegistry come from the served databinding-common jar. Only the members that the project's generated bindings call are here.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a data-bound layout and makes its generated binding through the app's mapper.
 */
public class DataBindingUtil {
    /** Read, and not used, under this shrunk name by the project's generated bindings. */
    public static final int a = 0;

    private static final DataBinderMapper sMapper = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent, DataBindingComponent component) {
        int startChildren = attachToParent && parent != null ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            return bindToAddedViews(component, parent, startChildren, layoutId);
        }
        return bind(view, layoutId, component);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(View root, int layoutId, DataBindingComponent component) {
        return (T) sMapper.getDataBinder(component, root, layoutId);
    }

    /** The binding of the views that were added to the parent from startChildren on. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
                                                                 int startChildren, int layoutId) {
        int added = parent.getChildCount() - startChildren;
        if (added == 1) {
            return bind(parent.getChildAt(startChildren), layoutId, component);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(i + startChildren);
        }
        return (T) sMapper.getDataBinder(component, views, layoutId);
    }
}
