package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

public final class DBNumKeyboardDefaults {

    /**
     * Ignores its argument and always returns "000".
     */
    public static String getDefaultCode(DBNumKeyboardModule.DBNumKeyBoardModuleDelegate view) {
        return "000";
    }
}
