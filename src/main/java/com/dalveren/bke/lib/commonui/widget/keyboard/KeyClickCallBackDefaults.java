package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

/**
 * What a key does when the page's KeyClickCallBack leaves it to the keyboard: a key goes into the
 * input that the keyboard types into, at the cursor; the switch keys change the layout.
 */
public final class KeyClickCallBackDefaults {

    private KeyClickCallBackDefaults() {
    }

    public static void addKey(KeyboardBaseView.KeyClickCallBack callBack, String key) {
        EditText input = target(callBack);
        if (input == null || key == null) {
            return;
        }
        Editable text = input.getText();
        int start = Math.max(0, Math.min(input.getSelectionStart(), input.getSelectionEnd()));
        int end = Math.max(0, Math.max(input.getSelectionStart(), input.getSelectionEnd()));
        if (text == null) {
            input.setText(key);
        } else {
            text.replace(Math.min(start, text.length()), Math.min(end, text.length()), key);
        }
    }

    public static void deleteKey(KeyboardBaseView.KeyClickCallBack callBack) {
        EditText input = target(callBack);
        Editable text = input == null ? null : input.getText();
        if (text == null || text.length() == 0) {
            return;
        }
        int start = Math.min(input.getSelectionStart(), input.getSelectionEnd());
        int end = Math.max(input.getSelectionStart(), input.getSelectionEnd());
        if (start < 0 || end > text.length()) {
            start = end = text.length();
        }
        if (start != end) {
            text.delete(start, end);
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
    }

    public static void showNumKeyboard(KeyboardBaseView.KeyClickCallBack callBack) {
        switchTo(callBack, KeyboardView.TYPE_SECURE);
    }

    public static void showCharKeyboard(KeyboardBaseView.KeyClickCallBack callBack) {
        switchTo(callBack, KeyboardView.TYPE_SECURE);
    }

    public static void showSpecialKeyboard(KeyboardBaseView.KeyClickCallBack callBack) {
        switchTo(callBack, KeyboardView.TYPE_SPECIAL);
    }

    private static void switchTo(KeyboardBaseView.KeyClickCallBack callBack, int type) {
        KeyboardView keyboard = KeyboardViewManager.getInstance().findKeyboard(callBack);
        if (keyboard != null) {
            keyboard.setKeyBoardType(type);
        }
    }

    private static EditText target(KeyboardBaseView.KeyClickCallBack callBack) {
        KeyboardView keyboard = KeyboardViewManager.getInstance().findKeyboard(callBack);
        View input = keyboard != null ? keyboard.getBoundEditText() : null;
        return input instanceof EditText ? (EditText) input : null;
    }
}
