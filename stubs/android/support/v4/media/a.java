/*
 * Stand-in: a is a helper that a shrinker merged into the library package android.support.v4.media; no real
 * release of that library has it. The precompiled DRE templates call it: list entry tests.
 */
package android.support.v4.media;

public final class a {

    private a() {
    }

    /** Whether the value at {@code path} below entry {@code index} of {@code list} is true. */
    public static boolean j(int index, Object list, String... path) {
        return com.dalveren.leego.render.common.ExpRT.isTrue(com.dalveren.leego.render.common.ExpRT.entryValueAt(index, list, path));
    }
}
