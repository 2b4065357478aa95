/*
 * Reports dialog buttons as vertical whenever DialogUtils.isDialogEnabled() returns true.
 */
package com.dalveren.bke.biz.user.util;

import com.dalveren.bke.lib.commonui.widget.CommonDialog;

public final class ButtonOrientationAdjuster implements CommonDialog.Builder.IAdjustBtnOrientation {

    @Override
    public final boolean isVertical() {
        return DialogUtils.isDialogEnabled();
    }
}
