package com.dalveren.bke.biz.user.tracker;

/**
 * Firebase event name
 */
public class FirebaseConstants {

    /**
     * Login Event
     */
    public static final String kFIREventLogin = "kFIREventLogin";

    /**
     * pin code enable
     */
    public static final String PINCODEEVENT = "PinCodeEnableEvent";

    /**
     * one time pin code enable
     */
    public static final String ONETIMEPINCODEEVENT = "OneTimePinCodeEnableEvent";

    /**
     * verify code enable
     */
    public static final String VERIFYCODEEVENT = "VerifyCodeEnableEvent";

    /**
     * set pin code enable
     */
    public static final String SETPINCODEEVENT = "SetPinCodeEnableEvent";


    /**
     * pin login success event
     */
    public static final String PINLOGINEVENT = "PinLoginEnable";

    /**
     * pin login failed event
     */
    public static final String PIN_LOGIN_FAILED_EVENT = "PinLoginFailedEvent";


    /**
     * fcm token null event
     */
    public static final String FCM_TOKEN_EMPTY_EVENT = "FcmTokenEmptyEvent";

    /**
     * shopee code null event
     */
    public static final String SHOPEE_CODE_EMPTY_EVENT = "ShopeeCodeEmptyEvent";

    /**
     * forced update for version   event
     */
    public static final String FORCED_UPDATE_VERSION = "ForceUpdateVersionEvent";

    /**
     * forced update for network  event
     */
    public static final String FORCED_UPDATE_NET = "ForceUpdateNetEvent";

    /**
     * ssl fail event
     */
    public static final String SSL_FAIL_EXCEPT_API = "ssl_fail_except_api";

    /**
     * upgrade alert by ssl fail event
     */
    public static final String UPGRADE_BY_SSL = "upgrade_alert_by_ssl_fail";


}
