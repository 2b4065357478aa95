/*
 * Stand-in: x is a helper that a shrinker merged into the library package androidx.room; no real
 * release of that library has it. The precompiled DRE templates call it: path reads.
 */
package androidx.room;

public final class x {

    private x() {
    }

    /** The value at {@code path} below {@code root}, or null where a step is missing. */
    public static Object b(Object root, String... path) {
        return com.dalveren.leego.render.common.ExpRT.valueAt(root, path);
    }
}
