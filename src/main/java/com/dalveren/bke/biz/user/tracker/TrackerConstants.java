package com.dalveren.bke.biz.user.tracker;

/**
 * 这个类定义了BKE的Tracker中出现的页面和操作对应的常量类
 */
public class TrackerConstants {


    /**
     * Bke各页面的pageType。
     */
    public interface PAGE {

        /**
         * 帐号注册页面
         */
        String REGISTER_CREATE_PASSWORD = "register_create_password";

        /**
         * 创建密码页面
         */
        String CREATE_PASSWORD = "create_password";

        /**
         * 手机号和密码登录页
         */
        String LOGIN_MOBILE_AND_PW = "login_mobile_and_pw";

        /**
         * PIN登录页
         */
        String LOGIN_PIN_ONLY = "login_pin_only";

        /**
         * 登录页密码页
         */
        String LOGIN_PW_ONLY = "login_pw_only";

        /**
         * 输入验证码页面
         */
        String VERIFY_OTP = "verify_otp";

        /**
         * 介绍页面
         */
        String SIGNUP_PERSONAL_HOME = "signup_personal_home";

        /**
         * 手机号页面
         */
        String SIGNUP_PERSONAL_MOBILE_NUMBER = "signup_personal_mobile_number";

        /**
         * face Verification success page
         */
        String FACIAL_VERIFICATION_SUCCESS = "fv_success";

        /**
         * face Verification camera page
         */
        String FACIAL_VERIFICATION_CAMERA = "fv_camera";

        /**
         * ekyc verify facial page
         */
        String EKYC_VERIFY_FACIAL = "ekyc_verify_facial";

        /**
         * e-statement report page
         */
        String E_STATEMENT_REPORT = "e_statement_report";

        /**
         * face Verification id details page
         */
        String FACIAL_VERIFICATION_DETAIL = "fv_id_details";

        /**
         * face Verification start page
         */
        String FACIAL_VERIFICATION_START = "fv_start";

    }

    /**
     * BKE各页面的操作名称。
     */
    public interface OPERATION {
        /**
         * 发送OTP动作
         */
        String ACTION_OTP_CODE_TRIGGERED = "action_otp_code_triggered";

        /**
         * OTP校验成功动作。
         */
        String ACTION_OTP_VERIFICATION_SUCCESS = "action_otp_verification_success";

        /**
         * OTP校验失败动作。
         */
        String ACTION_OTP_VERIFICATION_FAILED = "action_otp_verification_failed";

        /**
         * 注册成功动作。
         */
        String ACTION_REGISTER_SUCCESS = "action_register_success";

        /**
         * 登录成功动作。
         */
        String ACTION_LOGIN_SUCCESS = "action_login_success";

        /**
         * 生物一键登录成功动作。
         */
        String ACTION_SUCCESSFUL_BIOMETRIC_LOGIN = "action_successful_biometric_login";

        /**
         * 生物识别自动弹出动作。
         */
        String ACTION_BIOMETRIC_AUTO_POPUP = "action_biometric_auto_popup";

        /**
         * 生物识别成功动作。
         */
        String ACTION_BIOMETRICS_SUCCESS = "action_biometrics_success";

        /**
         * 展示人脸动作
         */
        String ACTION_SHOW_FACE = "action_show_face";

    }
}
