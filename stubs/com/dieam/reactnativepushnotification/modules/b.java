/*
 * Stand-in: b is a helper that a shrinker merged into the library package com.dieam.reactnativepushnotification.modules; no real
 * release of that library has it. The precompiled DRE templates call it: count tests.
 */
package com.dieam.reactnativepushnotification.modules;

public final class b {

    private b() {
    }

    /** Whether {@code value} equals the number {@code expected}. */
    public static boolean d(int expected, Object value) {
        return com.dalveren.leego.render.common.ExpRT.looseEquals(value, expected);
    }
}
