package com.dalveren.bke.biz.user.ui.fragment;

import android.os.Bundle;

/** The defaults of ILoginPinFragment's tracking hooks: nothing is tracked. */
public final class LoginPinFragmentHelper {
    private LoginPinFragmentHelper() {
    }

    public static void onLoginPinSaveState(ILoginPinFragment impl, Bundle savedInstanceState) {
    }

    public static void onLoginPinCreate(ILoginPinFragment impl) {
    }

    public static void onLoginPinStart(ILoginPinFragment impl) {
    }

    public static void onLoginPinStop(ILoginPinFragment impl) {
    }
}
