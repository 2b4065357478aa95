/*
 * Builds the pull request: wraps the version in a PollingParam and posts it through ApiGenerator
 * to pullUrl resolved against the host, using a Retrofit created once on first use.
 */
package com.dalveren.bke.lib.longpolling;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.longpolling.param.PollingParam;
import com.dalveren.bke.lib.longpolling.resp.PollingResp;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.SuperSingle;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class LongPollingRequest {

    private static final int                 CONNECTTIMEOUT = 30000;
    /**
     * Read timeout is 130000 ms, far above the 30000 ms connect and write limits, leaving room for
     * a pull the server holds open.
     */
    private static final int                 READTIMEOUT    = 120000 + 10000;
    private static final int                 WRITETIMEOUT   = 30000;
    private static       String              pullUrl        = "/longpolling/pull";
    private static       Retrofit sRetrofit;

    /**
     * Absolute http or https URLs pass through unchanged; otherwise the configured host is
     * prefixed, or, when that is empty, the host for the current environment.
     */
    public static String addPrefixHost(String url) {
        if (url != null && (url.startsWith("http://")
                || url.startsWith("https://")))
            return url;
        else if (TextUtils.isEmpty(AdapterCore.getAppEnvHandler().getHostUrl())) {
            return AdapterCore.getAppEnvHandler().getHostUrl(AdapterCore.getAppEnvHandler().getEnv()) + url;
        } else {
            return AdapterCore.getAppEnvHandler().getHostUrl() + url;
        }
    }

    public static SuperSingle<PollingResp> getPull(String version) {
        PollingParam pollingParam = new PollingParam();
        pollingParam.version = version;
        // Built on the first call; newRetrofit can also be called directly to rebuild it.
        if (null == sRetrofit) {
            newRetrofit();
        }
        return ApiGenerator.post(addPrefixHost(pullUrl), pollingParam, sRetrofit);
    }

    public static void newRetrofit() {
        OkHttpClient mOkHttpClient = AdapterCore.getNetAdapterHandler()
                .adaptOkHttpClient(CONNECTTIMEOUT, READTIMEOUT, WRITETIMEOUT);
        sRetrofit = AdapterCore.getNetAdapterHandler().adaptRetrofit(mOkHttpClient);

    }

    /**
     * Empty values are ignored, and the previous path is kept.
     */
    public static void setPullUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            pullUrl = url;
        }
    }

}
