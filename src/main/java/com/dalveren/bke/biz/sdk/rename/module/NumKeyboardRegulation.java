/*
 * Keyboard regulation whose check answers with ShowKbdTask.isAllowed(), so that static call alone
 * decides the result.
 */
package com.dalveren.bke.biz.sdk.rename.module;

import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;

public final class NumKeyboardRegulation implements KeyboardBaseView.RegulationInterface {

    @Override
    public final boolean check() {
        return ShowKbdTask.isAllowed();
    }

}
