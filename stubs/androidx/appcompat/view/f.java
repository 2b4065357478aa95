/*
 * Stand-in: f is a helper that a shrinker merged into the library package androidx.appcompat.view; no real
 * release of that library has it. The precompiled DRE templates call it: list entry tests.
 */
package androidx.appcompat.view;

public final class f {

    private f() {
    }

    /** Whether {@code key} of entry {@code index} of {@code list} equals {@code expected}. */
    public static boolean h(int index, Object list, String key, Object expected) {
        return com.dalveren.leego.render.common.ExpRT.looseEquals(com.dalveren.leego.render.common.ExpRT.entryValueAt(index, list, key), expected);
    }
}
