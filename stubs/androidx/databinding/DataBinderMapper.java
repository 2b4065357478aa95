/*
 * Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which is not served on Maven Central; the annotations, Observable and CallbackRegistry come from the served databinding-common jar. Only the members that the project's generated bindings call are here.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id to its generated binding. A module's generated mapper knows its own layouts and
 * names the mappers of the modules it depends on.
 */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
