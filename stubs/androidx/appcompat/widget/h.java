/*
 * Stand-in: h is a helper that a shrinker merged into the library package androidx.appcompat.widget; no real
 * release of that library has it. The precompiled DRE templates call it: path reads.
 */
package androidx.appcompat.widget;

public final class h {

    private h() {
    }

    /** The value at {@code path} below {@code root}, or null where a step is missing. */
    public static Object c(Object root, String... path) {
        return com.dalveren.leego.render.common.ExpRT.valueAt(root, path);
    }
}
