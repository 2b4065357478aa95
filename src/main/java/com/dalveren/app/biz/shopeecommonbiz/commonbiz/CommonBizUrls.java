package com.dalveren.app.biz.shopeecommonbiz.commonbiz;

import com.dalveren.app.infra.AppConfig;

/** Web addresses that the common pages open. */
public final class CommonBizUrls {
    public static final String HELP_CENTRE_URL = AppConfig.HELP_CENTER_URL;

    private CommonBizUrls() {
    }
}
