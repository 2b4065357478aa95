/*
 * Binds the password-entry layout for IPasswordActivity pages; bindPasswordLayoutView returns null
 * and uses none of its arguments.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityEnterPasswordBinding;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;

public final class PasswordHelper {

    public static View bindPasswordLayoutView(IPasswordActivity iPasswordActivity, PasswordActivity passwordActivity, BkeActivityEnterPasswordBinding binding, PasswordViewModel mModel) {
        return null;
    }

}
