/*
 * Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which is not served on Maven Central; the annotations, Observable and CallbackRegistry come from the served databinding-common jar. Only the members that the project's generated bindings call are here.
 */
package androidx.databinding;

/**
 * A value whose observers are told when set() changes it.
 */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField() {
    }

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }

    /** The value, as the screens read it under the property name. */
    public T getValue() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
