/*
 * Returns the fixed text "000"; the delegate argument is never read.
 */
package com.dalveren.bke.biz.sdk.rename.module;

public final class ZeroTextUtils {

    public static String getZeroText(DBNumKeyboardModule.DBNumKeyBoardModuleDelegate delegate) {
        return "000";
    }

}
