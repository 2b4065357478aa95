/*
 * Integer error codes the SDK reports: initialization checks use positive codes, while entering
 * the home registration page and fetching a nonce use negative codes in the -100600 and -100700
 * ranges.
 */
package com.dalveren.bke.biz.sdk.constant;

/**
 * Description: SDK错误码
 */
public class SeaBankErrorCode {

    /**
     * Codes 100300 to 100306 cover individual init checks; ERR_INIT_FAILED sits apart at 100500 as
     * the general init failure.
     */
    public static final int ERR_INIT_PARAMS_WRONG = 100300;

    //不能重复初始化
    public static final int ERR_INIT_HAS_DONE = 100301;

    //不能异步线程初始化
    public static final int ERR_INIT_NOT_MAIN_THREAD = 100302;

    public static final int ERR_INIT_GET_SHOPEE_ENV_PARAMS = 100303;

    public static final int ERR_INIT_WITH_WRONG_ANDROID_VERSION = 100304;

    /**
     * 初始化失败
     */
    public static final int ERR_INIT_FAILED = 100500;

    /**
     * SPS 签名，shopeeUid 不合法
     */
    public static final int ERR_INIT_SPS_SHOPEE_UID_ILLEGAL = 100306;

    /**
     * SPS 签名，phone 不合法
     */
    public static final int ERR_INIT_SPS_SHOPEE_PHONE_ILLEGAL = 100305;

    /*************************************进入风控注册页面的错误码 begin**************************/

    /**
     * 【风控注册】 进入SDK首页
     */
    public static final int ERR_ENTER_HOME_PARAMS_ERROR = -100601;

    public static final int ERR_ENTER_HOME_UNDEFINED_ERROR = -100602;

    public static final int ERR_ENTER_HOME_DEVICE_RISK = -100603;

    public static final int ERR_ENTER_HOME_NETWORK_ERROR = -100600;

    public static final int ERR_ENTER_HOME_EXCEPTION = -100600;

    /*************************************进入风控注册页面的错误码 end**************************/


    /**
     * 获取 nonce 失败
     */
    public static final int ERR_GET_NONCE_FAIL =  -100700;
}
