/*
 * Shows a custom in-app keyboard (character, digital or number) over the current activity's
 * content for a React edit view, and routes its keys to that view and to JS. show and showInPage
 * parse a JSON keyboardInfo string and post a ShowKbdTask to the UI thread. That task builds the
 * keyboard, registers it in kbdViewMap under the JS tag and calls showKbd; config and hideInPage
 * later find the keyboard through that map. Key and focus callbacks come back through addChar,
 * deleteChar, keyPress, hideKbd and sendEventToRN. showKbd and hideKbd share flagNoHiding and
 * notNeedAnimation, through which their animation listeners can cut a hide or show animation
 * short.
 */
package com.dalveren.bke.biz.sdk.rename.module;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.facebook.shopee.react.bridge.ReactContextBaseJavaModule;
import com.facebook.shopee.react.bridge.UIManager;
import com.facebook.shopee.react.bridge.UiThreadUtil;
import com.facebook.shopee.react.uimanager.UIManagerHelper;
import com.facebook.shopee.react.views.textinput.ReactEditText;
import com.google.gson.s;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.arraytextview.ReactArrayEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.compactmodule.rn.ui.keyboard.KbdResult;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.react.sdkv2.util.json.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ReactModule(name = DBNumKeyboardModule.MODULE_NAME)
public class DBNumKeyboardModule extends ReactContextBaseJavaModule {

    /**
     * Lets the host supply the end-key content that ShowKbdTask passes to a number keyboard
     * (keyboardType neither 0 nor 3) when a delegate is set.
     */
    public interface DBNumKeyBoardModuleDelegate {
        String getKeyBoardEndKeyContent();
    }

    public static final String MODULE_NAME = "GADigitalKeyboard";

    public static final String TAG = "DBNumKeyboardModule";

    /**
     * Set to true by a hide animation that is cut short at its start, and read by the next show
     * animation's start listener, which then cancels the show animation and makes the view visible
     * at once; cleared by that show listener and at the end of a hide animation.
     */
    private boolean notNeedAnimation = false;

    /**
     * Per-tag shown state keyed by String.valueOf(tag): showKbd sets it true, and hideKbd proceeds
     * only when it is true and then sets it false, so a second hide for the same tag with no show
     * in between does nothing.
     */
    private HashMap<String, Boolean> flagNoHiding = new HashMap<>();
    /**
     * Main-thread handler used to defer removing a hidden keyboard from its parent until the
     * current animation callback has returned.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyboards by JS tag, held weakly so the map does not keep a detached keyboard alive; filled
     * by ShowKbdTask and read by config and hideInternal.
     */
    HashMap<Integer, WeakReference<KeyboardBaseView>> kbdViewMap = new HashMap<>();
    private ReactApplicationContext reactApplicationContext;
    /**
     * Optional; read by ShowKbdTask only when it builds a number keyboard, and set through
     * setDBNumKeyBoardModuleDelegate.
     */
    DBNumKeyBoardModuleDelegate dbNumKeyBoardModuleDelegate = null;

    public DBNumKeyboardModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactApplicationContext = reactContext;
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    /**
     * Inserts str at the selection start, capped by the field's LengthFilter. Example: max 6, text
     * length 4, str "123": 4+3 exceeds 6, so str becomes "12", is inserted and the cursor moves 2
     * places; with length already 6 nothing is inserted. A null field or an empty str is ignored,
     * and with no LengthFilter maxLength is -1 and no cap applies.
     */
    final void addChar(ReactEditText editText, String str) {
        int maxLength = editText != null ? getEditTextMaxLength(editText) : -1;
        if (editText != null && !TextUtils.isEmpty(str)) {
            if (maxLength > 0 && editText.getText() != null && editText.getText().length() >= maxLength) {
                return;
            }
            int selectStart = editText.getSelectionStart();
            int selectEnd = editText.getSelectionEnd();
            if (editText.getText() != null) {
                if (maxLength != -1 && (str.length() + editText.getText().length() > maxLength)) {
                    str = str.substring(0, maxLength - editText.getText().length());
                }
                Editable editable  = editText.getEditableText();
                editable.insert(selectStart, str);
                int newSelect = selectStart + str.length();
                // The cursor is moved only when the new position lies within the text; otherwise a
                // warning is logged and the cursor stays where it was.
                if (newSelect <= editable.length()) {
                    editText.setSelection(newSelect);
                } else {
                    AdapterCore.getLogHandler().w(TAG, "newSelect " + newSelect + " exceed " + editable.length());
                }
            }
        }
    }

