/*
 * Bridges a native digit-entry verification view to React Native as "SDBDigitalVerifyView". The
 * verifyType prop decides how a completed entry leaves the view: the onNext callback either passes
 * the code through or encrypts it like a card PIN before sending it to JS. Props also set the card
 * number, an expiration time, transform text and a message in which a highlightText substring is
 * coloured. Retries go both ways: the view's retry request is sent as onRetry, and the onRetryDone
 * command, when given true, switches the view back to type 0. The setHalfScreen command is
 * accepted but only logged.
 */
package com.dalveren.bke.biz.sdk.rename.manager;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.sdk.container.user.rn.ui.verify.dd.DDVerifyView;
import com.dalveren.bke.biz.sdk.rename.utils.SendSendReactEventImpl;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.sdk.combine.R;

import java.util.Map;

@ReactModule(name = DDVerifyViewManager.REACT_CLASS)
public class DDVerifyViewManager extends SimpleViewManager<DDVerifyView> {

    public static final String REACT_CLASS = "SDBDigitalVerifyView";

    private static final String TAG = DDVerifyViewManager.class.getSimpleName();

    private static final String EVENT_ON_NEXT = "onNext";
    private static final String EVENT_ON_RETRY = "onRetry";
    private static final String EVENT_ON_TRANSFORM = "onTransform";

    private static final String TOP_EVENT_ON_NEXT = "topOnNext";
    private static final String TOP_EVENT_ON_RETRY = "topOnRetry";
    private static final String TOP_EVENT_ON_TRANSFORM = "topOnTransform";

    /**
     * Command names and their integer ids; here onRetryDone is 0 and setHalfScreen is 1, so ids
     * from the other managers in this package do not carry over.
     */
    private static final String ON_RETRY_DONE = "onRetryDone";
    private static final String SET_HALF_SCREEN = "setHalfScreen";
    private static final String CLEAR_INPUT = "clearInput";

    private static final int COMMAND_ON_RETRY_DONE = 0;
    private static final int COMMAND_SET_HALF_SCREEN = 1;
    private static final int COMMAND_CLEAR_INPUT = 2;


