/*
 * Supplies the bank-side settings and error handling for an ID-photo camera screen, which is a
 * KtpCameraActivity that calls back into this object. Many UI switches and endpoints defer to
 * KtpCameraDefaults, while identifyError turns each server result code into an action: continue,
 * keep the photo, offer a retake, show an anti-fraud dialog or show a toast. onCreate reads
 * businessType and popCountToProgress from the intent extras, and these decide whether the
 * anti-fraud dialog logs the user out or pops pages off the navigation stack. ocrFailCounter and
 * photoSeq are per-instance state that lives as long as this object. All lifecycle callbacks are
 * forwarded unchanged to ActivityLifecycleDelegate.
 */
package com.dalveren.bke.biz.sdk.container.auth.ekyc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalveren.bke.biz.auth.videoauth.data.response.KtpIdentifyResp;
import com.dalveren.bke.biz.auth.videoauth.ekyc.IKtpCameraActivity;
import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraActivity;
import com.dalveren.bke.biz.auth.videoauth.ekyc.KtpCameraDefaults;
import com.dalveren.bke.biz.auth.videoauth.network.KtpRequestService;
import com.dalveren.bke.biz.base.ISeabankActivity;
import com.dalveren.bke.biz.base.spi.ActivityLifecycleDelegate;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.compactmodule.rn.ReactPathManager;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.core.servicerouter.ServiceRouter;
import com.dalveren.navigator.Navigator;
import com.dalveren.navigator.options.PopOption;

import java.util.HashMap;

public class KtpCameraActivityImpl implements IKtpCameraActivity {
    /**
     * Fallback retake limit, used by getOcrCount when there is no high config or it has no
     * banking_ekyc_config.
     */
    private static final int MAX_OCR_FAIL = 20;

    public static final String TAG = "KtpCameraActivityImpl";

    /**
     * Counts retryable OCR failures seen by identifyError. It grows by one for each retake dialog
     * offered until it reaches getOcrCount().
     */
    private int ocrFailCounter;

    /**
     * Starts as the BANK code and is replaced in onCreate when the extras parse.
     */
    private int mBusinessType = KtpRequestService.TokenBusinessType.BANK.getCode();

    private int photoSeq;
     
    /**
     * Number of pages the non-bank anti-fraud exit pops. It keeps the default of 1 unless the
     * extras supply a parsable value.
     */
    private int mPopCountToProgress = 1;

    /**
     * Recomputed in onCreate from mBusinessType. If the extras exist but lack businessType, "0" is
     * parsed, so this flag becomes true only if the BANK code is 0.
     */
    private boolean bankAsMainProduct = true;

    @Override
    public String getHintText() {
        return KtpCameraDefaults.getHintText(this);
    }

    @Override
    public boolean enableKtpTipsSupportSuccess() {
        return KtpCameraDefaults.enableKtpTipsSupportSuccess(this);
    }

    @Override
    public boolean enableAutoCapture() {
        return KtpCameraDefaults.enableAutoCapture(this);
    }

    @Override
    public String getPreviewHintText() {
        return KtpCameraDefaults.getPreviewHintText(this);
    }

    @Override
    public ExpandedRectView.HintBox getHintBox() {
        return KtpCameraDefaults.getHintBox(this);
    }

