/*
 * Holds screen-height breakpoints and a ladder of padding sizes, both in dp, which
 * DynamicSpaceHelper compares and applies to spacer views.
 */
package com.dalveren.bke.biz.sdk.container.user.constant;

/**
 * 全局通用高度
 */
public interface UiConstant {

    public interface SCREEN_DP {
        int SCREEN_DP1 = 667;
        int SCREEN_DP2 = 812;
    }

    public interface PADDING {
        int PADDING1 = 0;
        int PADDING2 = 12;
        int PADDING3 = 20;
        int PADDING4 = 28;
        int PADDING5 = 32;
        int PADDING6 = 36;
        int PADDING7 = 40;
        int PADDING8 = 56;
    }

}
