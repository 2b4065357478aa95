package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank's own on-screen keyboard: rows of keys built in code. A key press goes to the
 * KeyClickCallBack (encrypted first when the SecurityCryptoInterface asks for it); the confirm
 * key works only while it is enabled and the RegulationInterface allows it.
 */
public class KeyboardBaseView extends LinearLayout {
    public static final String KEY_DELETE = "del";
    public static final String KEY_CONFIRM = "ok";
    /** Switch keys: to the symbols, back to the letters and digits. */
    public static final String KEY_SPECIAL = "#+=";
    public static final String KEY_CHAR = "abc";

    /**
     * What a key press does. Unless overridden, a key goes into the input that the keyboard types
     * into and the switch keys change the keyboard's layout (KeyClickCallBackDefaults); confirm
     * does nothing.
     */
    public interface KeyClickCallBack {
        default void onKeyAdd(String key) {
            KeyClickCallBackDefaults.addKey(this, key);
        }

        default void onKeyDelete() {
            KeyClickCallBackDefaults.deleteKey(this);
        }

        default void onKeyConfirm() {
        }

        default void onKeyShowNumKeyboard() {
            KeyClickCallBackDefaults.showNumKeyboard(this);
        }

        default void onKeyShowCharKeyboard() {
            KeyClickCallBackDefaults.showCharKeyboard(this);
        }

        default void onKeyShowSpecialKeyboard() {
            KeyClickCallBackDefaults.showSpecialKeyboard(this);
        }
    }

    /** Encrypts each typed key while needEncrypt() says so (a hidden password). */
    public interface SecurityCryptoInterface {
        String encrypt(String key);

        boolean needEncrypt();
    }

    /** Tells whether the confirm key may act now. */
    public interface RegulationInterface {
        boolean check();
    }

    protected KeyClickCallBack keyClickCallBack;
    protected SecurityCryptoInterface securityCryptoInterface;
    protected RegulationInterface regulationInterface;
    protected View boundEditText;
    protected boolean autoHide = true;
    protected boolean confirmKeyEnable = true;
    protected int imeOptions = EditorInfo.IME_ACTION_DONE;
    protected TextView confirmKey;
    private int confirmKeyBackground;
    private ColorStateList confirmKeyTextColor;
    private Typeface confirmKeyTypeface;
    private final List<TextView> keys = new ArrayList<>();

    public KeyboardBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFD1D5DB"));
    }

    /** Replaces the keys with the given rows; KEY_DELETE and KEY_CONFIRM are the action keys. */
    protected void buildKeys(String[][] rows) {
        removeAllViews();
        keys.clear();
        confirmKey = null;
        for (String[] row : rows) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView view = new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                view.setTextColor(Color.BLACK);
                view.setBackgroundColor(Color.WHITE);
                view.setText(label(key));
                view.setTag(key);
                view.setOnClickListener(v -> onKey((String) v.getTag()));
                LayoutParams params = new LayoutParams(0, dp(48), 1f);
                params.setMargins(dp(3), dp(3), dp(3), dp(3));
                line.addView(view, params);
                keys.add(view);
                if (KEY_CONFIRM.equals(key)) {
                    confirmKey = view;
                }
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        updateConfirmKey();
    }

    protected String label(String key) {
        if (KEY_DELETE.equals(key)) {
            return "⌫";
        }
        if (KEY_CONFIRM.equals(key)) {
            return imeOptions == EditorInfo.IME_ACTION_NEXT ? "Next" : "Done";
        }
        return key;
    }

    /** Handles one key as a press of the user. */
    public void onKey(String key) {
        if (keyClickCallBack == null) {
            return;
        }
        if (KEY_DELETE.equals(key)) {
            keyClickCallBack.onKeyDelete();
        } else if (KEY_SPECIAL.equals(key)) {
            keyClickCallBack.onKeyShowSpecialKeyboard();
        } else if (KEY_CHAR.equals(key)) {
            keyClickCallBack.onKeyShowCharKeyboard();
        } else if (KEY_CONFIRM.equals(key)) {
            if (isConfirmAllowed()) {
                keyClickCallBack.onKeyConfirm();
                if (autoHide) {
                    setVisibility(GONE);
                }
            }
        } else {
            String typed = key;
            if (securityCryptoInterface != null && securityCryptoInterface.needEncrypt()) {
                typed = securityCryptoInterface.encrypt(key);
            }
            keyClickCallBack.onKeyAdd(typed);
        }
        updateConfirmKey();
    }

    public boolean isConfirmAllowed() {
        return confirmKeyEnable && (regulationInterface == null || regulationInterface.check());
    }

    protected void updateConfirmKey() {
        if (confirmKey != null) {
            boolean allowed = isConfirmAllowed();
            confirmKey.setEnabled(allowed);
            if (confirmKeyBackground != 0) {
                confirmKey.setBackgroundResource(confirmKeyBackground);
            } else {
                confirmKey.setBackgroundColor(allowed ? Color.parseColor("#FFEE4D2D") : Color.parseColor("#FFBDBDBD"));
            }
            if (confirmKeyTextColor != null) {
                confirmKey.setTextColor(confirmKeyTextColor);
            } else {
                confirmKey.setTextColor(Color.WHITE);
            }
            if (confirmKeyTypeface != null) {
                confirmKey.setTypeface(confirmKeyTypeface);
            }
        }
    }

    /** A drawable (a state list for enabled and disabled) in place of the confirm key's colours. */
    public void setConfirmKeyBackground(int drawableRes) {
        this.confirmKeyBackground = drawableRes;
        updateConfirmKey();
    }

    public void setConfirmKeyTextColor(ColorStateList colors) {
        this.confirmKeyTextColor = colors;
        updateConfirmKey();
    }

    public void setConfirmKeyTypeface(Typeface typeface) {
        this.confirmKeyTypeface = typeface;
        updateConfirmKey();
    }

    public KeyClickCallBack getKeyClickCallBack() {
        return keyClickCallBack;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void bindWidthEditText(View editText) {
        this.boundEditText = editText;
    }

    public View getBoundEditText() {
        return boundEditText;
    }

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
        if (confirmKey != null) {
            confirmKey.setText(label(KEY_CONFIRM));
        }
    }

    public void setConfirmKeyEnable(boolean enable) {
        this.confirmKeyEnable = enable;
        updateConfirmKey();
    }

    public void setDefaultRegulationInterface(RegulationInterface regulationInterface) {
        this.regulationInterface = regulationInterface;
        updateConfirmKey();
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setKeyClickCallBack(KeyClickCallBack keyClickCallBack) {
        this.keyClickCallBack = keyClickCallBack;
    }

    public void setSecurityCryptoInterface(SecurityCryptoInterface securityCryptoInterface) {
        this.securityCryptoInterface = securityCryptoInterface;
    }
}
