/*
 * Static backing for IOneTimePasswordActivity.bindPwdLayoutView; it returns null and reads none of
 * its activity, binding or view model arguments.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeActivityOneTimePasswordBinding;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;

public final class OneTimePasswordHelper {

    public static View bindPwdLayoutView(IOneTimePasswordActivity iOneTimePasswordActivity, OneTimePasswordActivity oneTimePasswordActivity, BkeActivityOneTimePasswordBinding binding, OneTimePasswordViewModel mModel) {
        return null;
    }
}
