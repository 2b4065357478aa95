package com.dalveren.app.infra;

/**
 * The build's region and the app's fixed addresses. This build is the PH app; the addresses are
 * under the app's own domain (the tests and the stub server answer them on loopback).
 */
public final class AppConfig {
    public static final String COUNTRY = "PH";
    public static final String DOMAIN_SUFFIX = ".ph.example";
    public static final String BASE_URL = "https://shop" + DOMAIN_SUFFIX + "/";
    public static final String HELP_CENTER_URL = "https://help" + DOMAIN_SUFFIX + "/portal/";
    public static final String MAIN_HELP_URL = HELP_CENTER_URL + "article/main";
    public static final String TRACK_HELP_URL = HELP_CENTER_URL + "article/track";
    public static final String FEEDBACK_URL = BASE_URL + "feedback/";
    public static final String XIAOMI_GUIDE_URL = HELP_CENTER_URL + "article/xiaomi-guide";
    public static final String ACCOUNT_DELETION_URL = BASE_URL + "user/account/delete";
    public static final String COMMUNITY_RULE_URL = HELP_CENTER_URL + "article/community-rules";
    public static final String LOCAL_MARKET_ACTION = "android.intent.action.VIEW";
    public static final String LOCAL_MARKET_URI_PREFIX = "market://details?id=";

    private AppConfig() {
    }
}
