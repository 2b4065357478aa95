package com.dalveren.bke.biz.user.tracking;

/**
 * 这个类定义了BKE的Tracker中出现的页面和操作对应的常量类
 */
public class CommonTrackerConstants {
    /**
     * Bke各页面的pageType。
     */
    public interface PAGE {
        /**
         * 输入验证码页面
         */
        String VERIFY_OTP = "verify_otp";
    }

    /**
     * BKE各页面的操作名称。
     */
    public interface OPERATION {
        /**
         * 发送OTP动作
         */
        String ACTION_OTP_CODE_TRIGGERED = "action_otp_code_triggered";
    }
}