    /**
     * Every code is matched against both its classic and its UKYC constant. Every branch returns
     * true after handling the result itself.
     */
    @Override
    public boolean identifyError(KtpCameraActivity activity, String idPhotoUrl, String code, String msg) {
        // This label is switched to "use photo" in the branches that let the user keep an image
        // that failed OCR.
        TextView mTvUsePhoto = activity.findViewById(R.id.usePhoto);
        // An unsupported ID type does not count as a failure. A response holding only the photo
        // URL goes to activity.next, so the flow continues without OCR fields.
        if (String.valueOf(KtpIdentifyResp.CODE_OCR_UNSUPPORTED_ID_TYPE).equals(code) || String.valueOf(KtpIdentifyResp.UKYC_CODE_OCR_UNSUPPORTED_ID_TYPE).equals(code)) {
            KtpIdentifyResp ktpIdentifyResp = new KtpIdentifyResp();
            ktpIdentifyResp.idPhotoUrl = idPhotoUrl;
            activity.next(ktpIdentifyResp);
        } else if (String.valueOf(KtpIdentifyResp.CODE_SECURITY_ERROR).equals(code) || String.valueOf(KtpIdentifyResp.UKYC_CODE_SECURITY_ERROR).equals(code)) {
            // A security error skips the retake path and opens the anti-fraud dialog with the
            // server message.
            onAntiFraudError(activity, R.string.bke_title_antifraud_ocr, msg);
        } else if (String.valueOf(KtpIdentifyResp.CODE_OCR_ERROR_2).equals(code) || String.valueOf(KtpIdentifyResp.UKYC_CODE_OCR_ERROR_2).equals(code)) {
            onErrorToRetake(activity, R.string.bke_title_ocr_failed, msg);
        } else if (String.valueOf(KtpIdentifyResp.CODE_OCR_NOT_COMPLETE).equals(code) || String.valueOf(KtpIdentifyResp.UKYC_CODE_OCR_NOT_COMPLETE).equals(code)) {
            // When OCR is incomplete, the photo URL is stored and the message is shown as a
            // bubble, so the user may proceed with this photo.
            activity.setPhotoUrl(idPhotoUrl);
            mTvUsePhoto.setText(R.string.bke_bt_use_photo);
            activity.showBubbleRectView(msg);
        } else if (String.valueOf(KtpIdentifyResp.CODE_OCR_ERROR).equals(code)
                || String.valueOf(KtpIdentifyResp.CODE_OCR_GLARE).equals(code)
                || String.valueOf(KtpIdentifyResp.CODE_OCR_MULTIPLE_ERROR).equals(code)
                || String.valueOf(KtpIdentifyResp.UKYC_CODE_OCR_ERROR).equals(code)
                || String.valueOf(KtpIdentifyResp.UKYC_CODE_OCR_GLARE).equals(code)
                || String.valueOf(KtpIdentifyResp.UKYC_CODE_OCR_MULTIPLE_ERROR).equals(code)) {
            // Example with a limit of 3: failures one to three raise the counter to 3 and each
            // shows a retake dialog. The fourth finds 3 >= 3 and keeps the photo instead. With a
            // limit of 0 or less, the first failure goes straight here.
            if (ocrFailCounter >= getOcrCount()) {
                activity.setPhotoUrl(idPhotoUrl);
                mTvUsePhoto.setText(R.string.bke_bt_use_photo);
                activity.showBubbleRectView(activity.getString(R.string.bke_ekyc_error_image_fail_qc));
                HashMap<String, Object> map = activity.getCommonParam();
                map.put("ocr_extract_status", "UNABLE_TO_EXTRACT");
                // The tracking event marks the photo as unextractable, on top of the activity's
                // common parameters.
                AdapterCore.getTrackingHandler().customPost("ekyc_upload_id_camera", "photo_taken_error", "", "view", map);
            } else {
                ocrFailCounter++;
                // The multiple-error and plain-error codes both get the "unclear" title; only
                // glare gets its own title.
                if (String.valueOf(KtpIdentifyResp.CODE_OCR_MULTIPLE_ERROR).equals(code)
                        || String.valueOf(KtpIdentifyResp.UKYC_CODE_OCR_MULTIPLE_ERROR).equals(code)) {
                    onErrorToRetake(activity, R.string.bke_popup_title_photo_unclear, msg);
                } else if (String.valueOf(KtpIdentifyResp.CODE_OCR_GLARE).equals(code)
                        || String.valueOf(KtpIdentifyResp.UKYC_CODE_OCR_GLARE).equals(code)) {
                    onErrorToRetake(activity, R.string.bke_popup_title_photo_glare, msg);
                } else {
                    onErrorToRetake(activity, R.string.bke_popup_title_photo_unclear, msg);
                }
            }
        } else {
            // Unknown codes only show a toast, using the server message or a generic fallback when
            // it is null or empty. The photo state and the counter stay as they were.
            ToastUtils.showToast(new ToastData(TextUtils.isEmpty(msg) ?
                    activity.getString(R.string.bke_toast_http_server_error_msg) : msg, "failure"));
        }
        return true;
    }

    /**
     * Reads the limit from the high config. The cast requires getHighConfig to return a
     * HighConfigResp, or a ClassCastException follows. The configured value is used as is, with no
     * bounds check.
     */
    @Override
    public int getOcrCount() {
        BaseConfigResp config = ConfigManager.getInstance().getHighConfig();
        if (config == null) {
            return MAX_OCR_FAIL;
        }
        HighConfigResp highConfig = (HighConfigResp) config;
        if (highConfig.banking_ekyc_config == null) {
            return MAX_OCR_FAIL;
        }
        return highConfig.banking_ekyc_config.maxOCRRetakeLimit;
    }

