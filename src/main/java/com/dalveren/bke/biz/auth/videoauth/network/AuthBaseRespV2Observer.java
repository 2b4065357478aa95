/*
 * Response observer that first runs the base class behavior for each outcome and then writes a
 * debug log line under the tag given at construction. It logs a thrown error, an error code with
 * its message, or the success data serialized by GsonUtils.
 */
package com.dalveren.bke.biz.auth.videoauth.network;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

public class AuthBaseRespV2Observer<T> extends BaseRespV2Observer<T> {

    String logTag;

    public AuthBaseRespV2Observer(String logTag) {
        this.logTag = logTag;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A null throwable is logged as the text "null throwable" so that getMessage is never
        // called on null.
        AdapterCore.getLogHandler().d(this.logTag, "onError: " + (e == null?"null throwable":e.getMessage()));
    }

    @Override
    public void onSuccess(T data) {
        super.onSuccess(data);
        AdapterCore.getLogHandler().d(this.logTag, "onSuccess: "+GsonUtils.toJson(data));
    }

    @Override
    public void onError(String code, String msg) {
        super.onError(code, msg);
        AdapterCore.getLogHandler().d(this.logTag, "onError code: "+code+", msg: "+msg);
    }
}
