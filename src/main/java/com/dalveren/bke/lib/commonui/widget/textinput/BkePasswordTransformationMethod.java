package com.dalveren.bke.lib.commonui.widget.textinput;

import android.text.method.PasswordTransformationMethod;

/** Hides a password input's characters; one shared instance tells a password input apart. */
public class BkePasswordTransformationMethod extends PasswordTransformationMethod {
    private static BkePasswordTransformationMethod sInstance;

    public static BkePasswordTransformationMethod getInstance() {
        if (sInstance == null) {
            sInstance = new BkePasswordTransformationMethod();
        }
        return sInstance;
    }
}