    /**
     * Both extras arrive as strings and are parsed in order. If businessType fails to parse, every
     * field keeps its default. If only popCountToProgress fails, the business type and bank flag
     * are already updated. Either way the error is logged and creation goes on.
     */
    @Override
    public void onCreate(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            try {
                mBusinessType = Integer.parseInt(bundle.getString("businessType", "0"));
                bankAsMainProduct = mBusinessType == KtpRequestService.TokenBusinessType.BANK.getCode();
                mPopCountToProgress = Integer.parseInt(bundle.getString("popCountToProgress", "1"));
            } catch (Exception e) {
                SLog.e(TAG, "onCreate: parse error: " + bundle);
            }
        }
        AdapterCore.getLogHandler().d(TAG, "onCreate: businessType = " + mBusinessType
                + ", popCountToProgress = " + mPopCountToProgress);
    }

    /**
     * Stores the sequence number the activity assigns to a photo, and hands it back through
     * getPhotoSeq.
     */
    @Override
    public void setPhotoSeq(int photoSeq) {
        this.photoSeq = photoSeq;
    }

    @Override
    public int getPhotoSeq() {
        return photoSeq;
    }

    @Override
    public int getEkycPhotoLimitSize() {
        return KtpCameraDefaults.getEkycPhotoLimitSize(this);
    }

    @Override
    public boolean needFinish() {
        return false;
    }

    @Override
    public boolean needUploadBack() {
        return KtpCameraDefaults.needUploadBack(this);
    }

    @Override
    public String getUploadIdentificationApi() {
        return KtpCameraDefaults.getUploadIdentificationApi(this);
    }

    /**
     * Unlike getUploadIdentificationApi, these three endpoint paths are fixed here rather than
     * taken from KtpCameraDefaults.
     */
    @Override
    public String getIdentifyApi() {
        return "/ekyc/v1/ocr/identity-photo";
    }

    @Override
    public String getUploadApi() {
        return "/ekyc/v1/id-photo-image/upload";
    }

    @Override
    public String getUploadBackImgApi() {
        return "/ekyc/v1/sdk/id-photo-back-image/upload";
    }

    @Override
    public boolean needShowRoundRect() {
        return true;
    }

    @Override
    public boolean needShowTips() {
        return true;
    }

    @Override
    public boolean needSetBgToBlack() {
        return true;
    }

    /**
     * Any open dialog is cancelled first, so confirmDialog holds only this one. The positive label
     * reads "log out" in bank mode and "leave" otherwise, matching what the click does.
     */
    @Override
    public boolean onAntiFraudError(KtpCameraActivity activity, int mTitleId, String msg) {
        activity.cancelDialog();
        activity.confirmDialog = new CommonDialog.Builder(activity)
                .setTitleId(mTitleId)
                .setMsg(msg)
                .setPositiveId(bankAsMainProduct ? R.string.bke_bt_log_out : R.string.bke_bt_leave)
                .setNegativeId(R.string.bke_bt_cancel)
                .verticalBtn(true)
                .build();
        activity.confirmDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {

            @Override
            public void positiveButtonClick() {
                activity.cancelDialog();
                // Bank mode logs the user out, clears the stored card number and tells the React
                // Native side. It then pushes the main route at tab 0 with the go-to-login flag
                // and finishes the camera screen.
                if (bankAsMainProduct) {
                    SPIManager.get().getService(IUserManager.class).logout();
                    CardNumber.setCardNum("");
                    SPIManager.get().getService(ISeabankActivity.class).sendLogoutSuccessToRN();
                    Bundle bundle = new Bundle();
                    bundle.putString("__tabindex__", "0");
                    bundle.putBoolean("key_goto_login", true);
                    AdapterCore.getRouterAdapterHandler().push(activity, "/app/main", bundle);
                    activity.finish();
                } else {
                    AdapterCore.getLogHandler().d(TAG, "onAntiFraudError: popCountToProgress~ popCountToProgress = " + mPopCountToProgress);
                    // Non-bank mode pops mPopCountToProgress pages. If no Navigator is registered,
                    // the failure is only logged; the dialog is already gone and the camera screen
                    // stays open.
                    Navigator navigator = ServiceRouter.INSTANCE.get(Navigator.class);
                    if (navigator != null) {
                        navigator.pop(activity, null, new PopOption(0, mPopCountToProgress, null));
                    } else {
                        SLog.e(TAG, "onAntiFraudError: Navigator is null");
                    }
                }
            }

            @Override
            public void negativeButtonClick() {
                // Cancel only dismisses the dialog, leaving the camera screen as it was.
                activity.cancelDialog();
            }
        });
        activity.showConfirmDialog();
        return true;
    }

    @Override
    public boolean onBackPressed(KtpCameraActivity activity) {
        return true;
    }

    /**
     * Builds the retake dialog after cancelling any open one. Retake calls activity.retake, and
     * "choose another ID" finishes the screen.
     */
    @Override
    public boolean onErrorToRetake(KtpCameraActivity activity, int mTitleId, String msg) {
        activity.cancelDialog();
        activity.confirmDialog = new CommonDialog.Builder(activity)
                .setTitleId(mTitleId)
                .setMsg(msg)
                .setPositiveId(R.string.bke_bt_retake)
                .setNegativeId(R.string.bke_bt_choose_another_id)
                .build();
        activity.confirmDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
         
        // A message containing a line break gets its dialog view replaced by one from
        // activity.inflateCustomDotView. Single-line or null messages keep the plain message set
        // above.
        if (msg != null && msg.contains("\n")) {
            activity.confirmDialog.setView(activity.inflateCustomDotView(activity, msg));
        }
        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {

            @Override
            public void positiveButtonClick() {
                activity.cancelDialog();
                activity.retake();
            }

            @Override
            public void negativeButtonClick() {
                activity.cancelDialog();
                activity.finish();
            }
        });
        activity.showConfirmDialog();
        return true;
    }

    /**
     * The whole response is serialized as the params string. popCount 1 and the React Native
     * interceptor key go along with the push to the identity-details page.
     */
    @Override
    public void jumpEKYC(Activity activity, KtpIdentifyResp ktpIdentifyResp) {
        String route = ReactPathManager.getInstance().getRnPagePath("/EKYC_IDENTITY_DETAILS");
        Bundle bundle = new Bundle();
        bundle.putString("params", GsonUtils.toJson(ktpIdentifyResp));
        bundle.putInt("popCount", 1);
        bundle.putStringArray("key_interceptor", new String[]{"interceptor_rn"});
        AdapterCore.getRouterAdapterHandler().push(activity, route, bundle);
    }

    @Override
    public void unLogin(Activity activity) {
        SPIManager.get().getService(ISeabankActivity.class).gotoLoginPage(activity, null);
    }

    @Override
    public HashMap<String, String> getUploadHeaders() {
        // Starts from the common network headers, removes Content-Type and adds a header marking
        // this upload as not needing encryption.
        HashMap<String, String> headers = AdapterCore.getNetProcessHandler().headers();
        headers.remove("Content-Type");
        headers.put("shopee-banking-needencrypt", "false");

        return headers;
    }

    @Override
    public boolean uploadIdentification() {
        return KtpCameraDefaults.uploadIdentification(this);
    }

    @Override
    public boolean handleBack(KtpCameraActivity activity) {
        return false;
    }

    /**
     * An empty or null rnRouter falls back to the default identity-details page. The body nests
     * the response as a JSON string under photoInfo, not as an object.
     */
    @Override
    public void jumpEKYC(Activity activity, KtpIdentifyResp ktpIdentifyResp, String rnRouter, String extraParamsStr) {
        String route = TextUtils.isEmpty(rnRouter) ? ReactPathManager.getInstance().getRnPagePath("/EKYC_IDENTITY_DETAILS") : rnRouter;
        Bundle bundle = new Bundle();
        JsonObject bodyJsonObject = new JsonObject();
        bodyJsonObject.addProperty("photoInfo", GsonUtils.toJson(ktpIdentifyResp));
        try {
            // A null extraParamsStr adds a JSON null. Text that is not valid JSON or not an object
            // throws, the exception is logged and extraParams is left out; navigation goes on
            // anyway. Example: "{\"a\":1}" gives {"photoInfo":"{...}","extraParams":{"a":1}}.
            bodyJsonObject.add("extraParams", extraParamsStr == null ? null : JsonParser.parseString(extraParamsStr).getAsJsonObject());
        } catch (Exception e) {
            SLog.d(TAG,"JsonParser.parseString exception "+e);
        }
        bundle.putString("params", bodyJsonObject.toString());
        AdapterCore.getLogHandler().d(TAG, "jumpEKYC: " + route + ", params: " + bodyJsonObject.toString());
        bundle.putInt("popCount", 1);
        bundle.putStringArray("key_interceptor", new String[]{"interceptor_rn"});
        AdapterCore.getRouterAdapterHandler().push(activity, route, bundle);
    }

    /**
     * This and the following lifecycle hooks pass this object and the arguments straight to the
     * matching ActivityLifecycleDelegate method.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ActivityLifecycleDelegate.onActivityResult(this, activity, requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event, boolean isIntercept) {
        return ActivityLifecycleDelegate.dispatchTouchEvent(this, activity, event, isIntercept);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDelegate.onDestroy(this, activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent newIntent) {
        ActivityLifecycleDelegate.onNewIntent(this, activity, newIntent);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDelegate.onPause(this, activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDelegate.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDelegate.onRestart(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle savedInstanceState,
                                       PersistableBundle persistableBundle) {
        ActivityLifecycleDelegate.onRestoreInstanceState(this, activity, savedInstanceState, persistableBundle);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDelegate.onResume(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle savedInstanceState,
                                    PersistableBundle persistableBundle) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, savedInstanceState, persistableBundle);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle savedInstanceState) {
        ActivityLifecycleDelegate.onSaveInstanceState(this, activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDelegate.onStart(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDelegate.onStop(this, activity);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDelegate.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDelegate.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDelegate.setTheme(this, activity);
    }
}
