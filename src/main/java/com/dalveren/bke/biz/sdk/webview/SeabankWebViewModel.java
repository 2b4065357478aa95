/*
 * Holds the URL, title and optional parsed extras for a web page screen. setBundleData fills them
 * from the route bundle, and the setters can change them afterwards; the extras come from the
 * bundle's "data" JSON string, parsed into WebParamExtra.
 */
package com.dalveren.bke.biz.sdk.webview;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class SeabankWebViewModel  extends BaseViewModel<BaseModel> {

    private final static String TAG = SeabankWebViewModel.class.getSimpleName();
    private String url;
    private String title;

    private WebParamExtra webParamExtra;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public WebParamExtra getWebParamExtra() {
        return webParamExtra;
    }

    /**
     * A null bundle leaves every field unchanged, and missing keys become empty strings. The
     * "webTitle" bundle key sets title directly, independent of any webTitle inside the parsed
     * data.
     */
    public void setBundleData(Bundle params) {
        SLog.d(TAG, "params is " + params);
        if (params != null) {
            url = params.getString("url", "");
            title = params.getString("webTitle", "");
            String webDataString = params.getString("data", "");
            if (!TextUtils.isEmpty(webDataString)) {
                try {
                    webParamExtra = GsonUtils.fromJson(webDataString, WebParamExtra.class);
                } catch (Exception e) {
                    // A malformed data string is only logged, so webParamExtra keeps its earlier
                    // value, which is null on first use.
                    SLog.e(TAG, "webDataString is " + webDataString + " Parsing ERROR: " + e);
                }
            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
