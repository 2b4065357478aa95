/*
 * Stand-in: b is a helper that a shrinker merged into the library package androidx.emoji.text; no real
 * release of that library has it. The precompiled DRE templates call it: list entry reads.
 */
package androidx.emoji.text;

public final class b {

    private b() {
    }

    /** The value at {@code path} below entry {@code index} of {@code list}, or null. */
    public static Object a(int index, Object list, String... path) {
        return com.dalveren.leego.render.common.ExpRT.entryValueAt(index, list, path);
    }
}
