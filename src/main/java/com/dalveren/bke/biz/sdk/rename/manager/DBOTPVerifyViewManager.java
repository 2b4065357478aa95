/*
 * Exposes a native OTP entry view to React Native as SDBOTPVerifyView. Each view's callbacks for
 * retry, transform, a submitted OTP and a measured half-screen height become direct events.
 * getExportedCustomDirectEventTypeConstants maps those events to the props onRetry, onTransform,
 * onNext and onHalfScreen. Props set the expiry time, the texts and a message with one highlighted
 * substring, and integer commands are translated to their names and handled by the name-based
 * overload. When otpMode is "sms", the manager starts SMS retrieval that fills the bound view's
 * input; its fields hold the single bound view and its listener, and these are cleared when that
 * view detaches.
 */
package com.dalveren.bke.biz.sdk.rename.manager;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.sdk.rename.utils.SendSendReactEventImpl;
import com.dalveren.bke.biz.user.rn.ui.verify.otp.DBOTPVerifyView;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.sms.SmsRetrieverManager;
import com.dalveren.bke.sdk.combine.R;

import java.util.Map;

@ReactModule(name = DBOTPVerifyViewManager.REACT_CLASS)
public class DBOTPVerifyViewManager extends SimpleViewManager<DBOTPVerifyView> {
    public static final String REACT_CLASS = "SDBOTPVerifyView";

    private static final String TAG = "DBOTPVerifyViewManager";

    /**
     * Native event names and the JavaScript props they reach are paired in
     * getExportedCustomDirectEventTypeConstants; the top forms must match what the callbacks
     * dispatch.
     */
    private static final String EVENT_ON_RETRY = "onRetry";
    private static final String TOP_EVENT_ON_RETRY = "topOnRetry";
    private static final String EVENT_ON_TRANSFORM = "onTransform";
    private static final String TOP_EVENT_ON_TRANSFORM = "topOnTransform";
    private static final String EVENT_ON_NEXT = "onNext";
    private static final String TOP_EVENT_ON_NEXT = "topOnNext";
    private static final String EVENT_ON_HALF_SCREEN = "onHalfScreen";
    private static final String TOP_EVENT_ON_HALF_SCREEN = "topOnHalfScreen";
    private static final String ON_RETRY_DONE = "onRetryDone";
    private static final String CLEAR_INPUT = "clearInput";
    private static final String SET_HALF_SCREEN = "setHalfScreen";
    private static final String RESTART_COUNTDOWN = "restartCountdown";
    /**
     * Integer ids must stay paired with the names above in getCommandsMap, because the integer
     * overload of receiveCommand maps each id back to its name.
     */
    private static final int COMMAND_ON_RETRY_DONE = 0;
    private static final int COMMAND_SET_HALF_SCREEN = 1;
    private static final int COMMAND_CLEAR_INPUT = 2;
    private static final int COMMAND_RESTART_COUNTDOWN = 3;
    private static final String SMS_OTP = "sms";

    /**
     * Context of the most recently created view; bindSmsRetriever falls back to the application
     * context while this is still null.
     */
    private Context mContext;
    /**
     * Listener for the current retrieval loop; its callbacks restart retrieval only while this
     * field is non-null, so clearing it ends the loop.
     */
    private SmsRetrieverManager.SmsRetrieverListener mSmsRetrieverListener;
    /**
     * The one view that received SMS codes are written to; the manager holds a single such view at
     * a time, and a later bindSmsRetriever replaces it.
     */
    private DBOTPVerifyView mSmsView;
    private String mOtpMode = "";

    @Override
    @NonNull
    public String getName() {
        return REACT_CLASS;
    }

    @NonNull
    @Override
    public DBOTPVerifyView createViewInstance(@NonNull ThemedReactContext reactContext) {
        // Overwritten for every new view, so the field always holds the context of the last view
        // created.
        mContext = reactContext;
        DBOTPVerifyView otpVerifyView = new DBOTPVerifyView(reactContext);
        otpVerifyView.setCallback(new DBOTPVerifyView.Callback() {
            @Override
            public void onRetry(DBOTPVerifyView view) {
                AdapterCore.getLogHandler().d(TAG, "---onRetry---");
                WritableMap params = Arguments.createMap();
                // Retry and transform events carry an empty payload; JavaScript receives only the
                // event itself.
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_RETRY, params);
            }

            @Override
            public void onTransform(DBOTPVerifyView view) {
                AdapterCore.getLogHandler().d(TAG, "---onTransform---");
                WritableMap params = Arguments.createMap();
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_TRANSFORM, params);
            }

            @Override
            public void onNext(DBOTPVerifyView view, String message) {
                AdapterCore.getLogHandler().d(TAG, "---onNext---");
                WritableMap params = Arguments.createMap();
                params.putString("otp", message);
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_NEXT, params);
            }

