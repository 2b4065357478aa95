/*
 * Handles error flows raised through the shared error-flow helper for this container. Only type
 * "RA" is acted on: it shows an error dialog whose reset-password button routes to the
 * mobile-number entry page. Every other type is ignored.
 */
package com.dalveren.bke.biz.sdk.container.user.helper;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.compactmodule.router.LiteRouter;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.sdk.combine.R;

public class ErrorFlowImpl implements ErrorFlowHelper.IErrorFlowInterface {
    private static final String TAG = "ErrorFlowImpl";

    private static void onErrorToResetPwdAlert(BaseActivity activity, String title, String message, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        // The button pushes the route with an empty Bundle, so the target page starts with no
        // prefilled data; the callback is passed to showErrorDialog unchanged.
        ErrorFlowHelper.showErrorDialog(activity, title, message,
                R.string.bke_bt_reset_password,
                (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    LiteRouter.get().build("/user/entermobilenumber").extras(bundle).push(activity);
                },
                callBack);
    }

    private static void onErrorTokenDiffResetPinAlert(BaseActivity activity, String title, String message, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        boolean isLogin = SPIManager.get().getService(IUserManager.class).isLogin();
        SLog.d(TAG, "--onErrorTokenDiffResetPinAlert-- " + isLogin);
        if (!isLogin) {
            ErrorFlowHelper.onErrorToCallServiceAlert(activity, title, message, callBack);
        }
    }

    @Override
    public boolean consume() {
        return false;
    }

    @Override
    public void onErrorFlow(@NonNull BaseActivity activity, String title, String msg, String type, ErrorFlowHelper.ErrorFlowCallBack callBack) {
        // type must not be null, because a switch on a String calls hashCode on it.
        switch (type) {
            case "RA"://RA type: reset password
                onErrorToResetPwdAlert(activity, title, msg, callBack);
                break;
            default:
                break;
        }
    }
}
