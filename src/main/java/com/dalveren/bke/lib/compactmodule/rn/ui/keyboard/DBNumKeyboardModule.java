/*
 * Shows a custom on-screen keyboard for a React Native text input and routes its key presses back
 * to the input and to JS. `show` and `showInPage` parse a JSON description and, on the UI thread,
 * resolve the target input by react tag. They build a keyboard view chosen by type, remember it
 * weakly under the caller's tag, wire its keys and the input's focus changes, and dock it at the
 * bottom of the activity's content frame. `hideInPage` checks both tags and runs `hideKbd`, which
 * slides the keyboard out and detaches it. Per-tag shown flags and one shared flag coordinate
 * overlapping show and hide animations.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.keyboard;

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
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.uimanager.NativeViewHierarchyManager;
import com.facebook.react.uimanager.UIImplementation;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.UIViewOperationQueue;
import com.facebook.react.views.textinput.ReactEditText;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.arraytextview.ArrayEditText;
import com.dalveren.bke.lib.commonui.arraytextview.ReactArrayEditText;
import com.dalveren.bke.lib.commonui.util.CharacterCryptoUtils;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardNumView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.commonui.widget.textinput.BkePasswordTransformationMethod;
import com.dalveren.bke.lib.compactmodule.rn.event.ViewEventEmitterModule;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.navigator.NavigatorConverters;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * app号键盘和字符键盘等，对于键盘的操作，点击键盘，点击隐藏键盘
 * */
@ReactModule(name = "GADigitalKeyboard")
public class DBNumKeyboardModule extends ReactContextBaseJavaModule {
    /**
     * Log tag passed to every `SLog` and log-handler call in this module.
     */
    public static final String TAG = "DBNumKeyboardModule";

    /**
     * Optional hook that supplies the end-key text for the number keyboard; `show` reads it only
     * when building a keyboard of a type other than 0 or 3.
     */
    public interface DBNumKeyBoardModuleDelegate {
        String getKeyBoardEndKeyContent();
    }

    private ReactApplicationContext reactApplicationContext;
    /**
     * Shared across all tags. It is set true when a hide animation is cut short in
     * `onAnimationStart`, and read by a pending show animation to skip its slide-in. Both paths
     * reset it to false.
     */
    private boolean notNeedAnimation = false;
    /**
     * Keyed by the react tag as a string. It becomes true in `showKbd` and false when `hideKbd`
     * starts. `hideKbd` proceeds only while the flag is true, so repeated hides after one show
     * animate once. A missing key counts as false.
     */
    private HashMap<String, Boolean> flagNoHiding = new HashMap<>();
    /**
     * Bound to the main looper. Removals are posted here so they run after the animation callback
     * that requested them has returned.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Maps a react tag to the latest keyboard shown for it. The weak reference lets a discarded
     * keyboard be collected, so every reader checks `get()` for null. Entries are overwritten by
     * later shows but not removed.
     */
    HashMap<Integer, WeakReference<KeyboardBaseView>> kbdViewMap = new HashMap<>();
    DBNumKeyBoardModuleDelegate dbNumKeyBoardModuleDelegate = null;