    /**
     * With a range selected, rebuilds the text without it and puts the cursor at its start, e.g.
     * "abcdefg" with 2..5 selected becomes "abfg" with the cursor at 2. With a plain cursor at 3
     * it deletes the character at index 2 and moves the cursor to 2; at position 0 nothing
     * happens.
     */
    final void deleteChar(ReactEditText editText) {
        if (editText != null) {
            int selectStart = editText.getSelectionStart();
            int selectEnd = editText.getSelectionEnd();
            if (editText.getText() != null) {
                if (selectEnd > selectStart) {
                    editText.setText(new StringBuilder().append(editText.getText().subSequence(0, selectStart))
                            .append(editText.getText().subSequence(selectEnd, editText.getText().length())));
                    editText.setSelection(selectStart);
                } else if (selectStart > 0) {
                    final Editable editable  = editText.getText();
                    editable.delete(selectStart - 1, selectStart);
                    editText.setSelection(selectStart  - 1);
                }
            }
        }
    }

    /**
     * Resolves a React view tag through the UIManager that owns it and returns the view only if it
     * is a ReactEditText or ReactArrayEditText; any other view, a missing UIManager or an
     * exception from resolveView gives null.
     */
    final View getEditById(int targetViewTag) {
        UIManager uiManager = UIManagerHelper.getUIManagerForReactTag(getReactApplicationContext(), targetViewTag);
        if (uiManager != null) {
            try {
                View view = uiManager.resolveView(targetViewTag);

                if (view instanceof ReactEditText) {
                    return (ReactEditText) view;
                } else if (view instanceof ReactArrayEditText) {
                    return (ReactArrayEditText) view;
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().d(TAG, "uiManager resolveView e: " + e);
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "uiManager is null~");
        }
        return null;
    }

    /**
     * Returns the max of the first InputFilter.LengthFilter on the field, or -1 when there is
     * none, which addChar treats as no limit.
     */
    private int getEditTextMaxLength(ReactEditText editText) {
        InputFilter[] filters = editText.getFilters();
        for (InputFilter filter : filters) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return -1;
    }

    /**
     * Regular show with inPage false, so the character keyboard gets no SecurityCryptoAdapter.
     */
    @ReactMethod
    public void show(final int tag, final String keyboardInfo, final Callback callback) {
        show(tag, keyboardInfo, callback, false);
    }

    /**
     * Enables or disables the confirm key of the keyboard registered under tag; runs on the UI
     * thread and does nothing when no keyboard is registered there or it has been collected.
     */
    @ReactMethod
    public void config(final int tag, final boolean enabled) {
        SLog.d(TAG, "---config---%s", enabled);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeakReference<KeyboardBaseView> reference = kbdViewMap.get(tag);
                if (reference != null && reference.get() != null) {
                    KeyboardBaseView keyboardView = reference.get();
                    if (keyboardView != null) {
                        keyboardView.setConfirmKeyEnable(enabled);
                    }

                }
            }
        });
    }

    /**
     * Same as show but with inPage set, which for the character keyboard installs the
     * SecurityCryptoAdapter on the keyboard and, for a ReactArrayEditText, on the field too.
     */
    @ReactMethod
    public void showInPage(final int tag, final String keyboardInfo, final Callback callback) {
        show(tag, keyboardInfo, callback, true);
    }

    /**
     * keyboardInfo may carry sourceViewTag naming the edit view; when that key is absent or the
     * JSON fails to parse, the object stays empty and tag is used instead.
     */
    @ReactMethod
    public void hideInPage(final int tag, String keyboardInfo, final Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "---hide keyboard from JS---tag is %s keyboardInfo is %s ", tag, keyboardInfo);
        JSONObject object = new JSONObject();
        try {
            object = new JSONObject(keyboardInfo);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "json parse error: ", e);
        }
        int sourceViewTag = object.optInt("sourceViewTag", tag);
        hideInternal(tag, sourceViewTag, promise);

    }

    /**
     * Resolves with true only when sourceViewTag names a ReactArrayEditText and a live keyboard is
     * registered under tag; the promise then resolves even if hideKbd returns without hiding, for
     * a keyboard that is not visible or not flagged shown. Every other case rejects with
     * ERROR_CANNOT_HIDE_KEYBOARD.
     */
    private void hideInternal(final int tag, int sourceViewTag, Promise promise) {
        ThreadManager.runOnUiThread(() -> {
            View targetView = getEditById(sourceViewTag);
            if (targetView instanceof ReactArrayEditText) {
                WeakReference<KeyboardBaseView> reference = kbdViewMap.get(tag);
                if (reference != null && reference.get() != null) {
                    KeyboardBaseView keyboardView = reference.get();
                    hideKbd(tag, keyboardView);
                    promise.resolve(true);
                } else {
                    AdapterCore.getLogHandler().w(TAG, "in hide internal, keyboard map doesn't contain this tag: " + sourceViewTag);
                    promise.reject("ERROR_CANNOT_HIDE_KEYBOARD", "the keyboard's tag is wrong.");
                }
            } else {
                AdapterCore.getLogHandler().w(TAG, "keyboard's tag is wrong and tag is "+ sourceViewTag);
                promise.reject("ERROR_CANNOT_HIDE_KEYBOARD", "the keyboard's tag is wrong.");
            }
        });
    }

    /**
     * Hides the system soft keyboard from the focused view's window so it does not show together
     * with the custom keyboard; does nothing without a current activity or a focused view.
     */
    final void hideSoftInput() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 键盘输入事件，输出给RN层
     * @param key 键盘的输入字符，除了字符之外的将单词加入标识：done, back
     */
    final void keyPress(final int targetViewTag, final String key) {
        // Every key, including "done" and "back", is reported as event type "char" for the edit
        // view's tag.
        sendEventToRN(targetViewTag, "char", key);
        SLog.d(TAG, "---keyPress---tag is %s ", targetViewTag);
    }

    /**
     * Attaches the keyboard at the bottom of the activity's content FrameLayout, full width and
     * wrapped height, and flags tag as shown; it expects a current activity. The callback gets a
     * result with a fixed kbdHeight only when receivedEvent is true, which ShowKbdTask.run passes
     * and the focus path does not, since a React Native Callback permits a single invocation.
     */
    final void showKbd(int tag, KeyboardBaseView keyboardView, final Callback callback, boolean receivedEvent, boolean animation) {
        flagNoHiding.put(String.valueOf(tag), true);
        final Activity activity = getCurrentActivity();
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        // A view can have only one parent, so the keyboard is detached from any earlier container
        // before being added again, as happens when focus returns to the field.
        if (keyboardView.getParent() != null) {
            ViewGroup parent = (ViewGroup) keyboardView.getParent();
            parent.removeView(keyboardView);
        }
        frameLayout.addView(keyboardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        SLog.d(TAG, "---showKbd visibile %s---", keyboardView.getVisibility());
        // Visibility is set when the show animation ends, or at its start when notNeedAnimation
        // shows a hide was just cut short, in which case the show animation is cancelled too.
        if (animation) {
            final Animation showAnimation = AnimationUtils.loadAnimation(activity, R.anim.bke_kbd_down_to_up);
            keyboardView.startAnimation(showAnimation);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    SLog.d(TAG, "---show onAnimationStart---");
                    if (notNeedAnimation) {
                        showAnimation.cancel();
                        if (keyboardView != null) {
                            keyboardView.setVisibility(View.VISIBLE);
                        }
                        notNeedAnimation = false;
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    SLog.d(TAG, "---show onAnimationEnd---");
                    if (keyboardView != null) {
                        keyboardView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        if (callback != null && receivedEvent) {
            KbdResult result = new KbdResult();
            result.kbdHeight = 220;
            callback.invoke(JsonUtils.toJson(result));
        }
    }

    /**
     * Parses keyboardInfo and posts a ShowKbdTask to the UI thread, where the views are built; an
     * empty keyboardInfo returns without invoking the callback. Parsing stops at the first
     * JSONException, so a missing keyboardType leaves every field at its default: type 0 (the
     * digital keyboard) and targetViewTag equal to tag.
     */
    public void show(final int tag, final String keyboardInfo, final Callback callback, boolean inPage) {
        SLog.d(TAG, "---show---tag is %s keyboardInfo is %s ", tag, keyboardInfo);
        if (TextUtils.isEmpty(keyboardInfo)) {
            return;
        }
        int keyboardType = 0;
        int returnKeyType = 0;
        boolean inPopup = false;
        boolean hasReturnButtonEnable = false;
        boolean returnButtonEnable = false;
        int targetViewTag = tag;
        try {
            JSONObject jsonObject = new JSONObject(keyboardInfo);
            keyboardType = jsonObject.getInt("keyboardType");
            returnKeyType = jsonObject.optInt("returnKeyType", 0);
            targetViewTag = jsonObject.optInt("targetViewTag", tag);
            inPopup = jsonObject.optBoolean("inPopup", false);
            // Presence is recorded apart from the value so ShowKbdTask can tell an absent
            // returnButtonEnable from false; optBoolean yields false when the key is absent.
            hasReturnButtonEnable = jsonObject.has("returnButtonEnable");
            returnButtonEnable = jsonObject.optBoolean("returnButtonEnable");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UiThreadUtil.runOnUiThread(new ShowKbdTask(this, targetViewTag, keyboardType, inPopup, returnKeyType, hasReturnButtonEnable, returnButtonEnable, inPage, tag, callback));
    }

    /**
     * Resolves with a JSON string holding keyboardHeight: the value KeyboardViewManager gives for
     * the type, or 255 when there is no current activity.
     */
    @ReactMethod
    public void getKeyboardHeightByKeyboardType(final int keyboardType, final Promise promise) {
        SLog.d(TAG, "---keyboardType--- %s",keyboardType);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int kbdH = 255;
                final Activity activity = getCurrentActivity();
                if (activity != null) {
                    kbdH = KeyboardViewManager.keyboardHeight(activity, keyboardType);
                }
                Map<String, Object> result = new HashMap<>();
                result.put("keyboardHeight", kbdH);
                promise.resolve(JsonUtils.toJson(result));
            }
        });
    }

    /**
     * Acts only on a visible keyboard, with a current activity and tag flagged shown; it clears
     * the flag and plays the hide animation, after which the view is set GONE and removed from its
     * parent.
     */
    public void hideKbd(int tag, KeyboardBaseView keyboardView) {
        final Activity activity = getCurrentActivity();
        if (keyboardView != null && activity != null && keyboardView.getVisibility() == View.VISIBLE) {

            if (flagNoHiding.get(String.valueOf(tag)) == null || !flagNoHiding.get(String.valueOf(tag))) {
                return;
            }
            flagNoHiding.put(String.valueOf(tag), false);

            final Animation hideAnimation = AnimationUtils.loadAnimation(activity, R.anim.bke_kbd_up_to_hide);
            keyboardView.startAnimation(hideAnimation);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    SLog.d(TAG, "---hide onAnimationStart---");
                    // If any tag is flagged shown by the time the hide animation starts, for
                    // instance because a show came in meanwhile, the hide skips its animation: the
                    // view goes GONE at once, its removal is posted, notNeedAnimation tells the
                    // next show animation to skip as well, and the animation is cancelled.
                    for (String key: flagNoHiding.keySet()) {
                        if (flagNoHiding.get(key) != null && flagNoHiding.get(key)) {
                            notNeedAnimation = true;
                            if (keyboardView != null) {
                                keyboardView.setVisibility(View.GONE);
                                if (keyboardView != null) {
                                    if (keyboardView.getParent() != null) {
                                        // Removal is posted to the main handler so it runs after
                                        // this animation callback returns rather than inside it.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ViewGroup parent = (ViewGroup) keyboardView.getParent();
                                                parent.removeView(keyboardView);
                                            }
                                        });
                                    }
                                }
                            }
                            hideAnimation.cancel();
                            break;
                        }
                    }
                    

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    SLog.d(TAG, "---hide onAnimationEnd---");
                    if (keyboardView != null) {
                        keyboardView.setVisibility(View.GONE);
                        if (keyboardView != null) {
                            if (keyboardView.getParent() != null) {
                                // The parent is read again inside the posted task because the view
                                // may have been detached or re-added before the task runs.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewParent parent = keyboardView.getParent();
                                        if (parent != null) {
                                            ((ViewGroup) parent).removeView(keyboardView);
                                        }
                                    }
                                });
                            }
                        }
                    }
                    // Cleared at the end so a later show animation is not skipped.
                    notNeedAnimation = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Sends the event "didReceiveAppEvent" to JS with a body built from type, text and tag;
     * callers use the types "char" for key presses and "focus" for focus changes. Without a React
     * context the event is dropped with a debug log.
     */
    public void sendEventToRN(int tag, String type, String text) {
         IReactContext context = AdapterCore.getReactAdapterHandler().getReactContextImpl();
        if (context == null) {
            SLog.d(TAG, "[sendEventToRN] context is null ~ ");
            return;
        }
        s bodyObject = new s();
        bodyObject.s("type", "input");
        s paramObject = new s();
        paramObject.s(type, text);
        paramObject.r("tag", tag);
        bodyObject.o(paramObject, "param");
        SendSendReactEventImpl.sendEventToRN(context, "didReceiveAppEvent", bodyObject.toString());
    }

    /**
     * Affects only keyboards built after the call.
     */
    public void setDBNumKeyBoardModuleDelegate(DBNumKeyBoardModuleDelegate delegate) {
        this.dbNumKeyBoardModuleDelegate = delegate;
    }
}
