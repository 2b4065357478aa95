/*
 * Bridge module that limits how many characters a React text input keeps after a given symbol,
 * such as a decimal point. limitDecimalPoint parses the JSON options and moves to the UI thread.
 * limitDecimalTask then finds the ReactEditText by its tag, retrying a few times if the view is
 * not there yet, and installs a TextWatcher that trims the text after every change. mLimitWatchers
 * keeps one watcher per view, so a repeated call replaces the old limit instead of stacking it.
 */
package com.dalveren.bke.biz.sdk.rename.module;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.facebook.shopee.react.bridge.ReactContextBaseJavaModule;
import com.facebook.shopee.react.bridge.UIManager;
import com.facebook.shopee.react.bridge.UiThreadUtil;
import com.facebook.shopee.react.uimanager.UIManagerHelper;
import com.facebook.shopee.react.views.textinput.ReactEditText;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.SeabankAPM;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = TextInputModule.REACT_NAME)
public class TextInputModule extends ReactContextBaseJavaModule {
    public static final String REACT_NAME = "SDBRNTextInput";
    public static final String TEXT_INPUT_NOT_FOUND_EVENT = "TextInputNotFound";
    private static final String TAG = "TextInputModule";
    private static final String LIMIT_SYMBOL = "limitSymbol"; // 按什么符号分割截取
    private static final String LIMIT_POINT = "limitPoint"; // 限制小数点后几位
    /**
     * Retry delay and cap for a view that is not resolved yet; together they allow 5 attempts, 200
     * ms apart.
     */
    private static final int DELAY_RETRY_MILLIS = 200;
    private static final int MAX_RETRY_LOOP = 3;

    // Only touched on the UI thread; holds the current limit watcher of each input.
    private final Map<ReactEditText, TextWatcher> mLimitWatchers = new WeakHashMap<>();

    public TextInputModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return REACT_NAME;
    }

    /**
     * Resolves a React tag to its view through the UIManager that owns the tag. Returns null when
     * there is no manager, when the view is not a ReactEditText, or when resolveView throws, and
     * logs which case it was.
     */
    private ReactEditText getEditById(int targId) {
        UIManager uiManager = UIManagerHelper.getUIManagerForReactTag(getReactApplicationContext(), targId);
        if (uiManager != null) {
            try {
                View view = uiManager.resolveView(targId);
                if (view instanceof ReactEditText) {
                    return (ReactEditText) view;
                }
                AdapterCore.getLogHandler().d(TAG, "view not ReactEditText~ view: " + (view != null ? view.getClass().getCanonicalName() : null));
            } catch (Exception e) {
                AdapterCore.getLogHandler().d(TAG, "uiManager resolveView e: " + e);
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "uiManager is null~");
        }
        return null;
    }

    /**
     * Runs on the UI thread and reschedules itself there. Each successful call replaces the
     * watcher that an earlier call added to the same view.
     */
    private void limitDecimalTask(int targId, String symbol, int decimalPlace, int loop) {
        SLog.d(TAG, "--limitDecimalTask-- loop:" + loop);
        ReactEditText editText = getEditById(targId);
        if (editText == null) {
            SLog.w(TAG, "editText is null, tag: " + targId);
            // Retry example: the calls with loop 0 to 3 reschedule with loop + 1, and the call
            // with loop 4 fails this check, logs an error and records TEXT_INPUT_NOT_FOUND_EVENT.
            if (loop <= MAX_RETRY_LOOP) {
                ThreadUtils.runOnUiThreadDelayed(() -> limitDecimalTask(targId, symbol, decimalPlace, loop + 1), DELAY_RETRY_MILLIS);
            } else {
                SLog.e(TAG, "--limitDecimalTask-- stop retry for loop too much: " + loop);
                SeabankAPM.get().logEvent(TEXT_INPUT_NOT_FOUND_EVENT);
            }
            return;
        }
        // Removing the old watcher first keeps one limit active per view; each call would
        // otherwise add another trimming pass.
        TextWatcher previous = mLimitWatchers.remove(editText);
        if (previous != null) {
            editText.removeTextChangedListener(previous);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cut off anything past the allowed number of characters after the last symbol
                String text = editable.toString();
                // Only the last symbol counts: for "1.2.345" with "." and 2 places, the symbol is
                // at 3, so the cut comes at 6 and leaves "1.2.34".
                int firstIndex = text.lastIndexOf(symbol);
                if (firstIndex < 0) {
                    return;
                }
                // Example: symbol ".", 2 places, text "12.3456": the symbol is at 2, endIndex is 2
                // + 2 + 1 = 5, and the delete leaves "12.34". With 0 places the text is cut right
                // after the symbol.
                int endIndex = firstIndex + decimalPlace + symbol.length();
                if (text.length() > endIndex) {
                    // Deleting from the Editable fires afterTextChanged again; on that pass the
                    // length equals endIndex, so nothing more is deleted and the repeat stops.
                    editable.delete(endIndex, text.length());
                }
            }
        };
        // The WeakHashMap key does not keep a removed view alive.
        mLimitWatchers.put(editText, watcher);
        editText.addTextChangedListener(watcher);
    }

    @ReactMethod
    public void limitDecimalPoint(int targId, String data) {
        SLog.d(TAG, "--limitDecimalPoint-- tag:" + targId + ", data:" + data);
        try {
            // Invalid JSON goes to the catch and is only logged; no limit is set.
            JSONObject jsonObject = new JSONObject(data);
            // optString gives an empty string for a missing key and optInt gives 0, so a missing
            // limitPoint keeps no characters after the symbol.
            String symbol = jsonObject.optString(LIMIT_SYMBOL);
            int decimalPlace = jsonObject.optInt(LIMIT_POINT);
            // An empty symbol or a negative count leaves the input untouched.
            if (TextUtils.isEmpty(symbol) || decimalPlace < 0) {
                return;
            }
            // The view lookup and the listener changes run on the UI thread, which also keeps
            // every access to mLimitWatchers on that one thread.
            UiThreadUtil.runOnUiThread(() -> limitDecimalTask(targId, symbol, decimalPlace, 0));
        } catch (JSONException e) {
            SLog.e(TAG, e.getMessage());
        }
    }
}
