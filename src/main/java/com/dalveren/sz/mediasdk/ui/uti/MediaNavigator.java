package com.dalveren.sz.mediasdk.ui.uti;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.data.SSZTrimEntranceBean;
import com.dalveren.sz.mediasdk.mediautils.utils.log.Logger;
import com.dalveren.sz.mediasdk.mediautils.utils.view.ToastUtils;

/** Opens the media pages that the picker leads to. */
public final class MediaNavigator {
    private MediaNavigator() {
    }

    /** This app has no trimmer page (MediaSdkSwitches turns it off), so the user is told. */
    public static void openTrimmer(FragmentActivity activity, SSZTrimEntranceBean bean) {
        Logger.w("MediaNavigator", "trimmer not available for " + (bean.localMedia == null ? null : bean.localMedia.getPath()));
        if (activity != null) {
            ToastUtils.show(activity, "Videos must be at most " + bean.maxDuration / 1000 + " seconds long");
        }
    }
}
