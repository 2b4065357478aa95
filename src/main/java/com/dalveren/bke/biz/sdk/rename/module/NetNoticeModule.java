/*
 * Bridge module "SDBNotice" with one method, noticeHost, which resolves a JavaScript promise with
 * the host string from NoticeApiUtils.getNoticeHost. The value is logged and passed through
 * unchanged, and this code never rejects the promise.
 */
package com.dalveren.bke.biz.sdk.rename.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.facebook.shopee.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.bke.biz.base.service.notice.NoticeApiUtils;
import com.dalveren.bke.lib.log.SLog;

@ReactModule(name = NetNoticeModule.NAME)
public class NetNoticeModule extends ReactContextBaseJavaModule {

    private static final String TAG = "NetNoticeModule";
    public static final String NAME = "SDBNotice";

    public NetNoticeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void noticeHost(Promise promise) {
        // Read fresh on every call; nothing is cached in the module.
        final String host = NoticeApiUtils.getNoticeHost();
        SLog.d(TAG, "--noticeHost-- " + host);
        promise.resolve(host);
    }
}
