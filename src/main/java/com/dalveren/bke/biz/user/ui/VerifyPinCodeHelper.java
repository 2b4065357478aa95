/*
 * Handles completed PIN input for IVerifyPinCodeActivity; onCompleteInput has an empty body, so
 * the entered code is not used.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;

public final class VerifyPinCodeHelper {

    public static void onCompleteInput(IVerifyPinCodeActivity iVerifyPinCodeActivity, PinCodeViewModel mViewModel, VerifyCodeEditText editPinCode) {

    }
}
