/*
 * Provides an empty static method for call sites that need no action.
 */
package com.dalveren.bke.biz.user.ui;

public final class NoOpUtils {

    public static void noOp() {
    }
}
