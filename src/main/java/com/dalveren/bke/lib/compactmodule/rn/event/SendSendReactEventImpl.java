/*
 * Sends app events from native code to React Native. Most events are a JSON object with a "type"
 * taken from EventToRN.Type and an optional "param" object, emitted under the name
 * didReceiveAppEvent. All sends end in the static sendEventToRN taking an IReactContext. That
 * method drops the event while a forced or advised app update is flagged, and otherwise hands it
 * to ReactApi's event sender. The context is fetched from the adapter handler at send time.
 */
package com.dalveren.bke.lib.compactmodule.rn.event;

import com.facebook.react.bridge.ReactContext;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.ILogHandler;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

public class SendSendReactEventImpl implements SendReactEventInterface {

    private static final String TAG = "SendSendReactEventImpl";
    /**
     * volatile is required for the double-checked locking in getInstance, so a thread never sees a
     * partly built instance.
     */
    private volatile static SendSendReactEventImpl sInstance;
    private ReactContext mContext;

    private SendSendReactEventImpl() {
        mContext = null;

    }

    public static SendSendReactEventImpl getInstance() {
        if (null == sInstance) {
            synchronized (SendSendReactEventImpl.class) {
                if (null == sInstance) {
                    sInstance = new SendSendReactEventImpl();
                }
            }
        }
        return sInstance;
    }


    @Override
    public void setReactContext(ReactContext context) {
        mContext = context;
    }

    /**
     * Converts params with toString before sending, so JsonObject and String payloads arrive as
     * the same JSON text. A null params stays null.
     */
    public void sendEventToRN(String eventName, Object params) {
        // params may carry the auth token, so only the event name is logged
        SLog.d(TAG, "call sendEventToRN(" + eventName + ")");
        IReactContext context = AdapterCore.getReactAdapterHandler().getReactContextImpl();
        if (context == null) {
            SLog.e(TAG, "call sendEventToRN null == mContext ERROR");
            return;
        }
        sendEventToRN(context, eventName, params != null ? params.toString() : null);
    }

    public static void sendEventToRN(IReactContext reactContext, String eventName, Object params) {

        ILogHandler logHandler = AdapterCore.getLogHandler();
        logHandler.d(TAG, "call sendEventToRN(" + eventName + ")");
        // While either update flag is set, every event is discarded, including login and logout,
        // and is not retried.
        if(AppProxy.getInstance().getForcedUpdate() || AppProxy.getInstance().getAdviceUpdate()){
            AdapterCore.getLogHandler().d(TAG, "return  from sendEventToRN -- for force update: " + AppProxy.getInstance().getForcedUpdate() + ", advice update: " + AppProxy.getInstance().getAdviceUpdate());
            return;
        }
        // params is passed on unchanged here. A caller that passes a JsonObject directly sends the
        // object itself rather than its text.
        if (null != reactContext) {
            ReactApi.getInstance().react().reactEvent().sendEventToRn(reactContext, eventName, params);
        } else {
            AdapterCore.getLogHandler().e(TAG, "call sendEventToRN null == mContext ERROR");
        }
    }

    /**
     * Forwards to the IReactContext overload using the adapter handler's current context.
     */
    public static void sendEventToRN(ReactContext reactContext, String eventName, Object params) {
        sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), eventName, params);
    }


    /**
     * Sends a payload of the form {"type":type,"param":param} as a string.
     */
    public static void sendDidReceiveAppEventEventToRN(String type, JsonObject param) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, type);
        jsonObject.add(EventToRN.Key.PARAM, param);
        sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject.toString());
    }

    /**
     * Sends only the type, with no "param" key.
     */
    public static void sendTimeCountDownToRN(String type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, type);
        sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject.toString());
    }

    @Override
    public void sendContactChangedToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_CONTACTS_CHANGED);
        sendEventToRN(EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject.toString());
    }

    @Override
    public void sendSessionTimeoutToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_SESSION_TIMEOUT);
        sendEventToRN(EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject.toString());
    }

    @Override
    public void sendBiometricInvalidToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_BIOMETRIC_INVALID);
        sendEventToRN(EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject.toString());
    }

    @Override
    public void sendEnvChangedToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_ENV_CHANGED);
        sendEventToRN(EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject.toString());
    }

    @Override
    public void sendLanguageChangedToRN(String type) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_LANGUAGE_CHANGED);
        // The language goes under "data" rather than "param".
        jsonObject.addProperty("data", type);
        sendEventToRN(EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject.toString());
    }

    /**
     * The payload holds the auth token, isRegistry as 1 or 0, and isGeneralLogin as a boolean. It
     * is passed as a JsonObject, which the instance sendEventToRN turns into a string.
     */
    @Override
    public void sendLoginSuccessToRN(boolean isRegistry, boolean isGeneralLogin) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_LOGIN);
        JsonObject param = new JsonObject();
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        param.addProperty(EventToRN.ParamName.TOKEN, userManager.getToken());
        param.addProperty(EventToRN.ParamName.IS_REGISTRY, isRegistry ? 1 : 0);
        param.addProperty(EventToRN.ParamName.IS_GENERAL_LOGIN, isGeneralLogin);
        jsonObject.add(EventToRN.Key.PARAM, param);
        sendEventToRN(EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject);
    }

    @Override
    public void sendLogoutSuccessToRN() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_LOGOUT);
        sendEventToRN(EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject.toString());
    }

    @Override
    public void sendLinkResult(boolean result, String shopeeCode) {
        SLog.d(TAG, "result:" + result + "   code:" + shopeeCode);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_LINK);

        JsonObject param = new JsonObject();
        // These literal keys have the same text as ParamName.RESULT and ParamName.SHOPEECODE.
        param.addProperty("result", result);
        param.addProperty("shopeeCode", shopeeCode);
        jsonObject.add(EventToRN.Key.PARAM, param);
        sendEventToRN(EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject.toString());
    }

    @Override
    public void sendLoginPageStatusToRN(boolean isOpen) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_LOGIN_PAGES_STATUS);
        JsonObject param = new JsonObject();
        // The status is the string "open" or "close", not a boolean.
        param.addProperty(EventToRN.ParamName.STATUS, isOpen ? "open" : "close");
        jsonObject.add(EventToRN.Key.PARAM, param);
        sendEventToRN(EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject);
    }

    /**
     * eventId sits beside "type" instead of inside "param". The JsonObject goes through the static
     * overload without toString, so JS receives the object rather than its text.
     */
    public static void sendRichTextClick(String eventId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_RECEIVE_PRESS);
        jsonObject.addProperty(EventToRN.ParamName.EVENT_ID, eventId);
        sendEventToRN(AdapterCore.getReactAdapterHandler().getReactContextImpl(), EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject);
    }

    @Override
    public void sendRnPageNotShow() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty(EventToRN.Key.TYPE, EventToRN.Type.TYPE_RN_PAGE_NOT_SHOW);
        sendEventToRN(EventToRN.Name.DID_RECEIVE_APP_EVENT, jsonObject.toString());
    }
}
