/*
 * An edit text for phone numbers that keeps a length limit matched to the number's prefix and
 * trims a leading "62" when focus leaves. Both rules use a service implementation of
 * IPhoneNumEditText when one is found at construction, else built-in defaults. After every text
 * change the limit is recomputed and an optional listener gets the new text.
 */
package com.dalveren.bke.biz.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.sdk.combine.R;

public class PhoneNumEditText extends AppCompatEditText {

    private TextChangedListener listener;
    private final String TAG = "PhoneNumEditText";
    /**
     * Found once in the constructor; when null, the built-in rules below are used.
     */
    private final IPhoneNumEditText phoneNumEditTextImpl;

    public PhoneNumEditText(Context context) {
        this(context, null);
    }

    public PhoneNumEditText(Context context, AttributeSet attrs) {
        this(context, attrs, com.dalveren.ph.R.attr.editTextStyle);
    }

    public PhoneNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        phoneNumEditTextImpl = SPIManager.get().getService(IPhoneNumEditText.class);
        init();
    }

    /**
     * Setting the trimmed text fires afterTextChanged, so the limit is recomputed and the listener
     * told again.
     */
    private void checkPhoneNumRule() {
        if (phoneNumEditTextImpl != null) {
            phoneNumEditTextImpl.checkPhoneNumRule(PhoneNumEditText.this);
            return;
        }

        String currentNum = getText().toString();
        // Only one leading "62" is removed; "6262" becomes "62".
        if (currentNum.startsWith("62")) {
            setText(currentNum.substring(2));
        }
    }

    /**
     * The limit is set before any listener is added, so it already covers the initial text.
     */
    private void init() {
        updateMaxLength();
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    checkPhoneNumRule();
                }
            }

        });

        addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs before the listener, so the filter already matches the current prefix.
                updateMaxLength();
                if (listener != null) {
                    listener.callback(s.toString());
                }
            }
        });
    }

    /**
     * The limit is the resource value N, plus 1 for a "08" prefix, plus 2 for "62", plus 3 for
     * "6208". With N of 10, "0812" allows 11 characters and "62081" allows 13.
     */
    private void updateMaxLength() {
        if (phoneNumEditTextImpl != null) {
            phoneNumEditTextImpl.updateMaxLength(PhoneNumEditText.this);
            return;
        }
        CharSequence phoneNum = getText();
        int maxLength = getResources().getInteger(R.integer.bke_phone_max_len);
        // Texts of zero or one character keep the base limit N.
        if (phoneNum.length() > 1) {
            if (TextUtils.equals("08", phoneNum.subSequence(0, 2))) {
                maxLength = maxLength + 1;
            } else if (TextUtils.equals("62", phoneNum.subSequence(0, 2))) {
                maxLength = maxLength + 2;
                if (phoneNum.length() > 3) {
                    if (TextUtils.equals("08", phoneNum.subSequence(2, 4))) {
                        maxLength = maxLength + 1;
                    }
                }
            }
        }
        InputFilter[] inputFilters = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};
        // Replaces all existing input filters with this single length filter.
        setFilters(inputFilters);
    }

    public void setListener(TextChangedListener listener) {
        this.listener = listener;
    }

    public interface TextChangedListener {

        void callback(String phoneNum);

    }

}
