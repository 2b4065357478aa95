/*
 * Stand-in: a is a helper that a shrinker merged into the library package androidx.concurrent.futures; no real
 * release of that library has it. The precompiled DRE templates call it: list entry reads.
 */
package androidx.concurrent.futures;

public final class a {

    private a() {
    }

    /** The value at {@code path} below entry {@code index} of {@code list}, or null. */
    public static Object c(int index, Object list, String... path) {
        return com.dalveren.leego.render.common.ExpRT.entryValueAt(index, list, path);
    }
}