    @Override
    public Map<String, Integer> getCommandsMap() {
        // Three name/id pairs passed as alternating arguments to MapBuilder.of.
        return MapBuilder.of(ON_RETRY_DONE, COMMAND_ON_RETRY_DONE,
                SET_HALF_SCREEN, COMMAND_SET_HALF_SCREEN,
                CLEAR_INPUT, COMMAND_CLEAR_INPUT);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Only onRetry, onTransform and onNext are exported; this manager has no half-screen
        // event.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put(TOP_EVENT_ON_RETRY, MapBuilder.of("registrationName", EVENT_ON_RETRY));
        builder.put(TOP_EVENT_ON_TRANSFORM, MapBuilder.of("registrationName", EVENT_ON_TRANSFORM));
        builder.put(TOP_EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        return builder.build();
    }

    @ReactProp(name = "errorText")
    public void setErrorText(DDVerifyView view, String text) {
        SLog.d(TAG, "---setErrorText--- " + text);
        view.setWarningTips(text);
    }

    @ReactProp(name = "expirationTime")
    public void setExpirationTime(DDVerifyView view, int time) {
        SLog.d(TAG, "---setExpirationTime--- " + time);
        view.setExpirationTime(time);
    }

    @ReactProp(name = "message")
    public void setMessage(DDVerifyView view, ReadableMap message) {
        SLog.d(TAG, "---setMessage--- " + message);
        // A missing map or missing key becomes an empty string just below, so indexOf never sees
        // null.
        String text = message != null && message.hasKey("text") ? message.getString("text") : null;
        String highlightText = message != null && message.hasKey("highlightText") ? message.getString("highlightText") : null;
        if (null == text)
            text = "";
        if (null == highlightText)
            highlightText = "";
        // Example: text "Code sent to 0812" with highlight "0812" gives index 13, so the span
        // covers characters 13 to 17.
        int index = text.indexOf(highlightText);
        // The length check is needed because indexOf("") returns 0, which would otherwise count as
        // a match; with an empty highlight the plain text is shown and the warning below is still
        // logged.
        if ((highlightText.length() != 0) && (index != -1)) {
            SpannableString spanText = new SpannableString(text);
            // Colours the match with the bke_type_primary resource; SPAN_EXCLUSIVE_EXCLUSIVE keeps
            // text added at either edge uncoloured.
            spanText.setSpan(
                    new ForegroundColorSpan(view.getResources().getColor(R.color.bke_type_primary)),
                    index,
                    index + highlightText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setMessage(spanText);
        } else {
            view.setMessage(text);
            SLog.w(TAG, "highlightText is not contained in text");
        }
    }

    @ReactProp(name = "pan")
    public void setPan(DDVerifyView view, String pan) {
        SLog.d(TAG, "---setPan--- " + pan);
        view.setPan(pan);
    }

    @ReactProp(name = "transformText")
    public void setTransformText(DDVerifyView view, String text) {
        SLog.d(TAG, "---setTransformText--- " + text);
        view.setTransformText(text);
    }

    /**
     * An absent verifyType reaches the view as 0, the value onNext branches on.
     */
    @ReactProp(name = "verifyType")
    public void setVerifyType(DDVerifyView view, int verifyType) {
        SLog.d(TAG, "---setVerifyType--- " + verifyType);
        view.setVerifyType(verifyType);
    }

    @NonNull
    @Override
    public DDVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Each handler addresses its event by the view's React tag, so JS receives it on the
        // matching element.
        final DDVerifyView view = new DDVerifyView(reactContext);
        view.setCallback(new DDVerifyView.Callback() {
            @Override
            public void onNext(DDVerifyView view, String next) {
                SLog.d(TAG, "---onNext---");
                WritableMap map = Arguments.createMap();
                // verify type 0 sends the OTP as entered, other types send the encrypted PIN
                if (view.getVerifyType() == 0) {
                    map.putString("otp", next);
                } else {
                    // Random factor seeded from the corrected clock; it is both an encryption
                    // input and the "random" value returned to JS.
                    String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
                    // A failure here is only logged; the dispatch comes after the try, so onNext
                    // still fires, holding whatever keys were put before the throw.
                    try {
                        String pan = view.getPan();
                        // Same inputs as the PIN manager: an empty or null pan falls back to
                        // CardNumber.getCardNum(), and both keys are picked by the
                        // live-environment flag.
                        SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPin2(
                                TextUtils.isEmpty(pan) ? CardNumber.getCardNum() : pan,
                                next,
                                random,
                                BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                                BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
                        map.putString("pin", secretDataDTO.getSecretData());
                        map.putString("ek", secretDataDTO.getEk());
                        map.putString("random", random);
                    } catch (Exception e) {
                        SLog.w(TAG, "" + Log.getStackTraceString(e));
                    }
                }
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_NEXT, map);
            }

            @Override
            public void onRetry(DDVerifyView view) {
                SLog.d(TAG, "---onRetry---");
                WritableMap map = Arguments.createMap();
                // Empty payload; the event name alone carries the retry request.
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_RETRY, map);
            }

            @Override
            public void onTransform(DDVerifyView view) {
                SLog.d(TAG, "---onTransform---");
                WritableMap map = Arguments.createMap();
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_TRANSFORM, map);
            }
        });
        return view;
    }

    @Override
    public void receiveCommand(@NonNull DDVerifyView root, int commandId, ReadableArray args) {
        SLog.d(TAG, "commandId: " + commandId + ", args: " + args);
        switch (commandId) {
            case COMMAND_SET_HALF_SCREEN:
                SLog.w(TAG, "Sdk can not support half screen now");
                break;
            case COMMAND_ON_RETRY_DONE:
                onRetryDone(root, args);
                break;
            case COMMAND_CLEAR_INPUT:
                root.clearInput();
                break;
            default:
                SLog.w(TAG, "unknown commandId: " + commandId);
                break;
        }
    }


    @Override
    public void receiveCommand(@NonNull DDVerifyView root, String commandId, ReadableArray args) {

        switch (commandId) {
            case SET_HALF_SCREEN:
                SLog.w(TAG, "Sdk can not support half screen now");
                break;

            case ON_RETRY_DONE:
                onRetryDone(root, args);
                break;

            case CLEAR_INPUT:
                root.clearInput();
                break;

            default:
                break;
        }
    }

    /**
     * Null or empty args are ignored; otherwise args[0] is read as a boolean, and only true
     * changes the view, while false is just logged.
     */
    private void onRetryDone(@NonNull DDVerifyView root, ReadableArray args) {
        if (args != null && args.size() != 0) {
            boolean patch = args.getBoolean(0);
            if (patch) {
                // back to verify type 0 (OTP) after a successful retry
                root.setVerifyType(0);
                root.onRetryDone();
            } else
                SLog.d(TAG, "onRetryDone fail");
        }
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
