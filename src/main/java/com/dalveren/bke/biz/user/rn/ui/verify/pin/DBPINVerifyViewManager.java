/*
 * Exposes the PIN view to React Native as SDBPINVerifyView. Props are forwarded to view setters,
 * two commands trigger measuring or clearing, and view callbacks become direct events. A completed
 * PIN is encrypted with a fresh random value and environment-specific public keys before it is
 * sent to JavaScript as onNext. The card number used for that encryption is the pan prop when it
 * is non-empty, and otherwise the value from CardNumber. Every prop and command is logged, with
 * the pan and PIN masked.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.pin;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;

import java.util.Map;

/**
 * React Native view manager for {@link DBPINVerifyView}.
 */
@ReactModule(name = DBPINVerifyViewManager.REACT_CLASS)
public class DBPINVerifyViewManager extends SimpleViewManager<DBPINVerifyView> {

    public static final String REACT_CLASS = "SDBPINVerifyView";

    private static final String TAG = "DBPINVerifyViewManager";

    /**
     * Numeric ids handed to JavaScript by getCommandsMap and matched in receiveCommand, so the two
     * places must stay in step.
     */
    private static final int COMMAND_SET_HALF_SCREEN = 0;
    private static final int COMMAND_CLEAR_INPUT = 1;

    private static final String EVENT_ON_NEXT = "onNext";
    private static final String EVENT_ON_HALF_SCREEN = "onHalfScreen";
    private static final String EVENT_ON_TRANSFORM = "onTransform";

    @Override
    public Map<String, Integer> getCommandsMap() {
        // JavaScript dispatches setHalfScreen as id 0 and clearInput as id 1.
        return MapBuilder.of("setHalfScreen", COMMAND_SET_HALF_SCREEN,
                "clearInput", COMMAND_CLEAR_INPUT);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each event is registered with a registrationName equal to its own name, so the JS prop
        // for an event carries the same name, for example onNext.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        builder.put(EVENT_ON_HALF_SCREEN, MapBuilder.of("registrationName", EVENT_ON_HALF_SCREEN));
        builder.put(EVENT_ON_TRANSFORM, MapBuilder.of("registrationName", EVENT_ON_TRANSFORM));
        return builder.build();
    }

    @ReactProp(name = "errorText")
    public void setErrorText(DBPINVerifyView view, String errorText) {
        AdapterCore.getLogHandler().d(TAG, "---setErrorText--- " + errorText);
        view.setWarningTips(errorText);
    }

    @ReactProp(name = "isCreatePIN")
    public void setIsCreatePIN(DBPINVerifyView view, boolean isCreatePIN) {
        AdapterCore.getLogHandler().d(TAG, "---isCreatePIN--- " + isCreatePIN);
        view.setIsCreatePIN(isCreatePIN);
    }

    @ReactProp(name = "message")
    public void setMessage(DBPINVerifyView view, String message) {
        AdapterCore.getLogHandler().d(TAG, "---setMessage--- " + message);
        view.setMessage(message);
    }

    @ReactProp(name = "pan")
    public void setPan(DBPINVerifyView view, String pan) {
        // Null or empty values are logged as they are, since there is nothing to mask.
        AdapterCore.getLogHandler().d(TAG, "---setPan--- " + (TextUtils.isEmpty(pan) ? pan : MaskUtil.mask(pan)));
        view.setPan(pan);
    }

    @ReactProp(name = "title")
    public void setTitle(DBPINVerifyView view, String title) {
        AdapterCore.getLogHandler().d(TAG, "---setTitle--- " + title);
        view.setTitle(title);
    }

    @ReactProp(name = "transformText")
    public void setTransformText(DBPINVerifyView view, String transformText) {
        AdapterCore.getLogHandler().d(TAG, "---setTransformText--- " + transformText);
        view.setForgotContent(transformText);
    }

    @NonNull
    @Override
    public DBPINVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        DBPINVerifyView view = new DBPINVerifyView(reactContext);

        // Setting the callback also wires the PIN field, the keyboard and the forgot link inside
        // the view, so every instance created here is fully interactive.
        view.setCallback(new DBPINVerifyView.Callback() {

            @Override
            public void onHalfHeight(DBPINVerifyView pinView, int height) {
                AdapterCore.getLogHandler().d(TAG, "---onHalfHeight--- " + height);
                WritableMap event = Arguments.createMap();
                // JavaScript receives an object with a single height field, as produced by the
                // view's measureHalfScreenHeight.
                event.putInt("height", height);
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(pinView.getId(), EVENT_ON_HALF_SCREEN, event);
            }

            @Override
            public void onNext(DBPINVerifyView pinView, String pin) {
                AdapterCore.getLogHandler().d(TAG, "---onNext--- pin:" + MaskUtil.mask(pin));
                WritableMap event = Arguments.createMap();
                // The random value is derived from TrueTimeControl's current time and is used in
                // the encryption and also sent to JavaScript, so the receiver gets the same value
                // that went into the ciphertext.
                String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
                try {
                    String pan = pinView.getPan();
                    // isLive selects which pair of public keys is used, and the CardNumber
                    // fallback covers an unset or empty pan prop.
                    SecretDataDTO secretData = SecretDataGenerator.encryptPin2(
                            TextUtils.isEmpty(pan) ? CardNumber.getCardNum() : pan,
                            pin, random,
                            BkeKeyManager.getInstance().getPublicKeyH(
                                    AdapterCore.getAppEnvHandler().isLive()),
                            BkeKeyManager.getInstance().getPublicKeyP(
                                    AdapterCore.getAppEnvHandler().isLive()));
                    event.putString("pin", secretData.getSecretData());
                    event.putString("ek", secretData.getEk());
                    event.putString("random", random);
                    // Only in create-PIN mode does the event also carry the entered PIN
                    // unencrypted, next to its encrypted form.
                    if (pinView.isCreatePIN()) {
                        event.putString("originPIN", pin);
                    }
                    reactContext.getJSModule(RCTEventEmitter.class)
                            .receiveEvent(pinView.getId(), EVENT_ON_NEXT, event);
                } catch (Exception e) {
                    // Any exception from encryption or emitting is logged and no onNext event is
                    // sent, so JavaScript receives nothing for that entry.
                    AdapterCore.getLogHandler().w(TAG, "onNext is throw: ", e);
                }
            }

            @Override
            public void onTransform(DBPINVerifyView pinView) {
                AdapterCore.getLogHandler().d(TAG, "---onTransform---");
                // The event carries an empty map, because only its arrival matters.
                WritableMap event = Arguments.createMap();
                reactContext.getJSModule(RCTEventEmitter.class)
                        .receiveEvent(pinView.getId(), EVENT_ON_TRANSFORM, event);
            }
        });

        return view;
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public void receiveCommand(@NonNull DBPINVerifyView root, int commandId,
                               ReadableArray args) {
        // Neither command reads args, and an unknown id only logs a warning without throwing.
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
        }
    }
}
