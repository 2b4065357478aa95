/*
 * Bridges a native PIN entry view into React Native as the component "SDBPINVerifyView". JS props
 * such as title, message, error text, card number and create mode are forwarded to the view, and
 * the view's callbacks come back to JS as direct events. When a PIN is completed, the callback
 * encrypts it with the card number, a time-based random value and the environment's two public
 * keys, then sends the cipher text, ek and random value as onNext. Half-screen height reports and
 * transform taps are sent as onHalfScreen and onTransform. JS can call setHalfScreen and
 * clearInput either by name or by the integer ids from getCommandsMap, and both receiveCommand
 * overloads route them to the same view methods.
 */
package com.dalveren.bke.biz.sdk.rename.manager;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.shopee.react.bridge.ReadableArray;
import com.facebook.shopee.react.bridge.WritableMap;
import com.facebook.shopee.react.module.annotations.ReactModule;
import com.facebook.shopee.react.uimanager.annotations.ReactProp;
import com.facebook.shopee.react.bridge.Arguments;
import com.facebook.shopee.react.common.MapBuilder;
import com.facebook.shopee.react.uimanager.SimpleViewManager;
import com.facebook.shopee.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.sdk.rename.utils.SendSendReactEventImpl;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.rn.ui.verify.pin.DBPINVerifyView;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import java.util.Map;

@ReactModule(name = DBPINVerifyViewManager.REACT_CLASS)
public class DBPINVerifyViewManager extends SimpleViewManager<DBPINVerifyView> {

    public static final String REACT_CLASS = "SDBPINVerifyView";

    private static final String TAG = "DBPINVerifyViewManager";

    private static final String EVENT_ON_NEXT = "onNext";
    private static final String EVENT_ON_HALF_SCREEN = "onHalfScreen";
    private static final String EVENT_ON_TRANSFORM = "onTransform";

    /**
     * Native event names passed to dispatchEventToRn; each must be a key exported by
     * getExportedCustomDirectEventTypeConstants, or JS never receives the event.
     */
    private static final String TOP_EVENT_ON_NEXT = "topOnNext";
    private static final String TOP_EVENT_ON_HALF_SCREEN = "topOnHalfScreen";
    private static final String TOP_EVENT_ON_TRANSFORM = "topOnTransform";

    /**
     * Ids used by the integer receiveCommand overload; they must equal the values exported in
     * getCommandsMap, and they differ from the digital-verify manager, where setHalfScreen is 1.
     */
    private static final int COMMAND_SET_HALF_SCREEN = 0;
    private static final int COMMAND_CLEAR_INPUT = 1;

    private static final String SET_HALF_SCREEN = "setHalfScreen";
    private static final String CLEAR_INPUT = "clearInput";
    private static final String CLEAR_INPUT_WITH_PARAMS = "clearInputWithParams";

    @Override
    public Map<String, Integer> getCommandsMap() {
        // MapBuilder.of takes alternating key/value arguments, so this exports setHalfScreen→0 and
        // clearInput→1.
        return MapBuilder.of(SET_HALF_SCREEN, COMMAND_SET_HALF_SCREEN,
                CLEAR_INPUT, COMMAND_CLEAR_INPUT);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each entry maps a native event name to the JS handler prop named in registrationName;
        // direct events reach only the element that sent them.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(TOP_EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        builder.put(TOP_EVENT_ON_HALF_SCREEN, MapBuilder.of("registrationName", EVENT_ON_HALF_SCREEN));
        builder.put(TOP_EVENT_ON_TRANSFORM, MapBuilder.of("registrationName", EVENT_ON_TRANSFORM));
        return builder.build();
    }

    @ReactProp(name = "errorText")
    public void setErrorText(DBPINVerifyView view, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setErrorText--- " + text);
        view.setWarningTips(text);
    }

    @ReactProp(name = "isCreatePIN")
    public void setIsCreatePIN(DBPINVerifyView view, boolean isCreatePIN) {
        AdapterCore.getLogHandler().d(TAG, "---isCreatePIN--- " + isCreatePIN);
        view.setIsCreatePIN(isCreatePIN);
    }

