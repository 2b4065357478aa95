/*
 * Lets a looked-up service replace the phone field's default checks and length limits.
 */
package com.dalveren.bke.biz.user.widget;

import android.widget.EditText;

import androidx.annotation.NonNull;

public interface IPhoneNumEditText {

    void checkPhoneNumRule(@NonNull EditText editText);

    void updateMaxLength(@NonNull EditText editText);
    
}
