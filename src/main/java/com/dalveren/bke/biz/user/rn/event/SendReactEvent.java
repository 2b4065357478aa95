/*
 * Builds small JSON events about login state and pushes them to the React Native side under the
 * event name didReceiveAppEvent. Each public method first fetches the current ReactContext; if
 * there is none, it logs an error and returns. Otherwise it builds an object with a type field
 * and, for some events, a param object. Delivery goes first through an ISendReactEvent service. If
 * that service is absent or reports false, SendSendReactEventImpl sends the event using the
 * context instead.
 */
package com.dalveren.bke.biz.user.rn.event;

import com.facebook.react.bridge.ReactContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.UserDataUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.spi.SPIManager;

public class SendReactEvent {
    private static final String TAG = "SendReactEvent";

    /**
     * Resolved once during static initialization, so a service registered later is not seen. A
     * null value is allowed and sends every event down the fallback path.
     */
    private static final ISendReactEvent sendReactEventImpl = SPIManager.get().getService(ISendReactEvent.class);

    /**
     * Parses the stored session string into a JSON object. Any parse failure, including a value
     * that is not a JSON object, is logged and yields an empty object, so callers always get a
     * non-null object they can add to.
     */
    private static JsonObject getUserSession() {
        String result = UserDataUtils.getUserSession();
        JsonObject json = null;
        try {
            json = JsonParser.parseString(result).getAsJsonObject();
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "JsonParser failed is " + e);
        }
        if (null == json) {
            json = new JsonObject();
        }
        return json;
    }

    public static void sendLoginPageStatusToRN(boolean open) {
        ReactContext context = AdapterCore.getReactAdapterHandler().getReactContext();

        // The context is checked before any delivery attempt, so nothing is sent when it is null,
        // not even through the service.
        if (null == context) {
            AdapterCore.getLogHandler().e(TAG, "[sendLoginPageStatusToRN] context is null ~");
            return;
        }

        JsonObject rnEventJson = new JsonObject();
        rnEventJson.addProperty("type", "loginPageStatus");
        JsonObject data = new JsonObject();
        data.addProperty("status", open ? "open" : "close");
        rnEventJson.add("param", data);

        // The service is called only when it is non-null, and the fallback runs only if the
        // service is missing or returns false.
        if (sendReactEventImpl == null || !sendReactEventImpl.sendEventToRN("didReceiveAppEvent", rnEventJson)) {
            SendSendReactEventImpl.sendEventToRN(context, "didReceiveAppEvent", rnEventJson);
        }
    }

    public static void sendLoginSuccessToRN(boolean isRegister, boolean isGeneralLogin) {
        ReactContext context = AdapterCore.getReactAdapterHandler().getReactContext();

        if (null == context) {
            AdapterCore.getLogHandler().e(TAG, "[sendLoginSuccessToRN] context is null ~");
            return;
        }

        JsonObject rnEventJson = new JsonObject();
        rnEventJson.addProperty("type", "login");

        // The session fields form the base of param, and the token and flags are added on top. For
        // example, (true, false) gives isRegistry 1 and isGeneralLogin false alongside the session
        // data.
        JsonObject data = getUserSession();
        data.addProperty("shopee-banking-authorization", SPIManager.get().getService(IUserManager.class).getToken());
        data.addProperty("isRegistry", isRegister ? 1 : 0);
        data.addProperty("isGeneralLogin", isGeneralLogin);

        rnEventJson.add("param", data);

        if (sendReactEventImpl == null || !sendReactEventImpl.sendEventToRN("didReceiveAppEvent", rnEventJson)) {
            SendSendReactEventImpl.sendEventToRN(context, "didReceiveAppEvent", rnEventJson);
        }
    }

    public static void sendLogoutSuccessToRN() {
        ReactContext context = AdapterCore.getReactAdapterHandler().getReactContext();

        if (null == context) {
            AdapterCore.getLogHandler().e(TAG, "[sendLogoutSuccessToRN] context is null ~");
            return;
        }

        JsonObject rnEventJson = new JsonObject();
        rnEventJson.addProperty("type", "logout");

        if (sendReactEventImpl == null || !sendReactEventImpl.sendEventToRN("didReceiveAppEvent", rnEventJson)) {
            // Unlike the other events, this fallback receives the JSON as a string rather than as
            // the object.
            SendSendReactEventImpl.sendEventToRN(context, "didReceiveAppEvent", rnEventJson.toString());
        }
    }

    public static void sendRealLoginMessageToRN(boolean isRegister) {
        ReactContext context = AdapterCore.getReactAdapterHandler().getReactContext();

        if (null == context) {
            AdapterCore.getLogHandler().e(TAG, "[sendRealLoginMessageToRN] context is null ~");
            return;
        }

        JsonObject rnEventJson = new JsonObject();
        rnEventJson.addProperty("type", "loginSucceed");

        JsonObject data = new JsonObject();
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        // Without a user manager, the event still goes out, with an empty param object.
        if (null != userManager) {
            data.addProperty("shopee-banking-authorization", userManager.getToken());
            data.addProperty("uid", userManager.getUserId());
            data.addProperty("isRegistry", isRegister ? 1 : 0);
        }

        rnEventJson.add("param", data);

        if (sendReactEventImpl == null || !sendReactEventImpl.sendEventToRN("didReceiveAppEvent", rnEventJson)) {
            SendSendReactEventImpl.sendEventToRN(context, "didReceiveAppEvent", rnEventJson);
        }
    }

    public static void sendTimeCountDownToRN(String type) {
        ReactContext context = AdapterCore.getReactAdapterHandler().getReactContext();

        if (null == context) {
            AdapterCore.getLogHandler().e(TAG, "[sendTimeCountDownToRN] context is null ~");
            return;
        }

        JsonObject rnEventJson = new JsonObject();
        // The caller's string becomes the type as given, and no param is attached.
        rnEventJson.addProperty("type", type);

        if (sendReactEventImpl == null || !sendReactEventImpl.sendEventToRN("didReceiveAppEvent", rnEventJson)) {
            SendSendReactEventImpl.sendEventToRN(context, "didReceiveAppEvent", rnEventJson);
        }
    }
}