    @ReactProp(name = "message")
    public void setMessage(DBPINVerifyView view, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setMessage--- " + text);
        view.setMessage(text);
    }

    /**
     * The card number is stored on the view and read back in onNext as the first encryption input;
     * only a masked form is logged.
     */
    @ReactProp(name = "pan")
    public void setPan(DBPINVerifyView view, String pan) {
        AdapterCore.getLogHandler().d(TAG, "---setPan--- " + MaskUtil.mask(pan));
        view.setPan(pan);
    }

    @ReactProp(name = "title")
    public void setTitle(DBPINVerifyView view, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setTitle--- " + text);
        view.setTitle(text);
    }

    /**
     * transformText is mapped to the view's forgot content, not to a method named after transform.
     */
    @ReactProp(name = "transformText")
    public void setTransformText(DBPINVerifyView view, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setTransformText--- " + text);
        view.setForgotContent(text);
    }

    @NonNull
    @Override
    public DBPINVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // One callback per view instance; each handler closes over reactContext and addresses its
        // event by the view's React tag from getId().
        DBPINVerifyView view = new DBPINVerifyView(reactContext);
        view.setCallback(new DBPINVerifyView.Callback() {
            @Override
            public void onHalfHeight(DBPINVerifyView view, int height) {
                AdapterCore.getLogHandler().d(TAG, "---onHalfHeight--- " + height);
                WritableMap map = Arguments.createMap();
                map.putInt("height", height);
                // Reports the measured half-screen height in the "height" field of onHalfScreen.
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_HALF_SCREEN, map);
            }

            @Override
            public void onNext(DBPINVerifyView view, String pin) {
                AdapterCore.getLogHandler().d(TAG, "---onNext--- pin:" + MaskUtil.mask(pin));
                WritableMap map = Arguments.createMap();
                // 统一随机因子
                String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
                // The dispatch sits inside the try, so if key lookup or encryption throws, only a
                // warning is logged and no onNext reaches JS.
                try {
                    String pan = view.getPan();
                    // An empty or null pan prop falls back to CardNumber.getCardNum(); both public
                    // keys are picked by the live-environment flag, and the random value is the
                    // third input, so the cipher text and the returned "random" stay paired.
                    SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin2(
                            TextUtils.isEmpty(pan) ? CardNumber.getCardNum() : pan,
                            pin,
                            random,
                            BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                            BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
                    map.putString("pin", secretDataDTO.getSecretData());
                    map.putString("ek", secretDataDTO.getEk());
                    map.putString("random", random);
                    // In create mode the entered PIN is also added as typed, under "originPIN",
                    // next to the encrypted one.
                    if (view.isCreatePIN()) {
                        map.putString("originPIN", pin);
                    }
                    SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_NEXT, map);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().w(TAG, "onNext is throw: ", e);
                }
            }

            @Override
            public void onTransform(DBPINVerifyView view) {
                AdapterCore.getLogHandler().d(TAG, "---onTransform---");
                WritableMap map = Arguments.createMap();
                // Carries an empty map; the event itself is the only signal.
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_TRANSFORM, map);
            }
        });
        return view;
    }

    @Override
    public void receiveCommand(@NonNull DBPINVerifyView root, int commandId, ReadableArray args) {
        AdapterCore.getLogHandler().d(TAG, "commandId: " + commandId + ", args: " + args);
        switch (commandId) {
            case COMMAND_SET_HALF_SCREEN:
                root.measureHalfScreenHeight();
                break;
            case COMMAND_CLEAR_INPUT:
                root.clearInput();
                break;
            default:
                AdapterCore.getLogHandler().w(TAG, "unknown commandId: " + commandId);
                break;
        }
    }

    @Override
    public void receiveCommand(@NonNull DBPINVerifyView root, String commandId, ReadableArray args) {
        AdapterCore.getLogHandler().d(TAG, "commandId: " + commandId + ", args: " + args);

        switch (commandId) {
            case SET_HALF_SCREEN:
                root.measureHalfScreenHeight();
                break;

            case CLEAR_INPUT:
                root.clearInput();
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
