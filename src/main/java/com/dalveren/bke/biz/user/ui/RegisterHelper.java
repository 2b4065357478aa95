/*
 * Static hooks for the register page, each taking the IRegisterActivity first. Every void method
 * here has an empty body and interceptRegisterBack returns false, so calling them leaves the page
 * and its binding unchanged.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.user_register.databinding.BkeActivityRegisterBinding;

public final class RegisterHelper {

    public static void initRegisterContent(IRegisterActivity iRegisterActivity, RegisterActivity activity) {

    }

    public static void updateRegisterBinding(IRegisterActivity iRegisterActivity, RegisterActivity activity, BkeActivityRegisterBinding binding, boolean enable) {
    }

    public static boolean interceptRegisterBack(IRegisterActivity iRegisterActivity, RegisterActivity activity) {

        return false;
    }

    public static void resetRegisterState(IRegisterActivity iRegisterActivity) {

    }

    public static void finishRegister(IRegisterActivity iRegisterActivity) {
    }
}
