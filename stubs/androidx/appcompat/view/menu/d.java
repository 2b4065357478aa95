/*
 * Stand-in: d is a helper that a shrinker merged into the library package androidx.appcompat.view.menu; no real
 * release of that library has it. The precompiled DRE templates call it: path reads.
 */
package androidx.appcompat.view.menu;

public final class d {

    private d() {
    }

    /** The value at {@code path} below {@code root}, or null where a step is missing. */
    public static Object b(Object root, String... path) {
        return com.dalveren.leego.render.common.ExpRT.valueAt(root, path);
    }
}
