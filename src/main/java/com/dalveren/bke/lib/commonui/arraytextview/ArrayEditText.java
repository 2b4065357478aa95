package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.dalveren.bke.lib.commonui.util.CharacterCryptoUtils;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;

/**
 * An input on ArrayTextView. With secure entry on, it holds each character encrypted by the
 * character crypto manager (the bank keyboard types encrypted keys); the listener hears focus,
 * blur, text changes and submits.
 */
public class ArrayEditText extends ArrayTextView {

    public interface EditTextListener {
        void onFocus();

        void onBlur();

        void onChangeText();

        void onSubmitEditing();
    }

    private EditTextListener editTextListener;
    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface;
    private boolean secureTextEntry;
    private boolean editable = true;
    private boolean selectAllOnFocus;
    private boolean showSoftInputOnFocus = true;
    private int returnKeyType = EditorInfo.IME_ACTION_DONE;

    public ArrayEditText(Context context) {
        this(context, null);
    }

    public ArrayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditTextListener(EditTextListener listener) {
        this.editTextListener = listener;
    }

    public void bindWithSecurityCryptoInterface(KeyboardBaseView.SecurityCryptoInterface crypto) {
        this.securityCryptoInterface = crypto;
    }

    public KeyboardBaseView.SecurityCryptoInterface getSecurityCryptoInterface() {
        return securityCryptoInterface;
    }

    public boolean isSecureTextEntry() {
        return secureTextEntry;
    }

    public void setSecureTextEntry(boolean secure) {
        this.secureTextEntry = secure;
    }

    /** The text as held: encrypted characters while secure entry is on. */
    public String getEncryptString() {
        return new String(text);
    }

    /** Sets the text as held (encrypted characters while secure entry is on) and reports it. */
    public void setEncryptedText(String value) {
        setText(value == null ? new char[0] : value.toCharArray());
        callOnTextChanged();
    }

    /** Adds one typed character (already encrypted by the keyboard when secure). */
    public void appendChar(String key) {
        if (!editable || key == null || text.length + key.length() > maxLength) {
            return;
        }
        char[] next = new char[text.length + key.length()];
        System.arraycopy(text, 0, next, 0, text.length);
        key.getChars(0, key.length(), next, text.length);
        setText(next);
        callOnTextChanged();
    }

    public void deleteChar() {
        if (!editable || text.length == 0) {
            return;
        }
        char[] next = new char[text.length - 1];
        System.arraycopy(text, 0, next, 0, next.length);
        setText(next);
        callOnTextChanged();
    }

    /** Decrypts the held text when it is secure. */
    public char[] getPlainText() {
        return secureTextEntry ? CharacterCryptoUtils.getCharacterCryptoManager().decryptChars(text) : getText();
    }

    public void callOnTextChanged() {
        if (editTextListener != null) {
            editTextListener.onChangeText();
        }
    }

    public void submit() {
        if (editTextListener != null) {
            editTextListener.onSubmitEditing();
        }
        if (keyBoardCallBack != null) {
            keyBoardCallBack.submitKeyEnter();
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        setFocusable(editable);
        setFocusableInTouchMode(editable);
    }

    public boolean isEditable() {
        return editable;
    }

    public void setSelectAllOnFocus(boolean selectAllOnFocus) {
        this.selectAllOnFocus = selectAllOnFocus;
    }

    public void setShowSoftInputOnFocus(boolean show) {
        this.showSoftInputOnFocus = show;
    }

    public boolean getShowSoftInputOnFocus() {
        return showSoftInputOnFocus;
    }

    /** "done", "go", "next", "search", "send" or "none"; anything else is done. */
    public void setReturnKeyType(String type) {
        if ("go".equals(type)) {
            returnKeyType = EditorInfo.IME_ACTION_GO;
        } else if ("next".equals(type)) {
            returnKeyType = EditorInfo.IME_ACTION_NEXT;
        } else if ("search".equals(type)) {
            returnKeyType = EditorInfo.IME_ACTION_SEARCH;
        } else if ("send".equals(type)) {
            returnKeyType = EditorInfo.IME_ACTION_SEND;
        } else if ("none".equals(type)) {
            returnKeyType = EditorInfo.IME_ACTION_NONE;
        } else {
            returnKeyType = EditorInfo.IME_ACTION_DONE;
        }
    }

    public int getReturnKeyType() {
        return returnKeyType;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editable && event.getAction() == MotionEvent.ACTION_UP) {
            requestFocus();
            performClick();
        }
        return editable || super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (editTextListener != null) {
            if (gainFocus) {
                editTextListener.onFocus();
            } else {
                editTextListener.onBlur();
            }
        }
        invalidate();
    }
}
