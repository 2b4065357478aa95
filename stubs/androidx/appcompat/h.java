/*
 * Stand-in: h is a helper that a shrinker merged into the library package androidx.appcompat; no real
 * release of that library has it. The precompiled DRE templates call it: path reads.
 */
package androidx.appcompat;

public final class h {

    private h() {
    }

    /** The value at {@code path} below {@code root}, to read further from. */
    public static com.dalveren.leego.render.common.ExpRT b(Object root, String... path) {
        return com.dalveren.leego.render.common.ExpRT.create(com.dalveren.leego.render.common.ExpRT.valueAt(root, path));
    }
}