    public DBNumKeyboardModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactApplicationContext = reactContext;
    }

    @Override
    public String getName() {
        return "GADigitalKeyboard";
    }

    /**
     * Inserts the key text at the selection start. It does nothing for empty text or when a length
     * filter is already reached. Example: max 6, text length 4, key "123": 4+3 exceeds 6, so only
     * "12" is inserted and the caret moves two places.
     */
    final void addChar(final ReactEditText editText, String string) {
        int maxLength = getEditTextMaxLength(editText);
        // Because `&&` binds tighter than `||`, the length clause only applies when a positive
        // maximum exists.
        if (editText == null || TextUtils.isEmpty(string) || maxLength > 0 && editText.getText() != null && editText.getText().length() >= maxLength) {
            return;
        }

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (editText.getText() != null) {
            // -1 means no `LengthFilter`, so the text is never trimmed in that case.
            if (maxLength != -1 && string.length() + editText.getText().length() > maxLength) {
                string = string.substring(0, maxLength - editText.getText().length());
            }
            Editable edit = editText.getEditableText();
            edit.insert(start, string);
            int newSelect = start + string.length();
            // Guards `setSelection`, which throws for an index past the end of the text, and logs
            // instead.
            if (newSelect <= edit.length()) {
                editText.setSelection(newSelect);
            } else {
                AdapterCore.getLogHandler().w(TAG, "newSelect " + newSelect + " exceed " + edit.length());
            }
        }
    }

    /**
     * With a range selected, the text is rebuilt without the range and the caret goes to its
     * start. Example: "12345" with selection 1..3 becomes "145" with caret 1. With a bare caret at
     * 3, one character is removed, giving "1245" and caret 2. A caret at 0 with no selection
     * changes nothing.
     */
    final void deleteChar(final ReactEditText editText) {
        if (editText == null) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (editText.getText() != null) {
            if (end > start) {
                editText.setText(editText.getText().subSequence(0, start).toString()
                        + editText.getText().subSequence(end, editText.getText().length()).toString());
                editText.setSelection(start);
            } else if (start > 0) {
                Editable edit = editText.getText();
                edit.delete(start - 1, start);
                editText.setSelection(start - 1);
            }
        }
    }

    // Resolves the view for a react tag through the UI manager's hidden accessors, or returns null when not found
    final View getEditById(int tag) {
        View editText = null;
        // Makes one attempt. Returns null when the tag is unresolved or any reflective step
        // throws, so the caller must handle a missing view.
        while (editText == null) {
            // The chain of calls is: UI implementation, then its view operation queue, then the
            // native view hierarchy manager, then `resolveView`. `getDeclaredMethod` searches only
            // the runtime class itself, not its superclasses.
            UIImplementation uiImplementation = getReactApplicationContext().getNativeModule(UIManagerModule.class).getUIImplementation();
            Class c = uiImplementation.getClass();
            try {
                Method queueMethod = c.getDeclaredMethod("getUIViewOperationQueue");
                queueMethod.setAccessible(true);
                UIViewOperationQueue queue = (UIViewOperationQueue) queueMethod.invoke(uiImplementation);
                Method mNativeViewHierarchyManagerField = queue.getClass().getDeclaredMethod("getNativeViewHierarchyManager");
                mNativeViewHierarchyManagerField.setAccessible(true);
                NativeViewHierarchyManager nativeViewHierarchyManager = (NativeViewHierarchyManager) mNativeViewHierarchyManagerField.invoke(queue);
                // If `resolveView` throws for an unknown tag, the final catch swallows it and null
                // is returned.
                editText = nativeViewHierarchyManager.resolveView(tag);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }catch (Exception e){

            }
            break;
        }
        return editText;
    }

    /**
     * Returns the first LengthFilter'JsonObject maximum, or -1 when the field has none.
     */
    private int getEditTextMaxLength(ReactEditText editText) {
        for (InputFilter inputFilter : editText.getFilters()) {
            if (inputFilter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) inputFilter).getMax();
            }
        }
        return -1;
    }

    /**
     * Runs on the UI thread. `reactTag` selects the stored keyboard, while `editTextTag` is only
     * used to check that the input is a `ReactArrayEditText`. Either check failing rejects with
     * `ERROR_CANNOT_HIDE_KEYBOARD`. Otherwise the promise resolves true even when `hideKbd`
     * returns early because the keyboard is not visible or not flagged as shown.
     */
    private void hideInternal(final int reactTag, final int editTextTag, final Promise promise) {
        ThreadManager.runOnUiThread(() -> {
            View editText = getEditById(editTextTag);
            // `instanceof` is also false for a null result from `getEditById`, so an unresolved
            // tag is rejected here.
            if (!(editText instanceof ReactArrayEditText)) {
                AdapterCore.getLogHandler().w(TAG, "keyboard's tag is wrong and tag is " + editTextTag);
                promise.reject(ERROR_CANNOT_HIDE_KEYBOARD, "the keyboard's tag is wrong.");
                return;
            }
            WeakReference<KeyboardBaseView> reference = kbdViewMap.get(reactTag);
            if (reference == null || reference.get() == null) {
                AdapterCore.getLogHandler().w(TAG, "in hide internal, keyboard map doesn't contain this tag: " + editTextTag);
                promise.reject(ERROR_CANNOT_HIDE_KEYBOARD, "the keyboard's tag is wrong.");
                return;
            }
            hideKbd(reactTag, reference.get());
            promise.resolve(true);
        });
    }

    /**
     * Error code shared by both rejections in `hideInternal`.
     */
    private static final String ERROR_CANNOT_HIDE_KEYBOARD = "ERROR_CANNOT_HIDE_KEYBOARD";

    /**
     * Hides the system input method for the focused view of the current activity. It is a no-op
     * when there is no activity or no focused view. `HIDE_NOT_ALWAYS` leaves an input method up if
     * it was shown with `SHOW_FORCED`.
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
     * Emits a "char" event whose value is the key text, or "back" or "done" for the delete and
     * confirm keys.
     */
    final void keyPress(int viewId, String string) {
        sendEventToRN(viewId, "char", string);
        SLog.d(TAG, "---keyPress---tag is %s", viewId);
    }

    /**
     * The tag is flagged as shown before anything else, so a later `hideKbd` for it is allowed to
     * run. The keyboard is detached from any old parent first, because `addView` throws for a view
     * that already has a parent. It is then added full-width and wrap-height at the bottom of the
     * content frame.
     */
    final void showKbd(int reactTag, KeyboardBaseView kbd, Callback callback, boolean needCallback, boolean needAnimation) {
        flagNoHiding.put(String.valueOf(reactTag), true);
        Activity activity = getCurrentActivity();
        FrameLayout contentView = activity.findViewById(android.R.id.content);
        if (kbd.getParent() != null) {
            ((ViewGroup) kbd.getParent()).removeView(kbd);
        }
        contentView.addView(kbd, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM));
        SLog.d(TAG, "---showKbd visibile %s---", kbd.getVisibility());
        if (needAnimation) {
            Animation translate = AnimationUtils.loadAnimation(activity, R.anim.bke_kbd_down_to_up);
            kbd.startAnimation(translate);
            translate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    SLog.d(TAG, "---show onAnimationStart---");
                    // A hide for some tag started meanwhile, so the slide-in is dropped and the
                    // keyboard is shown at once.
                    if (notNeedAnimation) {
                        translate.cancel();
                        if (kbd != null) {
                            kbd.setVisibility(View.VISIBLE);
                        }
                        notNeedAnimation = false;
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    SLog.d(TAG, "---show onAnimationEnd---");
                    if (kbd != null) {
                        kbd.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        // Only the direct show passes `needCallback`, and focus-driven re-shows do not. A React
        // Native `Callback` may be invoked only once, so this matters. The height reported is the
        // fixed value 220, not a measured one.
        if (callback != null && needCallback) {
            KbdResult kbdResult = new KbdResult();
            kbdResult.kbdHeight = 220;
            callback.invoke(NavigatorConverters.NavigatorResultConverter.toJson(kbdResult));
        }
    }

    @ReactMethod
    public void config(final int reactTag, final boolean returnButtonEnable) {
        SLog.d(TAG, "---config---%s", returnButtonEnable);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WeakReference<KeyboardBaseView> reference = kbdViewMap.get(reactTag);
                if (reference != null && reference.get() != null) {
                    KeyboardBaseView kbdBaseView = reference.get();
                    if (kbdBaseView != null) {
                        kbdBaseView.setConfirmKeyEnable(returnButtonEnable);
                    }
                }
            }
        });
    }

    @ReactMethod
    public void getKeyboardHeightByKeyboardType(final int keyboardType, final Promise promise) {
        SLog.d(TAG, "---keyboardType--- %s", keyboardType);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                int height = 255;
                if (getCurrentActivity() != null) {
                    height = KeyboardViewManager.keyboardHeight(getCurrentActivity(), keyboardType);
                }
                map.put("keyboardHeight", height);
                promise.resolve(NavigatorConverters.NavigatorResultConverter.toJson(map));
            }
        });
    }

    @ReactMethod
    public void hideInPage(final int reactTag, final String keyboardInfo, final Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "---hide keyboard from JS---tag is %s keyboardInfo is %s ", reactTag, keyboardInfo);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = new JSONObject(keyboardInfo);
        } catch (JSONException e) {
            AdapterCore.getLogHandler().e(TAG, "json parse error: ", e);
        }
        final int editTextTag = jsonObject.optInt("sourceViewTag", reactTag);
        hideInternal(reactTag, editTextTag, promise);
    }


    /**
     * Returns without effect unless the keyboard and activity exist, the keyboard is VISIBLE, and
     * its tag is flagged as shown. The flag is cleared before animating, so a second call during
     * the slide-out returns early.
     */
    public void hideKbd(int reactTag, KeyboardBaseView kbd) {
        Activity activity = getCurrentActivity();
        if (kbd == null || activity == null || kbd.getVisibility() != View.VISIBLE) {
            return;
        }
        if (flagNoHiding.get(String.valueOf(reactTag)) == null ||
                !flagNoHiding.get(String.valueOf(reactTag))) {
            return;
        }

        flagNoHiding.put(String.valueOf(reactTag), false);
        Animation translate = AnimationUtils.loadAnimation(activity, R.anim.bke_kbd_up_to_hide);
        kbd.startAnimation(translate);
        translate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SLog.d(TAG, "---hide onAnimationStart---");

                // If any tag is still flagged as shown, for example one re-shown since this hide
                // cleared its own flag, the slide-out is cut short. The keyboard is hidden at
                // once, its removal is posted, and the shared flag is set so a pending show
                // animation also skips its slide-in.
                for (String key : flagNoHiding.keySet()) {
                    if (flagNoHiding.get(key) != null &&
                            flagNoHiding.get(key)) {
                        notNeedAnimation = true;
                        if (kbd != null) {
                            kbd.setVisibility(View.GONE);
                            if (kbd.getParent() != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ViewGroup) kbd.getParent()).removeView(kbd);
                                    }
                                });
                            }
                        }
                        translate.cancel();
                        break;
                    }
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                SLog.d(TAG, "---hide onAnimationEnd---");
                if (kbd != null) {
                    kbd.setVisibility(View.GONE);
                    if (kbd.getParent() != null) {
                        // The parent is read again when the runnable runs, because an earlier
                        // posted removal may already have detached the view.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ViewParent viewParent = kbd.getParent();
                                if (viewParent != null) {
                                    ((ViewGroup) viewParent).removeView(kbd);
                                }
                            }
                        });
                    }
                }
                // Cleared here so a later show animation is not skipped by a stale value.
                notNeedAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds an event of the form {"type":"input","param":{<type>:<key>,"tag":viewID}} and emits
     * it as a string on "didReceiveAppEvent". Example: `keyPress(42, "5")` sends
     * {"type":"input","param":{"char":"5","tag":42}}. The context comes from `AdapterCore`, not
     * from this module, and the event is dropped when none is available.
     */
    public void sendEventToRN(int viewID, String type, String key) {
        ReactContext context = AdapterCore.getReactAdapterHandler().getReactContext();
        if (context == null) {
            SLog.d(TAG, "[sendEventToRN] context is null ~ ");
            return;
        }

        JsonObject event = new JsonObject();
        event.addProperty("type", "input");
        JsonObject sameData = new JsonObject();
        sameData.addProperty(type, key);
        sameData.addProperty("tag", viewID);

        event.add("param", sameData);
        context.getJSModule(ViewEventEmitterModule.RCTDeviceEventEmitter.class)
                .emit("didReceiveAppEvent", event.toString());

    }

    /**
     * The delegate is read only while `show` builds a keyboard, so it must be set before that call
     * to take effect.
     */
    public void setDBNumKeyBoardModuleDelegate(DBNumKeyBoardModuleDelegate dbNumKeyBoardModuleDelegate) {
        this.dbNumKeyBoardModuleDelegate = dbNumKeyBoardModuleDelegate;
    }

    /**
     * Shows the keyboard without the encryption binding.
     */
    @ReactMethod
    public void show(final int reactTag, final String keyboardInfo, final Callback callback) {
        show(reactTag, keyboardInfo, callback, false);
    }

    /**
     * Shows the keyboard with the encryption binding on the character keyboard.
     */
    @ReactMethod
    public void showInPage(final int reactTag, final String keyboardInfo, final Callback callback) {
        show(reactTag, keyboardInfo, callback, true);
    }

    /**
     * Does nothing, and never invokes the callback, for empty info. Example:
     * {"keyboardType":3,"inPopup":true} builds the character keyboard with no slide-in. A missing
     * "keyboardType" leaves type 0, so the digital keyboard is built.
     */
    public void show(final int reactTag, final String keyboardInfo, final Callback callback, boolean isNeedEncrypt) {
        SLog.d(TAG, "---show---tag is %s keyboardInfo is %s ", reactTag, keyboardInfo);
        if (TextUtils.isEmpty(keyboardInfo)) {
            return;
        }

        int keyboardType = 0;
        int confirmKeyType = 0;
        int targetViewTag = reactTag;
        boolean isPopup = false;
        boolean hasReturnButtonEnable = false;
        boolean returnButtonEnable = false;
        // All fields share one try, so a missing or mistyped "keyboardType" stops parsing there and
        // every later field keeps its default. The other keys fall back to their defaults one by one.
        try {
            JSONObject jsonObject = new JSONObject(keyboardInfo);
            keyboardType = jsonObject.getInt("keyboardType");
            confirmKeyType = jsonObject.optInt("returnKeyType", 0);
            targetViewTag = jsonObject.optInt("targetViewTag", reactTag);
            isPopup = jsonObject.optBoolean("inPopup", false);
            hasReturnButtonEnable = jsonObject.has("returnButtonEnable");
            returnButtonEnable = jsonObject.optBoolean("returnButtonEnable");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The locals above are reassigned, and the runnable can only capture effectively final
        // variables, so final copies are taken.
        final int finalTargetViewTag = targetViewTag;
        final int finalType = keyboardType;
        final boolean finalInPopup = isPopup;
        final int finalConfirmKeyType = confirmKeyType;
        final boolean finalHasReturnButtonEnable = hasReturnButtonEnable;
        final boolean finalReturnButtonEnable = returnButtonEnable;
        final boolean finalIsSecurity = isNeedEncrypt;

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KeyboardBaseView kbd;
                // `targetViewTag` picks the input, while `reactTag` keys the keyboard map and the
                // shown flags. An unresolved input ends the show with no callback.
                View editText = getEditById(finalTargetViewTag);
                if (editText == null) {
                    AdapterCore.getLogHandler().e(TAG, "---show---editText is null");
                    return;
                }
                // Stops the system keyboard from appearing when the input gains focus.
                if (editText instanceof ReactEditText) {
                    ((ReactEditText) editText).setShowSoftInputOnFocus(false);
                }
                // Type 3 builds the character keyboard, type 0 the digital keyboard, and any other
                // value the number keyboard.
                if (finalType == 3) {
                    KeyboardView keyboardView = new KeyboardView(getCurrentActivity(), null, !finalInPopup);
                    kbd = keyboardView;
                    keyboardView.bindWidthEditText(editText);
                    keyboardView.setKeyBoardType(finalType);
                    keyboardView.setImeOptions(finalConfirmKeyType);
                    // The confirm key state is changed only when the JSON carried
                    // "returnButtonEnable".
                    if (finalHasReturnButtonEnable) {
                        keyboardView.setConfirmKeyEnable(finalReturnButtonEnable);
                    }
                    KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
                        @Override
                        public String encrypt(String s) {
                            return CharacterCryptoUtils.getCharacterCryptoManager().encryptString(s);
                        }

                        @Override
                        public boolean needEncrypt() {
                            // Checked on each call, so a change to the input's transformation
                            // method takes effect for later keys.
                            if (editText instanceof ArrayEditText) {
                                return ((ArrayEditText) editText).getTransformationMethod() instanceof BkePasswordTransformationMethod;
                            }
                            return false;
                        }
                    };
                    // Only the `showInPage` path binds encryption, to both the keyboard and a
                    // `ReactArrayEditText` input.
                    if (finalIsSecurity) {
                        //需要输入密文的设置
                        keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                        if (editText instanceof ReactArrayEditText) {
                            ((ReactArrayEditText) editText).bindWithSecurityCryptoInterface(securityCryptoInterface);
                        }
                    }
                } else if (finalType == 0) {
                    kbd = new KeyboardDigitalNumView(getCurrentActivity(), null);
                    kbd.bindWidthEditText(editText);
                    kbd.setImeOptions(finalConfirmKeyType);

                } else {
                    KeyboardNumView keyboardNumView = new KeyboardNumView(getCurrentActivity(), null);
                    kbd = keyboardNumView;
                    kbd.bindWidthEditText(editText);
                    kbd.setImeOptions(finalConfirmKeyType);
                    if (dbNumKeyBoardModuleDelegate != null) {
                        keyboardNumView.updateEndKeyContent(dbNumKeyBoardModuleDelegate.getKeyBoardEndKeyContent());
                    }
                }

                // Without "returnButtonEnable", a regulation that always returns true is
                // installed.
                if (!finalHasReturnButtonEnable) {
                    kbd.setDefaultRegulationInterface(() -> true);
                }

                kbd.setAutoHide(false);
                // Empty listener so taps on the keyboard are consumed
                kbd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                // A keyboard previously shown for the same tag is stopped and detached, so two
                // keyboards never stack. The new one then replaces it in the map.
                WeakReference<KeyboardBaseView> oldReference = kbdViewMap.get(reactTag);
                KeyboardBaseView oldKbd = oldReference != null ? oldReference.get() : null;
                if (oldKbd != null && oldKbd != kbd && oldKbd.getParent() != null) {
                    oldKbd.clearAnimation();
                    ((ViewGroup) oldKbd.getParent()).removeView(oldKbd);
                }
                kbdViewMap.put(reactTag, new WeakReference<KeyboardBaseView>(kbd));
                // Each key first emits its event to JS and then edits the text, but only when the
                // input is a `ReactEditText`.
                kbd.setKeyClickCallBack(new KeyboardBaseView.KeyClickCallBack() {
                    @Override
                    public void onKeyAdd(String key) {
                        keyPress(finalTargetViewTag, key);
                        if (editText instanceof ReactEditText) {
                            addChar((ReactEditText) editText, key);
                        }
                    }

                    @Override
                    public void onKeyDelete() {
                        keyPress(finalTargetViewTag, "back");
                        if (editText instanceof ReactEditText) {
                            deleteChar((ReactEditText) editText);
                        }
                    }

                    @Override
                    public void onKeyConfirm() {
                        keyPress(finalTargetViewTag, "done");
                        // Clearing focus triggers the focus listener below, which hides the
                        // keyboard.
                        if (editText instanceof ReactArrayEditText) {
                            ((ReactArrayEditText) editText).clearFocus();
                        }
                    }
                });

                if (editText instanceof ReactEditText) {
                    // A view holds one focus listener, so this replaces any listener set by an
                    // earlier show. Re-shows on focus pass no callback because the callback is
                    // used by the direct show below.
                    editText.setOnFocusChangeListener((v, hasFocus) -> {
                        hideSoftInput();
                        if (hasFocus) {
                            AdapterCore.getLogHandler().i(TAG, "---show reactTag is %s---", reactTag);
                            showKbd(reactTag, kbd, callback, false, true);
                        } else {
                            AdapterCore.getLogHandler().i(TAG, "---hide reactTag is %s---", reactTag);
                            hideKbd(reactTag, kbd);
                        }
                        //焦点变化，通知RN
                        sendEventToRN(finalTargetViewTag, "focus", Boolean.toString(hasFocus));
                    });
                }
                //直接显示
                hideSoftInput();
                // Shows immediately and reports the height through the callback. The slide-in runs
                // unless the keyboard is in a popup.
                showKbd(reactTag, kbd, callback, true, !finalInPopup);
            }
        });
    }

    /**
     * Returns the same fixed code for any argument, including null.
     */
    public static String getDefaultCode(DBNumKeyboardModule.DBNumKeyBoardModuleDelegate view) {
        return "000";
    }
}
