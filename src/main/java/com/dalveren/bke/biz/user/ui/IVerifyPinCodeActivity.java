/*
 * PIN verification page contract whose default onCompleteInput forwards to
 * VerifyPinCodeHelper.onCompleteInput, an empty method, so nothing happens unless it is
 * overridden.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;

/**
 * 验证PinCode的页面
 */
public interface IVerifyPinCodeActivity extends IPortalActivity {

    default void onCompleteInput(PinCodeViewModel mViewModel, VerifyCodeEditText editPinCode) {
        VerifyPinCodeHelper.onCompleteInput(this, mViewModel, editPinCode);
    }
}
