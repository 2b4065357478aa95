/*
 * Builds and sends the dfp report request. A relative path is joined to the host of the current
 * app environment, and the caller's input string is posted as a DfpParam through ApiGenerator.
 */
package com.dalveren.bke.biz.sdk.security.net;

import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.security.net.param.DfpParam;
import com.dalveren.bke.biz.sdk.security.net.resp.DfpResp;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.SuperSingle;

public class SecurityBiz {
    private static final String dfpUrl = "/dfp/v1/data/report";

    private static String addPrefixHost(String path) {
        if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
            return path;
        }
        // If no host is configured, it falls back to the host looked up for the current env.
        // Either way, the result is host plus path.
        if (TextUtils.isEmpty(AdapterCore.getAppEnvHandler().getHostUrl())) {
            return AdapterCore.getAppEnvHandler().getHostUrl(AdapterCore.getAppEnvHandler().getEnv()) + path;
        } else {
            return AdapterCore.getAppEnvHandler().getHostUrl() + path;
        }
    }

    /**
     * Each call builds a new param that holds the raw input string, then posts it to the fully
     * resolved report URL.
     */
    public static SuperSingle<DfpResp> getDfp(String inputData) {
        DfpParam dfpParam = new DfpParam();
        dfpParam.inputData = inputData;
        return ApiGenerator.post(getDfpUrl(), dfpParam);
    }

    private static String getDfpUrl() {
        return addPrefixHost(dfpUrl);
    }
}
