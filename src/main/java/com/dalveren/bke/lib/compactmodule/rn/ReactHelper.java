package com.dalveren.bke.lib.compactmodule.rn;

import android.os.Bundle;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.EventToRN;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.google.gson.JsonObject;

/**
 * Sends a native event of a type to JS as a didReceiveAppEvent, the bundle's strings as its param:
 * TYPE_LOGIN (the token of a new session under "bundle-authorization").
 */
public final class ReactHelper {
    private static final String TAG = "ReactHelper";
    public static final int TYPE_LOGIN = 1;
    private static final ReactHelper INSTANCE = new ReactHelper();

    private ReactHelper() {
    }

    public static ReactHelper getInstance() {
        return INSTANCE;
    }

    public void send(int type, Bundle bundle) {
        if (type != TYPE_LOGIN) {
            AdapterCore.getLogHandler().w(TAG, "unknown event type " + type);
            return;
        }
        JsonObject param = new JsonObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                param.addProperty(key, value == null ? null : String.valueOf(value));
            }
        }
        SendSendReactEventImpl.sendDidReceiveAppEventEventToRN(EventToRN.Type.TYPE_LOGIN, param);
    }
}
