/*
 * Lets React Native subscribe to long-polling by business key and receive the polled messages as
 * app events. registerBizKey hands the key to LongPollingManager together with one static listener
 * that every key and module instance shares. When called, that listener wraps the messages into a
 * notification and pushes it to JS under "didReceiveAppEvent". unregisterBizKey removes the key
 * again, and both methods answer with {"success": bool}.
 */
package com.dalveren.bke.biz.sdk.rn;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.longpolling.LongPollingListener;
import com.dalveren.bke.lib.longpolling.LongPollingManager;

import java.util.List;

/**
 * This name and the string returned by getName are the same literal; JS looks the module up by it.
 */
@ReactModule(name = "SDBRNLongPoll")
public class LongPollingModule extends ReactContextBaseJavaModule {

    private static final String TAG = "LongPollingModule";

    public static final String KEY_SUCCESS = "success";
    public static final String KEY_EVENT_NAME = "LongPollMessagesNotification";
    public static final String KEY_MESSAGE = "messages";
    public static final String KEY_BIZ_KEY = "bizKey";



    /**
     * Being static, the listener holds no module instance, so events reach JS through whatever
     * react context the adapter returns at delivery time.
     */
    private static final LongPollingListener longPollingListener = new LongPollingListener() {
        @Override
        public void pollingResult(String bizKey, List<JsonObject> result) {
            AdapterCore.getLogHandler().d(TAG, "pollingResult " + bizKey + " result: " + result);
            // Builds
            // {"type":"LongPollMessagesNotification","param":{"bizKey":key,"messages":[...]}}; a
            // null result becomes an empty messages array.
            JsonObject notification = new JsonObject();
            notification.addProperty("type", KEY_EVENT_NAME);
            JsonObject param = new JsonObject();
            param.addProperty(KEY_BIZ_KEY, bizKey);
            JsonArray array = new JsonArray();
            if (result != null) {
                for (JsonObject item : result) {
                    array.add(item);
                }
            }
            param.add(KEY_MESSAGE, array);
            notification.add("param", param);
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
        JsonObject resultJo = new JsonObject();
        // An empty or null key answers success false without calling the manager.
        if (TextUtils.isEmpty(bizKey)) {
            AdapterCore.getLogHandler().e(TAG, "registerBizKey, empty bizKey~~");
            resultJo.addProperty(KEY_SUCCESS, false);
        } else {
            // Every key shares the same listener, so the bizKey inside the event is what tells JS
            // which subscription it belongs to.
            LongPollingManager.get().registerScene(bizKey, longPollingListener);
            resultJo.addProperty(KEY_SUCCESS, true);
        }
        promise.resolve(resultJo.toString());
    }

    @ReactMethod
    public void unregisterBizKey(String bizKey, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "unregisterBizKey " + bizKey);
        JsonObject resultJo = new JsonObject();
        if (TextUtils.isEmpty(bizKey)) {
            AdapterCore.getLogHandler().e(TAG, "unregisterBizKey, empty bizKey~~");
            resultJo.addProperty(KEY_SUCCESS, false);
        } else {
            // Unregistering a key that was never registered still answers success true; the result
            // only reflects that the key was non-empty.
            LongPollingManager.get().unRegisterScene(bizKey);
            resultJo.addProperty(KEY_SUCCESS, true);
        }
        promise.resolve(resultJo.toString());
    }
}
