/*
 * Handles completed code input for IVerifyCodeActivity; onCompleteInput has an empty body and
 * ignores the view model and field.
 */
package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;

public final class VerifyCodeHelper {

    public static void onCompleteInput(IVerifyCodeActivity iVerifyCodeActivity, VerifyCodeViewModel mModel, VerifyCodeEditText codeEditText) {
    }
}
