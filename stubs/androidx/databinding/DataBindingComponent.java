/*
 * Stand-in for the Android data binding runtime (androidx.databinding:databinding-runtime), which is not served on Maven Central; the annotations, Observable and CallbackRegistry come from the served databinding-common jar. Only the members that the project's generated bindings call are here.
 */
package androidx.databinding;

/**
 * Holds the binding adapters of a binding; the project's bindings use none of their own.
 */
public interface DataBindingComponent {
}
