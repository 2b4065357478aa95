/*
 * Decides whether an error flow name is one this helper handles and, if so, routes the error to
 * the UI, either by posting a Bundle to a SingleLiveEvent for an observer or by showing a dialog
 * on an activity directly. Flow names come from AuthCenterErrorCodeHandle, trying the biz-code
 * mapping first and the token-diff mapping second. An optional static IErrorFlowInterface can
 * widen which errors are consumed and is called after the built-in handling of each routed error.
 * The BundleKeys strings link the code that builds the Bundle to onErrorFlow(activity, bundle),
 * which reads it back.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.authcenter.AuthCenterErrorCodeHandle;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.toolkit.util.CallUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.sdk.combine.R;

public class ErrorFlowHelper {
    private static final String TAG = "ErrorFlowHelper";
    /**
     * Only BT and CA have a built-in dialog in onErrorFlow; RA, RIA and RWA are consumed here but
     * only logged as unhandled, leaving any display to the registered interface.
     */
    private static final String[] CONSUME_CODE_TYPES = {"CA", "RA", "BT", "RIA", "RWA"};

    /**
     * Process-wide state shared by every caller; setting null turns off the extra consume rule and
     * the extra handling.
     */
    private static IErrorFlowInterface errorFlowInterfaceImpl;

    /**
     * The built-in list is checked first, so "RA" returns true without asking the interface. Any
     * other type, null included, is decided by the interface's consume(), which does not see the
     * type, and is false when none is set.
     */
    public static boolean consume(String errorCodeType) {
        for (String consumeCodeType: CONSUME_CODE_TYPES) {
            if (consumeCodeType.equals(errorCodeType)) {
                return true;
            }
        }
        return errorFlowInterfaceImpl != null && errorFlowInterfaceImpl.consume();
    }

    public static void setErrorFlowInterface(IErrorFlowInterface impl) {
        errorFlowInterfaceImpl = impl;
    }

    public static boolean consumeErrorFlow(SingleLiveEvent<Bundle> liveData,
                                           String errorCode,
                                           String errorMsg) {
        String errorFlowName = AuthCenterErrorCodeHandle.get().bizCodeHandle(errorCode);
        if (TextUtils.isEmpty(errorFlowName)) {
            // Fallback used only when the biz-code mapping yields a null or empty name.
            errorFlowName = AuthCenterErrorCodeHandle.get().tokenDiffCodeHandle(errorCode);
        }
        return consumeErrorFlow(liveData, errorCode, errorMsg, errorFlowName);
    }

    public static boolean consumeErrorFlow(SingleLiveEvent<Bundle> liveData,
                                           String errorCode,
                                           String errorMsg,
                                           String errorFlowName) {
        // Nothing is posted when the name is not consumed; when it is, liveData must be non-null.
        boolean isConsumed = consume(errorFlowName);
        if (isConsumed) {
            Bundle bundle = new Bundle();
            bundle.putString(BundleKeys.ERROR_CODE, errorCode);
            bundle.putString(BundleKeys.ERROR_MSG, errorMsg);
            bundle.putString(BundleKeys.ERROR_FLOW_NAME, errorFlowName);
            liveData.setValue(bundle);
        }
        return isConsumed;
    }

    public static boolean consumeErrorFlow(BaseActivity activity,
                                            String errorCode,
                                            String errorMsg) {
        String errorFlowName = AuthCenterErrorCodeHandle.get().bizCodeHandle(errorCode);
        if (TextUtils.isEmpty(errorFlowName)) {
            errorFlowName = AuthCenterErrorCodeHandle.get().tokenDiffCodeHandle(errorCode);
        }
        // A consumed error whose errorMsg is null still returns true, but onErrorFlow(activity,
        // bundle) drops it, so no dialog appears.
        boolean isConsumed = consume(errorFlowName);
        if (isConsumed) {
            AdapterCore.getLogHandler().d(TAG, "--consumeErrorFlow-- " + errorCode);
            Bundle bundle = new Bundle();
            bundle.putString(BundleKeys.ERROR_CODE, errorCode);
            bundle.putString(BundleKeys.ERROR_MSG, errorMsg);
            bundle.putString(BundleKeys.ERROR_FLOW_NAME, errorFlowName);
            onErrorFlow(activity, bundle);
        }
        return isConsumed;
    }

    public static void onErrorFlow(BaseActivity activity,
                                   Bundle bundle,
                                   ErrorFlowCallBack callBack) {
        if (activity == null) {
            AdapterCore.getLogHandler().w(TAG, "activity is null");
            return;
        }
        if (bundle == null) {
            AdapterCore.getLogHandler().w(TAG, "errorFlowBundle is null");
            return;
        }
        String errorCode = bundle.getString(BundleKeys.ERROR_CODE);
        String errorMsg = bundle.getString(BundleKeys.ERROR_MSG);
        String errorFlowName = bundle.getString(BundleKeys.ERROR_FLOW_NAME);

        // A null errorCode is allowed through, but a null message or flow name drops the error
        // after logging.
        if (errorMsg == null || errorFlowName == null) {
            AdapterCore.getLogHandler().w(TAG, "errorMsg: " + errorMsg + ", errorCodeType: " + errorFlowName);
            return;
        }

        ErrorFlowHelper.onErrorFlow(activity, errorCode, errorMsg, errorFlowName, callBack);
    }

    public static void onErrorFlow(BaseActivity activity, Bundle bundle) {
        onErrorFlow(activity, bundle, null);
    }

    private static void onErrorFlow(@NonNull BaseActivity activity,
                                   String errorCode,
                                   String errorMsg,
                                   String errorCodeType,
                                   ErrorFlowCallBack callBack) {
        AdapterCore.getLogHandler().d(TAG, "--onErrorFlow-- errorCode:" + errorCode + ", errorMsg:" + errorMsg
                + ", errorCodeType:" + errorCodeType);
        // The dialogs must be built on the UI thread, so the whole dispatch is posted there;
        // errorCodeType is non-null here because the public caller checks it.
        activity.runOnUiThread(() -> {
            switch (errorCodeType) {
                case "BT":
                    onErrorToBlockedToast(activity, errorCode, errorMsg, callBack);
                    break;
                case "CA":
                    onErrorToCallServiceAlert(activity, errorCode, errorMsg, callBack);
                    break;
                default:
                    AdapterCore.getLogHandler().w(TAG, "Unhandled errorCodeType: " + errorCodeType);
                    break;
            }
            //consume的情况里可以包含比较特殊的情况，在这里处理
            if (errorFlowInterfaceImpl != null) {
                errorFlowInterfaceImpl.onErrorFlow(activity, errorCode, errorMsg, errorCodeType, callBack);
            }
        });
    }

    private static void onErrorToBlockedToast(BaseActivity activity,
                                  String errorCode,
                                  String errorMsg,
                                  ErrorFlowCallBack callBack) {
        // Any dialog the activity is already showing is cancelled before the new one is set.
        activity.cancelDialog();
        CommonDialog tipDialog = ToastUtils.createToastLikeDialog(activity, new ToastData(errorMsg, "failure"));
        // Back can close the dialog, but a touch outside cannot.
        tipDialog.setCancelable(true);
        tipDialog.setCanceledOnTouchOutside(false);
        Runnable dialogDismiss = () -> {
            if (tipDialog.isShowing()) {
                tipDialog.dismiss();
            }
        };
        // The dialog closes itself after 3000 ms unless it was dismissed earlier.
        HandlerUtils.sMainBkeHandler.postDelayed(dialogDismiss, 3000);
        tipDialog.setOnDismissListener(dialog -> {
            // Removing the pending runnable stops a timer left over from a dialog that was already
            // closed. The close callback fires once, whether the timeout or the user closed the
            // dialog.
            HandlerUtils.sMainBkeHandler.removeCallbacks(dialogDismiss);
            // The listener removes itself before telling the activity, so it cannot run a second
            // time for this dialog.
            tipDialog.setOnDismissListener(null);
            activity.onConfirmDialogDismiss(tipDialog);
            if (callBack != null) {
                callBack.closeCallBack(errorCode, errorMsg);
            }
        });
        activity.setConfirmDialog(tipDialog);
        activity.showConfirmDialog();
    }

    public static void onErrorToCallServiceAlert(BaseActivity activity,
                                                  String errorCode,
                                                  String errorMsg,
                                                  ErrorFlowCallBack callBack) {
        // The positive button reads the customer service number from resources and starts a call
        // with a tel: URI.
        showErrorDialog(activity, errorCode, errorMsg, R.string.bke_bt_contact_service, (dialog, which) -> {
            String tel = activity.getString(R.string.bke_field_customer_service_phone);
            CallUtils.makeCall(activity, Uri.parse("tel:" + tel));
        }, callBack);
    }


    /**
     * consume() gets no type, so its answer applies to every type outside the built-in list.
     */
    public interface IErrorFlowInterface {
        boolean consume();
        void onErrorFlow(@NonNull BaseActivity activity
                , String errorCode, String errorMsg, String errorCodeType, ErrorFlowCallBack callBack);
    }

    public interface ErrorFlowCallBack {
        void closeCallBack(String errorCode, String errorMsg);
    }


    /**
     * These keys are shared by the code that builds the Bundle and by onErrorFlow(activity,
     * bundle), which reads it back.
     */
    public interface BundleKeys {
        String ERROR_CODE = "error_code";
        String ERROR_MSG = "error_msg";
        String ERROR_FLOW_NAME = "error_flow_name";
    }

    /**
     *  errorCodeType: CA
     */
    public static void showErrorDialog(BaseActivity activity,
                                       String errorCode,
                                       String errorMsg,
                                       int renewalLabelResId,
                                       DialogInterface.OnClickListener renewalClickListener,
                                       ErrorFlowCallBack callBack) {
        // Builds a two-button dialog with no title that shows errorMsg, with a caller-chosen
        // positive label and action, after cancelling any current dialog.
        activity.cancelDialog();
        CommonDialog errorDialog = new CommonDialog.Builder(activity)
                .setHasTitle(false)
                .setMsg(errorMsg)
                .setNegativeId(R.string.bke_bt_cancel)
                .setPositiveId(renewalLabelResId)
                .build();
        errorDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                errorDialog.cancel();
                if (callBack != null) {
                    callBack.closeCallBack(errorCode, errorMsg);
                }
            }

            @Override
            public void positiveButtonClick() {
                // Both buttons cancel the dialog and report closing; the positive button then runs
                // the caller's listener after the callback, and that listener must be non-null.
                errorDialog.cancel();
                if (callBack != null) {
                    callBack.closeCallBack(errorCode, errorMsg);
                }
                renewalClickListener.onClick(errorDialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        // On dismiss the activity is told the dialog is gone, and the listener clears itself so
        // this runs once.
        errorDialog.setOnDismissListener(d -> {
            errorDialog.setOnDismissListener(null);
            activity.onConfirmDialogDismiss(errorDialog);
        });
        activity.setConfirmDialog(errorDialog);
        activity.showConfirmDialog();
    }
}
