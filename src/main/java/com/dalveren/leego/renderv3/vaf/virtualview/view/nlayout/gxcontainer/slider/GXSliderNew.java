package com.dalveren.leego.renderv3.vaf.virtualview.view.nlayout.gxcontainer.slider;

import com.dalveren.leego.dre.base.toggle.DRERuntimeSwitch;
import com.dalveren.leego.renderv3.vaf.framework.VafContext;
import com.dalveren.leego.renderv3.vaf.virtualview.DRERenderSDK;

/** The slider container's breadcrumb log, which its toggle turns on. */
public final class GXSliderNew {
    private GXSliderNew() {
    }

    public static boolean enableSliderNewAPTLog() {
        return DRERuntimeSwitch.INSTANCE.isRuntimeToggleOn("dre_slider_new_apt_log");
    }

    public static void gxSliderNewAPTLog(VafContext context, String message) {
        DRERenderSDK.INSTANCE.log("GXSliderNew", context == null ? message : context.getDreBundleName() + " " + message);
    }
}