            @Override
            public void onHalfHeight(DBOTPVerifyView view, int height) {
                AdapterCore.getLogHandler().d(TAG, "---onHalfHeight--- " + height);
                WritableMap params = Arguments.createMap();
                params.putInt("height", height);
                SendSendReactEventImpl.dispatchEventToRn(reactContext, view.getId(), TOP_EVENT_ON_HALF_SCREEN, params);
            }

            @Override
            public void onDetachedFromWindow() {
                AdapterCore.getLogHandler().d(TAG, "---onDetachedFromWindow---");
                // Only the bound view stops retrieval; when any other view detaches, the bound
                // view's retrieval keeps running.
                if (mSmsView == otpVerifyView) {
                    mSmsView = null;
                    SmsRetrieverManager.getInstance().unRegisterRetriever();
                    if (mSmsRetrieverListener != null) {
                        mSmsRetrieverListener = null;
                    }
                }
            }
        });
        return otpVerifyView;
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put(TOP_EVENT_ON_RETRY, MapBuilder.of("registrationName", EVENT_ON_RETRY));
        builder.put(TOP_EVENT_ON_TRANSFORM, MapBuilder.of("registrationName", EVENT_ON_TRANSFORM));
        builder.put(TOP_EVENT_ON_NEXT, MapBuilder.of("registrationName", EVENT_ON_NEXT));
        builder.put(TOP_EVENT_ON_HALF_SCREEN, MapBuilder.of("registrationName", EVENT_ON_HALF_SCREEN));
        return builder.build();
    }

    @ReactProp(name = "expirationTime")
    public void setExpirationTime(DBOTPVerifyView viewG, int time) {
        AdapterCore.getLogHandler().d(TAG, "---setExpirationTime--- " + time);
        viewG.setExpirationTime(time);
    }

    @ReactProp(name = "transformText")
    public void setTransformText(DBOTPVerifyView viewG, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setTransformText--- " + text);
        viewG.setTransformText(text);
    }

    @ReactProp(name = "title")
    public void setTitle(DBOTPVerifyView viewG, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setTitle--- " + text);
        viewG.setTitle(text);
    }

    @ReactProp(name = "message")
    public void setMessage(DBOTPVerifyView viewG, ReadableMap text) {
        AdapterCore.getLogHandler().d(TAG, "---setMessage--- " + text);
        String input = null;
        String highlight = null;
        // A missing map or key, or a null value, is treated as "".
        if (text != null && text.hasKey("text")) {
            input = text.getString("text");
        }
        if (text != null && text.hasKey("highlightText")) {
            highlight = text.getString("highlightText");
        }
        if (input == null) {
            input = "";
        }
        if (highlight == null) {
            highlight = "";
        }

        // indexOf finds the first occurrence only; for the text "Code sent to 12345" with the
        // highlight "12345", start is 13 and the coloured span covers offsets 13 to 18.
        int start = input.indexOf(highlight);
        // An empty highlight would match at index 0, so it is tested on its own; in that case, and
        // when the highlight is absent, the text is shown uncoloured.
        if (highlight.length() == 0 || start == -1) {
            viewG.setMessage(input);
            AdapterCore.getLogHandler().w(TAG, "highlightText is not contained in text");
            return;
        }

        SpannableString spannableString = new SpannableString(input);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from extending to text inserted at either edge
        // of the span.
        spannableString.setSpan(new ForegroundColorSpan(viewG.getResources().getColor(R.color.bke_type_primary)),
                start, start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewG.setMessage(spannableString);
    }

    @ReactProp(name = "otpMode")
    public void setOtpMode(DBOTPVerifyView viewG, String text) {
        AdapterCore.getLogHandler().d(TAG, "---setOtpMode---" + text);
        // The mode is stored before binding; onDetachedFromWindow unregisters for the bound view.
        // Each "sms" value starts a new retrieval.
        mOtpMode = text;
        if (SMS_OTP.equals(text)) {
            bindSmsRetriever(viewG);
        }
    }

    @Nullable
    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of(
                ON_RETRY_DONE, COMMAND_ON_RETRY_DONE,
                SET_HALF_SCREEN, COMMAND_SET_HALF_SCREEN,
                CLEAR_INPUT, COMMAND_CLEAR_INPUT,
                RESTART_COUNTDOWN, COMMAND_RESTART_COUNTDOWN
        );
    }

    @Override
    public void receiveCommand(@NonNull DBOTPVerifyView root, String commandId, @Nullable ReadableArray args) {
        AdapterCore.getLogHandler().d(TAG, "commandId: " + commandId + ", args: " + args);
        // All command behaviour lives in this overload; the integer overload forwards here, and a
        // name not handled below gets only the log line above.
        switch (commandId) {
            case ON_RETRY_DONE:
                onRetryDone(root, args);
                break;
            case SET_HALF_SCREEN:
                root.measureHalfScreenHeight();
                break;
            case CLEAR_INPUT:
                root.clearInput();
                break;
            case RESTART_COUNTDOWN:
                root.restartCountdown();
                break;
        }
    }

    @Override
    public void receiveCommand(@NonNull DBOTPVerifyView root, int commandId, @Nullable ReadableArray args) {
        // Maps each integer id from getCommandsMap to its name and reuses the name-based handler;
        // unknown ids are logged and dropped.
        switch (commandId) {
            case COMMAND_ON_RETRY_DONE:
                receiveCommand(root, ON_RETRY_DONE, args);
                break;
            case COMMAND_SET_HALF_SCREEN:
                receiveCommand(root, SET_HALF_SCREEN, args);
                break;
            case COMMAND_CLEAR_INPUT:
                receiveCommand(root, CLEAR_INPUT, args);
                break;
            case COMMAND_RESTART_COUNTDOWN:
                receiveCommand(root, RESTART_COUNTDOWN, args);
                break;
            default:
                AdapterCore.getLogHandler().w(TAG, "unknown commandId: " + commandId);
                break;
        }
    }

    private void onRetryDone(@NonNull DBOTPVerifyView root, @Nullable ReadableArray args) {
        // The first argument must be a boolean; with no arguments the command is ignored, and a
        // false value only logs.
        if (args == null || args.size() == 0) {
            return;
        }

        boolean done = args.getBoolean(0);
        if (done) {
            root.onRetryDone();
        } else {
            AdapterCore.getLogHandler().d(TAG, "onRetryDone fail");
        }
    }

    private void bindSmsRetriever(DBOTPVerifyView view) {
        // Uses the last created view's context when one exists, and otherwise the application-wide
        // context from AppProxy.
        Context context = mContext == null ? AppProxy.getInstance().getContext() : mContext;
        // Recording the bound view lets its onDetachedFromWindow callback recognise itself and
        // stop retrieval.
        mSmsView = view;
        // The listener is stored in the field before retrieval starts, because its own restart
        // checks read that field.
        mSmsRetrieverListener = new SmsRetrieverManager.SmsRetrieverListener() {
            @Override
            public void onReceived(String message) {
                // An empty message is not written into the input, but it still leads to the
                // restart below.
                if (!TextUtils.isEmpty(message) && view != null) {
                    view.setInputText(message);
                }
                // Restarting after each message keeps listening for further codes until the bound
                // view detaches and clears the field.
                if (mSmsRetrieverListener != null) {
                    SmsRetrieverManager.getInstance().startSmsRetriever(context, mSmsRetrieverListener);
                }
            }

            @Override
            public void onFailure() {
                // A failure unregisters without restarting, so retrieval stays off until otpMode
                // is set to "sms" again.
                SmsRetrieverManager.getInstance().unRegisterRetriever();
            }

            @Override
            public void onTimeout() {
                AdapterCore.getLogHandler().d(TAG, "SmsRetriever onTimeout");
                // A timeout restarts with whatever listener the field holds, so retrieval
                // continues until the bound view detaches.
                if (mSmsRetrieverListener != null) {
                    SmsRetrieverManager.getInstance().startSmsRetriever(context, mSmsRetrieverListener);
                }
            }
        };

        // The initial start; every later restart comes from the listener's own onReceived and
        // onTimeout callbacks.
        SmsRetrieverManager.getInstance().startSmsRetriever(context, mSmsRetrieverListener);
    }
}
