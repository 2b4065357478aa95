/*
 * Bundle keys for a URL and a body, plus two application package names, one live and one test.
 */
package com.dalveren.bke.biz.sdk.constant;

public class SdkConstant {

    public static final String KEY_URL = "url";

    public static final String KEY_BODY = "body";

    public static final String SEABANK_APP_PH_LIVE = "ph.seabank.seabank";

    public static final String SEABANK_APP_PH_TEST = "com.dalveren.bke.digitalbank.ph";

}
