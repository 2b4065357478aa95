/*
 * Stand-in: c is a helper that a shrinker merged into the library package androidx.appcompat; no real
 * release of that library has it. The precompiled DRE templates call it: flag reads.
 */
package androidx.appcompat;

public final class c {

    private c() {
    }

    /** Whether the value at {@code path} is true in the expression language. */
    public static boolean j(Object root, String... path) {
        return com.dalveren.leego.render.common.ExpRT.isTrue(com.dalveren.leego.render.common.ExpRT.valueAt(root, path));
    }
}
