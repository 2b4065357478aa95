/*
 * Exposes a React method that limits how many characters may follow the last occurrence of a given
 * symbol in a React Native text input. limitDecimalPoint parses the JSON options and moves to the
 * UI thread. There, limitDecimalTask resolves the native view from its React tag and retries with
 * a delay while the view is not yet found. Once the view is found, any earlier limit watcher on it
 * is replaced, so each input carries at most one limit.
 */
package com.dalveren.bke.biz.sdk.rn;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.views.textinput.ReactEditText;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.SeabankAPM;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = TextInputModule.REACT_NAME)
public class TextInputModule extends ReactContextBaseJavaModule {

    private static final String TAG = "TextInputModule";
    public static final String REACT_NAME = "SDBRNTextInput";

    public static final String TEXT_INPUT_NOT_FOUND_EVENT = "TextInputNotFound";

    /**
     * Counting starts at 0 and a retry is scheduled while loop <= 3, so the view is looked up at
     * most five times, 200 ms apart, before the not-found event is logged.
     */
    private static final int MAX_RETRY_LOOP = 3;
    private static final int DELAY_RETRY_MILLIS = 200;

    private static final String LIMIT_SYMBOL = "limitSymbol";
    private static final String LIMIT_POINT = "limitPoint";

    // Only touched on the UI thread; holds the current limit watcher of each input.
    private final Map<ReactEditText, TextWatcher> mLimitWatchers = new WeakHashMap<>();

    public TextInputModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Reaches the native view hierarchy manager through reflection, via the UI implementation's
     * operation queue, and resolves the tag there. Any exception, including a view that is not a
     * ReactEditText, is logged and yields null, which the caller treats as not found.
     */
    private ReactEditText getEditById(int tag) {
        AdapterCore.getLogHandler().d(TAG, "getEditById " + tag);
        ReactEditText editText = null;
        UIManagerModule module = getReactApplicationContext().getNativeModule(UIManagerModule.class);
        UIImplementation implementation = module.getUIImplementation();
        Class<? extends UIImplementation> clazz = implementation.getClass();
        try {
            Method getQueueMethod = clazz.getDeclaredMethod("getUIViewOperationQueue");
            getQueueMethod.setAccessible(true);
            UIViewOperationQueue uiViewOperationQueue = (UIViewOperationQueue) getQueueMethod.invoke(implementation);
            Method getViewHierarchyManagerMethod = uiViewOperationQueue.getClass()
                    .getDeclaredMethod("getNativeViewHierarchyManager");
            getViewHierarchyManagerMethod.setAccessible(true);
            NativeViewHierarchyManager hierarchyManager = (NativeViewHierarchyManager) getViewHierarchyManagerMethod
                    .invoke(uiViewOperationQueue);
            editText = (ReactEditText) hierarchyManager.resolveView(tag);
        } catch (Exception e) {
            SLog.e(TAG, "getEditById", e);
        }
        return editText;
    }

    private void limitDecimalTask(int tag, String limitSymbol, int limitPoint, final int loop) {
        SLog.d(TAG, "--limitDecimalTask-- loop:" + loop);
        ReactEditText editText = getEditById(tag);
        if (editText == null) {
            SLog.w(TAG, "editText is null, tag: " + tag);
            if (loop <= MAX_RETRY_LOOP) {
                ThreadUtils.runOnUiThreadDelayed(() -> limitDecimalTask(tag, limitSymbol, limitPoint, loop + 1),
                        DELAY_RETRY_MILLIS);
            } else {
                // 查找组件失败次数过多则结束重试
                SLog.e(TAG, "--limitDecimalTask-- stop retry for loop too much: " + loop);
                SeabankAPM.get().logEvent(TEXT_INPUT_NOT_FOUND_EVENT);
            }
            return;
        }
        // Dropping the previous watcher stops repeated calls from stacking limits; the newest
        // symbol and count take over.
        TextWatcher previous = mLimitWatchers.remove(editText);
        if (previous != null) {
            editText.removeTextChangedListener(previous);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 最后一个limitSymbol之后最多保留limitPoint位
                String s = editable.toString();
                int last = s.lastIndexOf(limitSymbol);
                if (last >= 0) {
                    // Example: with symbol "." and limitPoint 2, the text "12.3456" has last = 2,
                    // so deleteEnd = 2 + 2 + 1 = 5 and the delete leaves "12.34".
                    int deleteEnd = last + limitPoint + limitSymbol.length();
                    if (s.length() > deleteEnd) {
                        // The delete fires this watcher again; on that pass the length equals
                        // deleteEnd, so nothing more is removed.
                        editable.delete(deleteEnd, s.length());
                    }
                }
            }
        };
        mLimitWatchers.put(editText, watcher);
        editText.addTextChangedListener(watcher);
    }

    @ReactMethod
    public void limitDecimalPoint(final int tag, String data) {
        SLog.d(TAG, "--limitDecimalPoint-- tag:" + tag + ", data:" + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            String limitSymbol = jsonObject.optString(LIMIT_SYMBOL);
            int limitPoint = jsonObject.optInt(LIMIT_POINT);
            // An empty symbol or a negative count leaves the input untouched. A missing limitPoint
            // reads as 0, which keeps nothing after the symbol.
            if (TextUtils.isEmpty(limitSymbol) || limitPoint < 0) {
                return;
            }
            UiThreadUtil.runOnUiThread(() -> limitDecimalTask(tag, limitSymbol, limitPoint, 0));
        } catch (JSONException e) {
            // Malformed JSON is only logged, and no watcher is added.
            SLog.e(TAG, e.getMessage());
        }
    }

    @NonNull
    @Override
    public String getName() {
        return REACT_NAME;
    }
}
