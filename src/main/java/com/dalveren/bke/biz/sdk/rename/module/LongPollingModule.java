/*
 * Bridge module that lets JavaScript subscribe to long-polling results by business key and receive
 * them as app events. registerBizKey and unregisterBizKey pass non-empty keys to
 * LongPollingManager and answer with a JSON success flag. Every registered key shares one static
 * listener, which builds a JsonObject from the key and the message list and sends it to React
 * Native as "didReceiveAppEvent".
 */
package com.dalveren.bke.biz.sdk.rename.module;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.facebook.shopee.react.bridge.ReactContextBaseJavaModule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.longpolling.LongPollingListener;
import com.dalveren.bke.lib.longpolling.LongPollingManager;

import java.util.List;

/**
 * The annotation name and getName must stay equal; both are the literal "SDBRNLongPoll".
 */
@ReactModule(name = "SDBRNLongPoll")
public class LongPollingModule extends ReactContextBaseJavaModule {

    public static final String KEY_BIZ_KEY = "bizKey";
    public static final String KEY_SUCCESS = "success";
    /**
     * Despite its name, this value is passed with the key "type" rather than used as the event
     * name; the emitted event is "didReceiveAppEvent".
     */
    public static final String KEY_EVENT_NAME = "LongPollMessagesNotification";
    public static final String KEY_MESSAGE = "messages";
    private static final String TAG = "LongPollingModule";

    public LongPollingModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return "SDBRNLongPoll";
    }

    @ReactMethod
    public void registerBizKey(String bizKey, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "registerBizKey " + bizKey);
        JsonObject result = new JsonObject();
        // Empty or null keys get a false flag and are never passed to LongPollingManager.
        if (TextUtils.isEmpty(bizKey)) {
            AdapterCore.getLogHandler().e(TAG, "registerBizKey, empty bizKey~~");
            result.p(false, KEY_SUCCESS);
        } else {
            LongPollingManager.get().registerScene(bizKey, longPollingListener);
            result.p(true, KEY_SUCCESS);
        }
        // The reply is the result object turned into a JSON string, not a native map.
        promise.resolve(result.toString());
    }

    @ReactMethod
    public void unregisterBizKey(String bizKey, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "unregisterBizKey " + bizKey);
        JsonObject result = new JsonObject();
        if (TextUtils.isEmpty(bizKey)) {
            AdapterCore.getLogHandler().e(TAG, "unregisterBizKey, empty bizKey~~");
            result.p(false, KEY_SUCCESS);
        } else {
            // Unregistering needs only the key; the shared listener is not passed.
            LongPollingManager.get().unRegisterScene(bizKey);
            result.p(true, KEY_SUCCESS);
        }
        promise.resolve(result.toString());
    }

    /**
     * Static and shared by all module instances and keys, so it holds no per-module state and
     * fetches the React context from AdapterCore at send time; the bizKey argument tells which
     * subscription a result belongs to.
     */
    private static final LongPollingListener longPollingListener = new LongPollingListener() {
        @Override
        public void pollingResult(String bizKey, List<JsonObject> list) {
            AdapterCore.getLogHandler().d(TAG, "pollingResult " + bizKey + " result: " + list);
            JsonObject result = new JsonObject();
            result.s("type", KEY_EVENT_NAME);

            JsonObject param = new JsonObject();
            param.s(KEY_BIZ_KEY, bizKey);
            JsonArray array = new JsonArray();
            // A null list still sends an event, with an empty message array.
            if (list != null) {
                for (JsonObject message : list) {
                    array.o(message);
                }
            }
            param.o(array, KEY_MESSAGE);
            result.o(param, "param");
            SendSendReactEventImpl.sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(),
                    "didReceiveAppEvent", result);
        }
    };
}
