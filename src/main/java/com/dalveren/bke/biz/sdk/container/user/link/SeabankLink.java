/*
 * Holds fixed deep links into the bank app, each made by joining a host constant with a path when
 * the class loads. Every live link has a _TEST twin with the same path on the test host, so a
 * caller picks the environment by choosing which constant to read; nothing here switches between
 * them.
 */
package com.dalveren.bke.biz.sdk.container.user.link;

public class SeabankLink {
    private static final String BANK_APP_LIVE_HOST = "https://app.bank.example";
    private static final String BANK_APP_TEST_HOST = "https://app-uat1.uat.bank.example";

    public static final String START_APP = BANK_APP_LIVE_HOST + "/app/main";
    /**
     * The action links share one query string and differ only in the flow value, such as
     * forgot_pin versus forgot_pwd.
     */
    public static final String FORGOT_PIN = BANK_APP_LIVE_HOST + "/app/action?module=action&type=sdk&sub_type=shopee&flow=forgot_pin";
    public static final String FORGOT_PWD = BANK_APP_LIVE_HOST + "/app/action?module=action&type=sdk&sub_type=shopee&flow=forgot_pwd";
    public static final String FACIAL = BANK_APP_LIVE_HOST + "/app/action?module=action&type=sdk&sub_type=shopee&flow=facial";
    public static final String ME_PAGE = BANK_APP_LIVE_HOST + "/app/action?module=action&type=sdk&sub_type=shopee&flow=me_page";


    public static final String START_APP_TEST = BANK_APP_TEST_HOST + "/app/main";
    public static final String FORGOT_PIN_TEST = BANK_APP_TEST_HOST + "/app/action?module=action&type=sdk&sub_type=shopee&flow=forgot_pin";
    public static final String FORGOT_PWD_TEST = BANK_APP_TEST_HOST + "/app/action?module=action&type=sdk&sub_type=shopee&flow=forgot_pwd";
    public static final String FACIAL_TEST = BANK_APP_TEST_HOST + "/app/action?module=action&type=sdk&sub_type=shopee&flow=facial";
    public static final String ME_PAGE_TEST = BANK_APP_TEST_HOST + "/app/action?module=action&type=sdk&sub_type=shopee&flow=me_page";
}
