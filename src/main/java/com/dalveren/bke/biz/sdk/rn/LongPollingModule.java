package com.dalveren.bke.biz.sdk.rn;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.m;
import com.google.gson.s;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.longpolling.LongPollingListener;
import com.dalveren.bke.lib.longpolling.LongPollingManager;

import java.util.List;

/**
 * This literal must match the one returned by getName().
 */
@ReactModule(name = "SDBRNLongPoll")
public class LongPollingModule extends ReactContextBaseJavaModule {

    private static final String TAG = "LongPollingModule";

    public static final String KEY_SUCCESS = "success";
    public static final String KEY_EVENT_NAME = "LongPollMessagesNotification";
    public static final String KEY_MESSAGE = "messages";
    public static final String KEY_BIZ_KEY = "bizKey";



    /**
     * A single static listener serves every registered bizKey. Results for any key go to the
     * current React context as one "didReceiveAppEvent" event, with the bizKey passed along.
     */
    private static final LongPollingListener longPollingListener = new LongPollingListener() {
        @Override
        public void pollingResult(String bizKey, List<s> result) {
            AdapterCore.getLogHandler().d(TAG, "pollingResult " + bizKey + " result: " + result);
            s notification = new s();
            notification.s("type", KEY_EVENT_NAME);
            s param = new s();
            param.s(KEY_BIZ_KEY, bizKey);
            m array = new m();
            // A null result list still sends an event, just with no items copied in.
            if (result != null) {
                for (s item : result) {
                    array.o(item);
                }
            }
            param.o(array, KEY_MESSAGE);
            notification.o(param, "param");
            SendSendReactEventImpl.sendEventToRN(
                    AdapterCore.getReactAdapterHandler().getReactContextImpl(),
                    "didReceiveAppEvent",
                    notification);

        }
    };

    public LongPollingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        return "SDBRNLongPoll";
    }

    @ReactMethod
    public void registerBizKey(String bizKey, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "registerBizKey " + bizKey);
        s resultJo = new s();
        // An empty or null bizKey is not registered and reports success false. Otherwise success
        // true is reported without checking what the manager did.
        if (TextUtils.isEmpty(bizKey)) {
            AdapterCore.getLogHandler().e(TAG, "registerBizKey, empty bizKey~~");
            resultJo.p(false, KEY_SUCCESS);
        } else {
            LongPollingManager.get().registerScene(bizKey, longPollingListener);
            resultJo.p(true, KEY_SUCCESS);
        }
        promise.resolve(resultJo.toString());
    }

    @ReactMethod
    public void unregisterBizKey(String bizKey, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "unregisterBizKey " + bizKey);
        s resultJo = new s();
        // Same rule as registerBizKey: an empty key is never passed to the manager.
        if (TextUtils.isEmpty(bizKey)) {
            AdapterCore.getLogHandler().e(TAG, "unregisterBizKey, empty bizKey~~");
            resultJo.p(false, KEY_SUCCESS);
        } else {
            LongPollingManager.get().unRegisterScene(bizKey);
            resultJo.p(true, KEY_SUCCESS);
        }
        promise.resolve(resultJo.toString());
    }
}
