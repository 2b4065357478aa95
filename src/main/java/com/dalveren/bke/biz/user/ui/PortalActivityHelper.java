/*
 * Shared static implementation behind IPortalActivity's defaults; CustomerServiceBeginHelper and
 * SetPwdHelper also reach it for updateUI. No method here reads its arguments: the void methods do
 * nothing, initNotice and updateUI return false, and getNoticeScene returns an empty string.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.lib.commonui.BaseActivity;

public final class PortalActivityHelper {

    public static void initContentView(IPortalActivity iPortalActivity, Activity surface, Bundle bundle) {

    }

    public static boolean initNotice(IPortalActivity iPortalActivity, BaseActivity baseActivity, String parentID, View title, TextView content) {

        return false;
    }

    public static String getNoticeScene(IPortalActivity iPortalActivity) {

        return "";
    }

    /**
     * Three page types send updateUI here, so changing this result changes all of them at once.
     */
    public static boolean updateUI(IPortalActivity iPortalActivity, Activity surface, androidx.databinding.ViewDataBinding viewDataBinding, ViewModel baseViewModel, BaseModelData baseModelData) {


        return false;
    }


    public static void autoFinger(IPortalActivity iPortalActivity, Activity surface) {

    }

    public static void processIdleMessage(IPortalActivity iPortalActivity, Activity activity) {
    }
}
