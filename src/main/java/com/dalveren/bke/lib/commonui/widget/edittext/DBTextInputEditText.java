package com.dalveren.bke.lib.commonui.widget.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;

/**
 * The input of a bank text field for secrets. Without the system keyboard, focusing it opens no
 * soft input (the bank keyboard types in, already encrypting); with the system keyboard, each
 * typed character is encrypted by the bound crypto while it asks for it. The length is capped.
 */
public class DBTextInputEditText extends TextInputEditText {

    private boolean usingSystemBkd = true;
    private int maxLength = -1;
    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface;
    private boolean settingText;

    public DBTextInputEditText(Context context) {
        super(context);
    }

    public DBTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DBTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUsingSystemBkd(boolean usingSystemBkd) {
        this.usingSystemBkd = usingSystemBkd;
        setShowSoftInputOnFocus(usingSystemBkd);
        applyFilters();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        settingText = true;
        try {
            super.setText(text, type);
        } finally {
            settingText = false;
        }
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        applyFilters();
    }

    public void bindWithSecurityCryptoInterface(KeyboardBaseView.SecurityCryptoInterface crypto) {
        this.securityCryptoInterface = crypto;
        applyFilters();
    }

    private void applyFilters() {
        InputFilter encrypt = (source, start, end, dest, dstart, dend) -> {
            KeyboardBaseView.SecurityCryptoInterface crypto = securityCryptoInterface;
            if (settingText || !usingSystemBkd || crypto == null || !crypto.needEncrypt() || start == end) {
                return null;
            }
            StringBuilder out = new StringBuilder();
            for (int i = start; i < end; i++) {
                out.append(crypto.encrypt(String.valueOf(source.charAt(i))));
            }
            return out;
        };
        if (maxLength >= 0) {
            setFilters(new InputFilter[]{encrypt, new InputFilter.LengthFilter(maxLength)});
        } else {
            setFilters(new InputFilter[]{encrypt});
        }
    }
}
