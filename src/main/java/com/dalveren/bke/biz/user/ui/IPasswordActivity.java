package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityEnterPasswordBinding;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;

/** The login password page. */
public interface IPasswordActivity extends IPortalActivity {

    /** A replacement password input view, or null to keep the page's own. */
    default View bindPwdLayoutView(PasswordActivity activity, BkeActivityEnterPasswordBinding binding,
            PasswordViewModel viewModel) {
        return PasswordHelper.bindPasswordLayoutView(this, activity, binding, viewModel);
    }
}
