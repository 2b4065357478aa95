/*
 * Verification-code page contract. By default, completed input goes to VerifyCodeHelper, whose
 * method body is empty, while each page must implement cannotReceive itself.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityVerifycodeBinding;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;

/**
 * 输入验证码的页面
 */
public interface IVerifyCodeActivity extends IPortalActivity {

    /**
     * Does nothing unless overridden.
     */
    default void onCompleteInput(VerifyCodeViewModel mModel, VerifyCodeEditText codeEditText) {
        VerifyCodeHelper.onCompleteInput(this, mModel, codeEditText);
    }

    void cannotReceive(VerifyCodeActivity activity, BkeActivityVerifycodeBinding binding, VerifyCodeViewModel mModel, String message);
}
