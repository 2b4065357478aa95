/*
 * Adjusts a phone-number field. The allowed length grows for a leading "63" and for prefixes
 * listed in PhoneRuleUtils, and checkPhoneNumRule strips a leading "63".
 */
package com.dalveren.bke.biz.sdk.container.user.implement;

import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.sdk.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.biz.user.widget.IPhoneNumEditText;
import com.dalveren.bke.sdk.combine.R;

public class PhoneNumEditTextImpl implements IPhoneNumEditText {

    @Override
    public void updateMaxLength(@NonNull EditText phoneNumEditTxt) {
        CharSequence phoneNum = phoneNumEditTxt.getText();
        int maxLength = phoneNumEditTxt.getResources().getInteger(R.integer.bke_phone_max_len);
        // The limit starts from the integer resource, N. A leading "63" adds 2, and a PREFIX_0X
        // match in the next two characters adds 1 more. Without "63", a match in the first two
        // characters adds 1. With N = 10, a "63" text whose third and fourth characters match
        // gives 13. Text shorter than two characters keeps N.
        if ((1 < phoneNum.length())) {
            CharSequence first2Numbers = phoneNum.subSequence(0, 2);
            if (TextUtils.equals("63", first2Numbers)) {
                maxLength += 2;
                if (3 < phoneNum.length()) {
                    CharSequence phoneNumPrefix = phoneNum.subSequence(2, 4);
                    for (String prefix : PhoneRuleUtils.PHONE_NUM_PREFIX.PREFIX_0X) {
                        if (TextUtils.equals(prefix, phoneNumPrefix)) {
                            maxLength++;
                            break;
                        }
                    }
                }
            } else {
                for (String prefix : PhoneRuleUtils.PHONE_NUM_PREFIX.PREFIX_0X) {
                    if (TextUtils.equals(prefix, first2Numbers)) {
                        maxLength++;
                        break;
                    }
                }
            }
        }
        // Replaces all existing filters on the field with this single LengthFilter.
        phoneNumEditTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }


    @Override
    public void checkPhoneNumRule(@NonNull EditText phoneNumEditTxt) {
        String phoneNum = phoneNumEditTxt.getText().toString();
        // Only one leading "63" is removed per call.
        if (phoneNum.startsWith("63")) {
            phoneNumEditTxt.setText(phoneNum.substring(2));
        }
    }
}
