package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the bank keyboards of the pages: which inputs use the bank keyboard instead of the system
 * one, the height of each keyboard type, and Back closing a keyboard that is open.
 */
public final class KeyboardViewManager {
    private static final KeyboardViewManager INSTANCE = new KeyboardViewManager();
    /** Height of one key row in dp (48 key, 6 margin). */
    private static final int ROW_HEIGHT_DP = 54;

    private final Map<View, Boolean> safeInputs = Collections.synchronizedMap(new WeakHashMap<>());
    /** The bank keyboard of each page, at the bottom of its content. */
    private final Map<Activity, WeakReference<KeyboardView>> keyboards = new WeakHashMap<>();
    private final Map<Activity, KbdCoverInputViewInterface> coverListeners = new WeakHashMap<>();

    /** Told when the keyboard shows over the input (visible, by how many px) or goes. */
    public interface KbdCoverInputViewInterface {
        void onKbdCoverInputView(boolean visible, int coverBottom);
    }

    private KeyboardViewManager() {
    }

    public static KeyboardViewManager getInstance() {
        return INSTANCE;
    }

    /** Height in dp of the keyboard of the type (see KeyboardView's types). */
    public static int keyboardHeight(Activity activity, int keyboardType) {
        int rows;
        switch (keyboardType) {
            case KeyboardView.TYPE_DIGITAL:
                rows = 4;
                break;
            case KeyboardView.TYPE_DECIMAL:
            case KeyboardView.TYPE_ID_CARD:
            default:
                rows = 5;
                break;
        }
        return rows * ROW_HEIGHT_DP;
    }

    /** The input gets the bank keyboard: focusing it no longer opens the system keyboard. */
    public void setUsingSafeEditText(View input) {
        if (input == null) {
            return;
        }
        safeInputs.put(input, Boolean.TRUE);
        if (input instanceof TextView) {
            ((TextView) input).setShowSoftInputOnFocus(false);
        }
    }

    /** The input goes back to the system keyboard. */
    public void setUsingSysEditText(View input) {
        if (input == null) {
            return;
        }
        safeInputs.remove(input);
        if (input instanceof TextView) {
            ((TextView) input).setShowSoftInputOnFocus(true);
        }
    }

    /** The page's bank keyboard gets the type (made and added to the page at first). */
    public void setKbdType(Activity activity, int keyboardType) {
        if (activity == null) {
            return;
        }
        KeyboardView keyboard = getKeyboardView(activity);
        if (keyboard == null) {
            View content = activity.findViewById(android.R.id.content);
            if (!(content instanceof FrameLayout)) {
                return;
            }
            keyboard = new KeyboardView(activity, null, false);
            keyboard.setVisibility(View.GONE);
            ((FrameLayout) content).addView(keyboard, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            keyboards.put(activity, new WeakReference<>(keyboard));
        }
        keyboard.setKeyBoardType(keyboardType);
    }

    public KeyboardView getKeyboardView(Activity activity) {
        WeakReference<KeyboardView> ref = activity == null ? null : keyboards.get(activity);
        return ref == null ? null : ref.get();
    }

    /** The keyboard whose key callback is the given one. */
    KeyboardView findKeyboard(KeyboardBaseView.KeyClickCallBack callBack) {
        for (WeakReference<KeyboardView> ref : keyboards.values()) {
            KeyboardView keyboard = ref == null ? null : ref.get();
            if (keyboard != null && keyboard.getKeyClickCallBack() == callBack) {
                return keyboard;
            }
        }
        return null;
    }

    /** Shows the page's bank keyboard typing into the input, the system keyboard closed; gives that keyboard. */
    public KeyboardView showKbd(Activity activity, View input) {
        KeyboardView keyboard = getKeyboardView(activity);
        if (keyboard == null) {
            setKbdType(activity, KeyboardView.TYPE_SECURE);
            keyboard = getKeyboardView(activity);
        }
        if (keyboard == null || input == null) {
            return keyboard;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        keyboard.bindWidthEditText(input);
        keyboard.bringToFront();
        keyboard.show();
        KbdCoverInputViewInterface listener = coverListeners.get(activity);
        if (listener != null) {
            keyboard.measure(View.MeasureSpec.makeMeasureSpec(activity.getWindow().getDecorView().getWidth(),
                    View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
            int[] inputAt = new int[2];
            input.getLocationInWindow(inputAt);
            int keyboardTop = activity.getWindow().getDecorView().getHeight() - keyboard.getMeasuredHeight();
            int cover = inputAt[1] + input.getHeight() - keyboardTop;
            listener.onKbdCoverInputView(cover > 0, Math.max(cover, 0));
        }
        return keyboard;
    }

    public void hideKbd(Activity activity) {
        KeyboardView keyboard = getKeyboardView(activity);
        if (keyboard != null && keyboard.getVisibility() == View.VISIBLE) {
            keyboard.hide();
            KbdCoverInputViewInterface listener = coverListeners.get(activity);
            if (listener != null) {
                listener.onKbdCoverInputView(false, 0);
            }
        }
    }

    /** Drops the page's keyboard and its listener (the page is going). */
    public void release(Activity activity) {
        WeakReference<KeyboardView> ref = activity == null ? null : keyboards.remove(activity);
        KeyboardView keyboard = ref == null ? null : ref.get();
        if (keyboard != null && keyboard.getParent() instanceof ViewGroup) {
            ((ViewGroup) keyboard.getParent()).removeView(keyboard);
        }
        if (activity != null) {
            coverListeners.remove(activity);
        }
    }

    public void registerKbdCoverInputViewInterface(Activity activity, KbdCoverInputViewInterface listener) {
        if (activity != null) {
            coverListeners.put(activity, listener);
        }
    }

    /**
     * A touch that lands outside the bank keyboard and outside every bank-keyboard input closes
     * the keyboard; the page's own answer is given back.
     */
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event, boolean superResult) {
        KeyboardView keyboard = getKeyboardView(activity);
        if (keyboard == null || event == null || event.getAction() != MotionEvent.ACTION_DOWN
                || keyboard.getVisibility() != View.VISIBLE) {
            return superResult;
        }
        if (hits(keyboard, event)) {
            return superResult;
        }
        synchronized (safeInputs) {
            for (View input : safeInputs.keySet()) {
                if (input != null && input.isShown() && hits(input, event)) {
                    return superResult;
                }
            }
        }
        hideKbd(activity);
        return superResult;
    }

    private static boolean hits(View view, MotionEvent event) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= at[0] && x < at[0] + view.getWidth() && y >= at[1] && y < at[1] + view.getHeight();
    }

    public boolean isUsingSafeEditText(View input) {
        return input != null && safeInputs.containsKey(input);
    }

    /** Back closes a bank keyboard that is open on the page; true when it did. */
    public boolean dispatchKeyEvent(Activity activity, KeyEvent event) {
        if (activity == null || event == null || event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) content;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof KeyboardBaseView && child.getVisibility() == View.VISIBLE) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    child.setVisibility(View.GONE);
                    KbdCoverInputViewInterface listener = coverListeners.get(activity);
                    if (listener != null) {
                        listener.onKbdCoverInputView(false, 0);
                    }
                }
                return true;
            }
        }
        return false;
    }
}
