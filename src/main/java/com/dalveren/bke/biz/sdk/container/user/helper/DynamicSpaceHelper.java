/*
 * Sets the height of spacer views from the device's screen height in dp, so vertical gaps grow on
 * taller screens. The screen height in pixels is converted to dp and compared with the 667 and 812
 * breakpoints in UiConstant. The chosen padding is then converted back to pixels and written into
 * the view's layout height.
 */
package com.dalveren.bke.biz.sdk.container.user.helper;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalveren.bke.biz.sdk.container.user.constant.SpaceType;
import com.dalveren.bke.biz.sdk.container.user.constant.UiConstant;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.lib.toolkit.util.ScreenUtils;

/**
 * 动态空间工具类
 */
public class DynamicSpaceHelper {
    private static final String TAG = "DynamicSpaceHelper";

    /**
     * The view must sit inside a RelativeLayout, since its layout params are cast to
     * RelativeLayout.LayoutParams; when no branch matches, the view keeps its existing height.
     */
    public static void initDynamicSpace(Activity activity, View view, SpaceType spaceType) {
        AdapterCore.getLogHandler().v(TAG, "initDynamicSpace:" + activity + "   view:" + view + "   spaceType:" + spaceType);
        // dp = px / (dpi / 160)
        int realDp = DensityUtils.px2dip(activity, ScreenUtils.getScreenHeight2(activity));
        AdapterCore.getLogHandler().v(TAG, "realDp:" + realDp);
        // A non-positive height means the screen size could not be measured, so the view is left
        // unchanged.
        if (realDp <= 0 || view == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Example: a screen 740 dp tall falls in (667, 812], so a TOP spacer becomes 12 dp; at 900
        // dp it becomes 32 dp; at exactly 667 dp none of TOP, MIDDLE or END changes anything.
        if (spaceType == SpaceType.TOP) {
            if (realDp > UiConstant.SCREEN_DP.SCREEN_DP1 && realDp <= UiConstant.SCREEN_DP.SCREEN_DP2) {
                int dp = (int) (UiConstant.PADDING.PADDING2);
                layoutParams.height = DensityUtils.dip2px(activity, dp);
                view.setLayoutParams(layoutParams);
            } else if (realDp > UiConstant.SCREEN_DP.SCREEN_DP2) {
                int dp = (int) (UiConstant.PADDING.PADDING5);
                layoutParams.height = DensityUtils.dip2px(activity, dp);
                view.setLayoutParams(layoutParams);
            }
        } else if (spaceType == SpaceType.MIDDLE) {
            if (realDp > UiConstant.SCREEN_DP.SCREEN_DP1 && realDp <= UiConstant.SCREEN_DP.SCREEN_DP2) {
                // The login screen gets larger middle gaps than other screens: 40 dp versus 28 dp
                // in this range, and 56 dp versus 40 dp above 812 dp.
                int dp = (activity instanceof LoginActivity) ? (int) (UiConstant.PADDING.PADDING7) : (int) (UiConstant.PADDING.PADDING4);
                layoutParams.height = DensityUtils.dip2px(activity, dp);
                view.setLayoutParams(layoutParams);
            } else if (realDp > UiConstant.SCREEN_DP.SCREEN_DP2) {
                int dp = (activity instanceof LoginActivity) ? (int) (UiConstant.PADDING.PADDING8) : (int) (UiConstant.PADDING.PADDING7);
                layoutParams.height = DensityUtils.dip2px(activity, dp);
                view.setLayoutParams(layoutParams);
            }
        } else if (spaceType == SpaceType.END) {
            if (realDp > UiConstant.SCREEN_DP.SCREEN_DP1 && realDp <= UiConstant.SCREEN_DP.SCREEN_DP2) {
                int dp = (int) (UiConstant.PADDING.PADDING3);
                layoutParams.height = DensityUtils.dip2px(activity, dp);
                view.setLayoutParams(layoutParams);
            } else if (realDp > UiConstant.SCREEN_DP.SCREEN_DP2) {
                int dp = (int) (UiConstant.PADDING.PADDING6);
                layoutParams.height = DensityUtils.dip2px(activity, dp);
                view.setLayoutParams(layoutParams);
            }
        } else if (spaceType == SpaceType.ZERO) {
            // ZERO acts only below 667 dp, collapsing the spacer to zero height; at 667 dp or
            // taller it does nothing.
            if (realDp < UiConstant.SCREEN_DP.SCREEN_DP1) {
                int dp = (int) (UiConstant.PADDING.PADDING1);
                layoutParams.height = DensityUtils.dip2px(activity, dp);
                view.setLayoutParams(layoutParams);
            }
        }

    }
}
