/*
 * Holds route path constants for the user screens, gathered in the nested User interface. Each
 * value is a plain string that begins with /user/. As interface fields they are implicitly public,
 * static and final, so code can reference them as UserBusiness.User.PATH_... without an instance.
 */
package com.dalveren.bke.biz.user.page;

public interface UserBusiness {

    /**
     * The constant names all end in ACTIVITY, but the strings use mixed styles such as
     * facial_call, riskDetected and entermobilenumber. Copy the values exactly rather than
     * deriving them from the names.
     */
    interface User {
        String PATH_LOGIN_ACTIVITY = "/user/login";
        String PATH_LOGIN_NEXT_ACTIVITY = "/user/next_login";

        String PATH_CUSTOMER_SERVICE_BEGIN_ACTIVITY = "/user/facialpage";
        String PATH_CUSTOMER_SERVICE_CALL_ACTIVITY = "/user/facial_call";
        String PATH_PRELOGIN_ACTIVITY = "/user/prelogin";
        String PATH_SETPINCODE_ACTIVITY = "/user/setpincode";
        String PATH_ENTERPWD_ACTIVITY = "/user/enter_pwd";
        String PATH_SETPWD_ACTIVITY = "/user/set_pwd";
        String PATH_FORGETPWD_ACTIVITY= "/user/forget_pwd";
        String PATH_UPDATEPWD_ACTIVITY = "/user/update_pwd";
        String PATH_RISK_DETECTED_ACTIVITY = "/user/riskDetected";
        String PATH_VERIFYPINCODE_ACTIVITY = "/user/verifypincode";
        String PATH_ONE_TIME_PIN_ACTIVITY = "/user/onetimepin";
        String PATH_ONE_TIME_PASSWORD_ACTIVITY = "/user/onetimepassword";
        String PATH_FACIAL_USER_INFO_ACTIVITY = "/user/facial_user_info";
        String PATH_FACIAL_VERIFICATION_ACTIVITY = "/user/facial_verification";
        String PATH_CROSS_SELL_PENDING_ACTIVITY = "/user/cross_sell_pending";
        String PATH_CROSS_SELL_PROGRESS_ACTIVITY = "/user/cross_sell_progress";
        String PATH_REGISTER_ACTIVITY = "/user/register";
        String PATH_ENTER_PHONE_NUM_ACTIVITY = "/user/entermobilenumber";
        String PATH_RESETPWD_ACTIVITY = "/user/reset_pwd";
        String PATH_VERIFYCODE_ACTIVITY = "/user/verifycode";
        String PATH_PDF_ACTIVITY = "/user/pdfpreview";
        String PATH_VERIFY_NIKDOB_ACTIVITY = "/user/nikdob";
    }

}
