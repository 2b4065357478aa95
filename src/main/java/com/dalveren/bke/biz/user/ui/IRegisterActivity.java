package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.user_register.databinding.BkeActivityRegisterBinding;

/** The registration page. */
public interface IRegisterActivity extends IPortalActivity {

    default void pageOpen() {
        RegisterHelper.resetRegisterState(this);
    }

    /** The "connect with the shop account" entry. */
    default void connectWithShopee(RegisterActivity activity) {
        RegisterHelper.initRegisterContent(this, activity);
    }

    default void clickRegisterButton() {
        RegisterHelper.finishRegister(this);
    }

    /** True when the implementation took the back press. */
    default boolean interceptBackPress(RegisterActivity activity) {
        return RegisterHelper.interceptRegisterBack(this, activity);
    }

    default void onWindowFocusChanged(RegisterActivity activity, BkeActivityRegisterBinding binding, boolean hasFocus) {
        RegisterHelper.updateRegisterBinding(this, activity, binding, hasFocus);
    }
}
