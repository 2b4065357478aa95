/*
 * Exposes a native password entry view to React Native as "SDBPasswordVerifyView" and forwards the
 * title, message, error text and transform text props to the view. The view's callbacks become
 * direct events: a finished password is encrypted with a time-based random value and the
 * environment's two public keys and sent as onNext. Half-screen height reports and transform taps
 * become onHalfScreen and onTransform. The only JS command is setHalfScreen, accepted either by
 * its name or by id 0.
 */
package com.dalveren.bke.biz.sdk.rename.manager;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.sdk.rename.utils.SendSendReactEventImpl;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.rn.ui.verify.password.DBPasswordVerifyView;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import java.util.Map;

@ReactModule(name = DBPasswordVerifyViewManager.REACT_CLASS)
public class DBPasswordVerifyViewManager extends SimpleViewManager<DBPasswordVerifyView> {

    /**
     * Name JS uses for this component; the annotation and getName both rely on it staying the
     * same.
     */
    public static final String REACT_CLASS = "SDBPasswordVerifyView";

    public static final String TAG = "DBPasswordVerifyViewManager";

    private static final String EVENT_ON_NEXT = "onNext";
    private static final String EVENT_ON_HALF_SCREEN = "onHalfScreen";
    private static final String EVENT_ON_TRANSFORM = "onTransform";

    /**
     * Native event names used when dispatching; each must be a key in
     * getExportedCustomDirectEventTypeConstants, or the event is dropped on the JS side.
     */
    private static final String TOP_EVENT_ON_NEXT = "topOnNext";
    private static final String TOP_EVENT_ON_HALF_SCREEN = "topOnHalfScreen";
    private static final String TOP_EVENT_ON_TRANSFORM = "topOnTransform";

    /**
     * Id 0 must match the value that getCommandsMap exports for setHalfScreen.
     */
    private static final int COMMAND_SET_HALF_SCREEN = 0;

    private static final String SET_HALF_SCREEN = "setHalfScreen";

    @Override
    public Map<String, Integer> getCommandsMap() {
        // Only one command is exported; this manager has no clearInput, unlike the PIN manager.
        return MapBuilder.of(SET_HALF_SCREEN, COMMAND_SET_HALF_SCREEN);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Insertion order has no effect; each native name maps to the JS prop given as
        // registrationName.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(TOP_EVENT_ON_TRANSFORM, MapBuilder.of("registrationName", EVENT_ON_TRANSFORM));
        builder.put(TOP_EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        builder.put(TOP_EVENT_ON_HALF_SCREEN, MapBuilder.of("registrationName", EVENT_ON_HALF_SCREEN));
        return builder.build();
    }

    @ReactProp(name = "errorText")
    public void setErrorText(DBPasswordVerifyView view, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setErrorText--- " + text);
        view.setWarningTips(text);
    }

    @ReactProp(name = "message")
    public void setMessage(DBPasswordVerifyView view, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setMessage--- " + text);
        view.setMessage(text);
    }

    @ReactProp(name = "title")
    public void setTitle(DBPasswordVerifyView view, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setTitle--- " + text);
        view.setTitle(text);
    }

    @ReactProp(name = "transformText")
    public void setTransformText(DBPasswordVerifyView view, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setTransformText--- " + text);
        // Unlike the PIN manager, transformText goes to the view's own setTransformText.
        view.setTransformText(text);
    }

    @NonNull
    @Override
    public DBPasswordVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        DBPasswordVerifyView view = new DBPasswordVerifyView(reactContext);
        // Each callback addresses its event by the view's React tag, so JS receives it on the
        // matching element.
        view.setCallback(new DBPasswordVerifyView.Callback() {
            @Override
            public void onHalfHeight(DBPasswordVerifyView view, int height) {
                AdapterCore.getLogHandler().d(TAG, "---onHalfHeight--- " + height);
                WritableMap map = Arguments.createMap();
                map.putInt("height", height);
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_HALF_SCREEN, map);
            }

            @Override
            public void onNext(DBPasswordVerifyView view, String password) {
                AdapterCore.getLogHandler().d(TAG, "---onNext--- password:" + MaskUtil.mask(password));
                WritableMap map = Arguments.createMap();
                // 统一随机因子
                String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
                // If key lookup or encryption throws, only a warning is logged and no onNext is
                // sent.
                try {
                    // Unlike the PIN flow there is no card number input; only the password, the
                    // random factor and the live or non-live public key pair are passed.
                    SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword2(
                            password,
                            random,
                            BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                            BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive())
                    );
                    // Payload keys: "password" holds the cipher text, next to "ek" and the same
                    // "random" value that produced it.
                    map.putString("password", secretDataDTO.getSecretData());
                    map.putString("ek", secretDataDTO.getEk());
                    map.putString("random", random);
                    SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_NEXT, map);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w(TAG, "onNext is throw: ", e);
                }
            }

            @Override
            public void onTransform(DBPasswordVerifyView view) {
                AdapterCore.getLogHandler().d(TAG, "---onTransform---");
                WritableMap map = Arguments.createMap();
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_TRANSFORM, map);
            }
        });
        return view;
    }

    @Override
    public void receiveCommand(@NonNull DBPasswordVerifyView root, int commandId, ReadableArray args) {
        AdapterCore.getLogHandler().d(TAG, "commandId: " + commandId + ", args: " + args);
        switch (commandId) {
            case COMMAND_SET_HALF_SCREEN:
                root.measureHalfScreenHeight();
                break;
            default:
                AdapterCore.getLogHandler().w(TAG, "unknown commandId: " + commandId);
                break;
        }
    }


    @Override
    public void receiveCommand(@NonNull DBPasswordVerifyView root, String commandId, ReadableArray args) {

        AdapterCore.getLogHandler().d(TAG, "commandId: " + commandId + ", args: " + args);

        switch (commandId) {
            case SET_HALF_SCREEN:
                root.measureHalfScreenHeight();
                break;

            default:
                break;
        }
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
