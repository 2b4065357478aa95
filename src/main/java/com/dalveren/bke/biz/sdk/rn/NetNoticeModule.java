/*
 * Exposes to React Native, under the name SDBNotice, the host for notice requests as returned by
 * NoticeApiUtils.
 */
package com.dalveren.bke.biz.sdk.rn;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.base.service.notice.NoticeApiUtils;
import com.dalveren.bke.lib.log.SLog;

@ReactModule(name = NetNoticeModule.NAME)
public class NetNoticeModule extends ReactContextBaseJavaModule {
    private static final String TAG = NetNoticeModule.class.getSimpleName();
    public static final String NAME = "SDBNotice";

    public NetNoticeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void noticeHost(Promise promise) {
        // The host is looked up on each call and resolved as a plain string, not wrapped in JSON.
        String host = NoticeApiUtils.getNoticeHost();

        SLog.d(TAG, "--noticeHost-- " + host);
        promise.resolve(host);
    }
}
