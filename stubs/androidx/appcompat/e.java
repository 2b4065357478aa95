/*
 * Stand-in: e is a helper that a shrinker merged into the library package androidx.appcompat; no real
 * release of that library has it. The precompiled DRE templates call it: value tests.
 */
package androidx.appcompat;

public final class e {

    private e() {
    }

    /** Whether the value at {@code key1}.{@code key2} equals {@code expected}. */
    public static boolean h(Object root, String key1, String key2, Object expected) {
        return com.dalveren.leego.render.common.ExpRT.looseEquals(com.dalveren.leego.render.common.ExpRT.valueAt(root, key1, key2), expected);
    }
}
