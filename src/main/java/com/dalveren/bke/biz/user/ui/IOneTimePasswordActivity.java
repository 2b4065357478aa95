/*
 * One-time-password page contract whose single default forwards to
 * OneTimePasswordHelper.bindPwdLayoutView with this prepended.
 */
package com.dalveren.bke.biz.user.ui;

import android.view.View;

import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeActivityOneTimePasswordBinding;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;

/**
 * One Time Password页面
 */

public interface IOneTimePasswordActivity extends IPortalActivity {

    /**
     * The helper returns null, so the default yields no view; an implementer that needs a layout
     * must override this.
     */
    default View bindPwdLayoutView(OneTimePasswordActivity activity,
                                   BkeActivityOneTimePasswordBinding binding, OneTimePasswordViewModel mModel) {
        return OneTimePasswordHelper.bindPwdLayoutView(this, activity, binding, mModel);
    }
}
