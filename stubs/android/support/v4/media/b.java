/*
 * Stand-in: b is a helper that a shrinker merged into the library package android.support.v4.media; no real
 * release of that library has it. The precompiled DRE templates call it: path reads.
 */
package android.support.v4.media;

public final class b {

    private b() {
    }

    /** The value at {@code path} below {@code root}, or null where a step is missing. */
    public static Object a(Object root, String... path) {
        return com.dalveren.leego.render.common.ExpRT.valueAt(root, path);
    }
}
