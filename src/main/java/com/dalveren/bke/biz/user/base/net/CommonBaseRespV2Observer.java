/*
 * Wraps the base response observer so each callback is logged under a caller-supplied tag after
 * the base handling runs. On a special error, it also hides the loading indicator of the attached
 * Activity when that Activity is a BaseActivity.
 */
package com.dalveren.bke.biz.user.base.net;

import android.app.Activity;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class CommonBaseRespV2Observer<T> extends BaseRespV2Observer<T> {

    String logTag;
    /**
     * Null when the one-argument constructor is used, in which case onSpecialError skips hiding
     * the loading indicator.
     */
    Activity activity;

    public CommonBaseRespV2Observer(String logTag) {
        this.logTag = logTag;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A null throwable is logged as text rather than dereferenced.
        AdapterCore.getLogHandler().d(logTag, "onError: " + (e == null ? "null throwable" : e.getMessage()));
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        AdapterCore.getLogHandler().d(logTag, "onError code: " + code + ", msg: " + msg);
    }

    @Override
    public void onSpecialError(String code, String msg) {
        super.onSpecialError(code, msg);
        AdapterCore.getLogHandler().d(logTag, "onSpecialError code: " + code + ", msg: " + msg);
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideLoading();
        }
    }

    @Override
    public void onSuccess(T t) {
        super.onSuccess(t);
        // The whole payload is serialized to JSON for the debug log on every success.
        AdapterCore.getLogHandler().d(logTag, "onSuccess: " + GsonUtils.toJson(t));
    }

    public CommonBaseRespV2Observer(String logTag, Activity activity) {
        this.logTag = logTag;
        this.activity = activity;
    }
}
