package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
                }
                return true;
            }
        }
        return false;
    }
}
