/*
 * Stand-in: g is a helper that a shrinker merged into the library package androidx.appcompat; no real
 * release of that library has it. The precompiled DRE templates call it: list entry reads.
 */
package androidx.appcompat;

public final class g {

    private g() {
    }

    /** The value at {@code path} below entry {@code index} of {@code list}, or null. */
    public static Object b(int index, Object list, String... path) {
        return com.dalveren.leego.render.common.ExpRT.entryValueAt(index, list, path);
    }
}
