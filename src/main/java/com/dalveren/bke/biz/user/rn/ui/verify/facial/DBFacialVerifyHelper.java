/*
 * Runs one face-liveness check on an Android camera screen and hands the outcome to a React Native
 * view through DBFacialVerifyView.Callback. initCameraView connects a CameraView to a
 * FrameProcessorDelegate, which builds a LivenessCheckProcessor from the parameter map and passes
 * it each preview frame. The processor's listener turns state numbers into tip text, outline
 * status and background colour, and its result callbacks lead to a FacialData delivered by
 * mCallback.onNext. On that path, postFile uploads the captured images first, while
 * postAlcV12Result sends the result without uploading. Errors sent from React Native as EventBus
 * events go through handleErrorCode to alert dialogs that finish the activity when dismissed. The
 * constructor registers with EventBus and onDestroy unregisters, so onDestroy has to run when the
 * view goes away.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.dalveren.bke.biz.base.event.RNToFacialEvent;
import com.dalveren.bke.biz.base.util.ReactUtils;
import com.dalveren.bke.biz.user.base.net.FacialUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.FacialResp;
import com.dalveren.bke.biz.user.config.AuroraConfigUtils;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.liveness.constant.LivenessConstant;
import com.dalveren.bke.biz.user.liveness.model.AuroraModelLoader;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.ui.IFacialVerificationActivity;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.util.StorageUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.reactframework.api.react.modules.core.PermissionAwareActivity;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.livenesscheckaurora.LivenessCheckListener;
import com.dalveren.livenesscheckaurora.core.FrameBank;
import com.dalveren.livenesscheckaurora.core.LivenessCheckProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One helper serves one DBFacialVerifyView. It keeps the camera, the current frame processor, the
 * captured files and the dialog in use, and reuses a single loading dialog for every result.
 */
public class DBFacialVerifyHelper {

    private static final String TAG = "DBFacialVerifyHelper";
    /**
     * Result code put into the FacialData when no LivenessCheckProcessor can be built. The message
     * slot of that result carries the text given to onUnexpectedError.
     */
    private static final int UNEXPECTED_ERROR_CODE = -100001;
    /**
     * Interaction-loading length, used twice: as the duration passed to mView.restartLoading, and
     * as the delay after which the pending finish runnable stops the loading.
     */
    private static final long INTERACTION_LOADING_MAX_DURATION_MS = 12_000L;

    /**
     * Scene reported to the log handler by uploadDebugLog on the first failing result in the
     * process, since the guard flag sHasTriggerScene is static.
     */
    public static final String SCENE_FACIAL_VERIFY_ERROR = "android_facial_verify_error";

    /**
     * Capture images reported by onSaveCaptureImage. postFile uploads them and cleanLocalFile
     * deletes copies of the list. resetFrameProcessor clears the list without deleting the files,
     * so a retry starts with no entries.
     */
    private final List<File> files = new ArrayList<>();

    private final Activity mActivity;
    /**
     * Built once in the constructor with the loading layout. showVerificationInProcess shows it
     * and hideVerificationInProcess cancels it; it also becomes mCurrentDialog while it is shown.
     */
    @NonNull
    private final CommonDialog loadingDialog;
    private final DBFacialVerifyView mView;
    private final Application application = AppProxy.getInstance().getApplication();
    /**
     * Replaced by getProcessor and by resetFrameProcessor with the map the caller passes in.
     * getProcessor then writes "fvVersion" into it, so the caller's map is changed too.
     */
    private HashMap<String, Object> facialParamMaps = new HashMap<>();
    /**
     * May be null when SPIManager has no implementation, and every use below checks for that
     * first.
     */
    private IFacailVerify facailVerifyImpl;
    /**
     * Looked up once from SPIManager. isShowPermissionDialog treats a null service as false.
     */
    private final IFacialVerificationActivity iFacialVerificationActivity = SPIManager.get().getService(IFacialVerificationActivity.class);

    private static final int PERMISSION_REQUEST_CODE = 1000;
    private String attemptId;
    /**
     * The dialog most recently put up by this helper. cancelCurrentDialog cancels it before a new
     * dialog takes its place, but leaves the reference set.
     */
    private CommonDialog mCurrentDialog;
    private DBFacialVerifyView.Callback mCallback;
    private CameraView cameraView;
    /**
     * Only logs camera events; a camera error also reports the "facial_camera_error" scene.
     * onDestroy detaches it from the camera.
     */
    private final CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraClosed() {
            AdapterCore.getLogHandler().d(TAG,"--onCameraClosed--");
        }

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            AdapterCore.getLogHandler().e(TAG,"--onCameraError--", exception);
            AdapterCore.getLogHandler().triggeredScene("facial_camera_error");
        }

        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            AdapterCore.getLogHandler().d(TAG,"--onCameraOpened--");
        }
    };
    /**
     * The delegate currently attached to cameraView. closeCameraView detaches it and
     * resetFrameProcessor swaps it for a new one.
     */
    private FrameProcessor frameProcessor;
    /**
     * Collects the transaction id, debug files, photo uuid and result text through the listener
     * callbacks, and uploads from onSaveDebugFile and uploadDebugLog.
     */
    private final FacialDebugUploader debugUploader = new FacialDebugUploader();
    /**
     * Set to true only after a denied permission request leads to the custom permission popup, and
     * back to false on a later grant. handleErrorCode then answers code 4020090 by closing the
     * camera, with no further dialog.
     */
    private boolean needShowCustomPopup = false;
    private String applicationId = "";
    /**
     * Incremented by every restart and every stop of interaction loading. A delayed finish
     * runnable keeps the id it was created with and does nothing once the two differ.
     */
    private int interactionLoadingSessionId;
    /**
     * Reset and then read from the "lcRequestId" entry each time a processor is built. It is
     * attached to v12 results, permission denial and unexpected-error results.
     */
    private String currentLcRequestId;
    /**
     * Non-null only while an interaction-loading countdown is pending on sMainBkeHandler.
     * isInteractionLoadingActive and stopInteractionLoading rely on this.
     */
    private Runnable finishInteractionLoadingRunnable;

    /**
     * Resolves the activity from the view's React context. That activity can be null, which is why
     * the dialog and brightness methods check mActivity first.
     */
    public DBFacialVerifyHelper(@NonNull DBFacialVerifyView view) {
        this.facailVerifyImpl = SPIManager.get().getService(IFacailVerify.class);
        mView = view;
        attemptId = UUID.randomUUID().toString();
        mActivity = ReactUtils.themedReactContextGetCurrentActivity(mView.getContext());
        AdapterCore.getLogHandler().d(TAG,"DBFacialVerifyHelper activity is: " + mActivity);
        // Brightness stays at maximum for the whole check. Both onResult callbacks post
        // setBrightness(false) to hand brightness back to the window default.
        setBrightness(true);
        facialParamMaps.clear();
        loadingDialog = new CommonDialog.Builder(mActivity).build();
        loadingDialog.setContentView(
                LayoutInflater
                        .from(mActivity)
                        .inflate(R.layout.bke_dialog_fical_verification_loading, null)
        );
        // Needed for rnToFacialEvent to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    public void setCallback(DBFacialVerifyView.Callback callback) {
        mCallback = callback;
    }

    /**
     * Returns the live map rather than a copy. resetFrameProcessor() passes it straight back into
     * a new delegate.
     */
    public HashMap<String, Object> getFacialParamMaps(){
        return facialParamMaps;
    }

    /**
     * Turns the processor's result number into the message text of the Result JSON, while
     * LivenessConstant.getResultCode supplies the code. For example 3 gives "timeExpired". Any
     * number outside 0 to 17, such as 18, gives "Unknown check result" and an error log.
     */
    private String getCheckResultMessage(int result) {
        String s;
        switch (result) {
            case 0:
                s = "success";
                break;
            case 1:
                s = "spoof";
                break;
            case 2:
                s = "tooBrightFail";
                break;
            case 3:
                s = "timeExpired";
                break;
            case 4:
                s = "timeExpiredBlur";
                break;
            case 5:
                s = "timeExpiredBlock";
                break;
            case 6:
                s = "timeExpiredBright";
                break;
            case 7:
                s = "timeExpiredDark";
                break;
            case 8:
                s = "allRetriesFailed";
                break;
            case 9:
                s = "fraud";
                break;
            case 10:
                s = "captureImageFailed";
                break;
            case 11:
                s = "modelInitFailed";
                break;
            case 12:
                s = "deviceNotSupported";
                break;
            case 13:
                s = "modelDownloadFailed";
                break;
            case 14:
                s = "imageSignatureFailed";
                break;
            case 15:
                s = "timeExpiredEyeInvalid";
                break;
            case 16:
                s = "timeExpiredInteraction";
                break;
            case 17:
                s = "invalidParameters";
                break;
            default:
                s = "Unknown check result";
                AdapterCore.getLogHandler().e(TAG,"Unknown check result");
        }
        return s;
    }

    /**
     * Chooses the result path: true sends results through postAlcV12Result, false through
     * postFile. The choice depends only on the view's fvVersion.
     */
    private boolean isAlcV12Flow() {
        return AuroraConfigUtils.isAlcV12Flow(mView.getFvVersion());
    }

    /**
     * Error dialog for result 17. Its button finishes the activity through closeActivity, and
     * nothing is sent to React Native first.
     */
    private void showInvalidParametersDialog() {
        if (mActivity == null) {
            AdapterCore.getLogHandler().e(TAG,"mActivity is null");
            return;
        }
        // Posted to the UI thread because result callbacks can arrive from the processor's thread.
        ThreadManager.runOnUiThread(() -> {
            cancelCurrentDialog();
            mCurrentDialog = new CommonDialog.Builder(mActivity)
                    .setTitleId(R.string.bke_system_error_title)
                    .setMsg(application.getString(R.string.bke_toast_system_errror))
                    .setPositiveId(R.string.bke_btn_got_it)
                    .build();
            DialogUtils.showAlertDialog(mActivity, mCurrentDialog, view -> closeActivity());
        });
    }

    /**
     * Result path for the v12 flow. Captured files are deleted and not uploaded, so the FacialData
     * carries an empty photo array. cloudResult is 1 when called from the two-argument onResult
     * and the processor's function value when called from the four-argument one. extraBuffer is
     * only logged.
     */
    private void postAlcV12Result(int result, int resultCode, String resultMessage, String uuid,
                                  int cloudResult, String extraBuffer) {
        AdapterCore.getLogHandler().d(TAG,"postAlcV12Result checkResult:" + result
                + ", resultCode:" + resultCode
                + ", cloudResult:" + cloudResult
                + ", extraBuffer:" + extraBuffer);
        // Result 17 stops here with the dialog, so mCallback gets no FacialData for it.
        if (result == 17) {
            showInvalidParametersDialog();
            return;
        }
        // Example: in the v12 flow, a result of 0 with a cloudResult of 0 is sent as code 21 with
        // the network-error string, in place of the code from getResultCode.
        if (shouldMapCloudResultToNetworkError(result, cloudResult)) {
            resultMessage = application.getString(R.string.bke_network_error);
            resultCode = 21;
        }
        // Final copies are needed for the lambda, because resultCode and resultMessage may be
        // reassigned above.
        int finalResultCode = resultCode;
        String finalResultMessage = resultMessage;
        // Runs the debug upload, the file deletion, the loading-dialog hide and then the send on
        // the main handler. currentLcRequestId is read when the runnable runs, not when it is
        // posted.
        HandlerUtils.sMainBkeHandler.post(() -> {
            uploadDebugLog(finalResultCode, finalResultMessage);
            cleanLocalFile(files);
            LivenessConstant.Result alcV12Result = new LivenessConstant.Result(finalResultCode, finalResultMessage);
            hideVerificationInProcess();
            sendFacialResultToRn(null, GsonUtils.toJson(alcV12Result), uuid, currentLcRequestId);
        });
    }

    /**
     * True only when all three conditions hold: v12 flow, result 0 and cloudResult 0.
     */
    private boolean shouldMapCloudResultToNetworkError(int result, int cloudResult) {
        return isAlcV12Flow()
                && result == 0
                && cloudResult == 0;
    }

    private int getColorInt(int colorId) {
        if (AppProxy.getInstance().getApplication() != null && AppProxy.getInstance().getApplication().getResources() != null) {
            return AppProxy.getInstance().getApplication().getResources().getColor(colorId);
        }
        AdapterCore.getLogHandler().d(TAG,"getColorInt null");
        return colorId;
    }

    /**
     * True only when facialType() returns 2. It switches the tips between outline-status changes
     * (new UI) and tip images (old UI).
     */
    private boolean needShowNewUI() {
        return facailVerifyImpl != null && facailVerifyImpl.facialType() == 2;
    }

    /**
     * Inner class, so it reads and replaces the helper's facialParamMaps and currentLcRequestId.
     * Each instance owns one LivenessCheckProcessor and one FrameBank, and resetFrameProcessor
     * builds a fresh instance for each retry.
     */
    public class FrameProcessorDelegate implements FrameProcessor {
        private final LivenessCheckProcessor livenessCheckProcessor;
        private final FrameBank frameBank = new FrameBank(null);

        public FrameProcessorDelegate(Context context) {
            // Uses whatever map the helper holds at construction time.
            this(context, facialParamMaps);
        }

        public FrameProcessorDelegate(Context context, HashMap<String, Object> paramMaps) {
            // getProcessor can return null after reporting an unexpected error; process then drops
            // every frame.
            livenessCheckProcessor = getProcessor(paramMaps);
            StorageUtils.recordStorageState();
        }

        /**
         * Builds the processor's config string, creates the processor and installs the listener.
         * On a creation failure it ends the flow through onUnexpectedError and returns null.
         */
        private LivenessCheckProcessor getProcessor(HashMap<String, Object> paramMaps) {
            if (paramMaps == null) {
                paramMaps = new HashMap<>();
            }
            // From here the helper's map is the given one, and "fvVersion" is added before the
            // config is built, so AuroraConfigUtils sees it.
            facialParamMaps = paramMaps;
            facialParamMaps.put("fvVersion", mView.getFvVersion());
            String rnConfig = null;
            currentLcRequestId = null;
            AdapterCore.getLogHandler().d(TAG,"isUpdateModel:" +
                    (facailVerifyImpl != null && facailVerifyImpl.isUpdateFacialModel()));
            // The downloaded model config is used only when the implementation reports an updated
            // model and the loader returns a non-empty string. The map is then applied to that
            // string.
            if (facailVerifyImpl != null && facailVerifyImpl.isUpdateFacialModel()) {
                rnConfig = AuroraModelLoader.getInstance().getAuroraConfig();
                if (!TextUtils.isEmpty(rnConfig)) {
                    rnConfig = AuroraConfigUtils.getAuroraConfig(rnConfig, paramMaps);
                }
            }
            AdapterCore.getLogHandler().d(TAG,"rnConfig: " + rnConfig);
            if (TextUtils.isEmpty(rnConfig)){
                rnConfig = AuroraConfigUtils.getAuroraConfig(rnConfig, paramMaps);
                AdapterCore.getLogHandler().d(TAG,"default rnConfig is : " + rnConfig);
            }

            // Set before the processor is created, so onUnexpectedError below already reports this
            // session's id.
            currentLcRequestId = getLcRequestId(paramMaps);
            AdapterCore.getLogHandler().d(TAG,"final lcRequestId: " + currentLcRequestId);
            AdapterCore.getLogHandler().d(TAG,"final rnConfig: " + rnConfig);
            LivenessCheckProcessor livenessCheckProcessor = null;
            // Any exception from the constructor or the OkHttp client setup is logged and leaves
            // the processor null.
            try {
                livenessCheckProcessor = new LivenessCheckProcessor(rnConfig, frameBank, application);
                livenessCheckProcessor.setNewFlowOkhttpClient(AdapterCore.getNetAdapterHandler().adaptOkHttpClient());
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG,"new LivenessCheckProcessor error: " + e.getMessage());
            }

            // On failure the user sees a toast, the camera closes and the activity finishes
            // through onUnexpectedError. No listener is attached, so no further state or result
            // callbacks follow.
            if (livenessCheckProcessor == null) {
                ToastUtils.toastMsg(application.getString(R.string.bke_toast_auth_system_errror));
                AdapterCore.getLogHandler().triggeredScene("android_facial_verify_error", "new LivenessCheckProcessor error");
                hideVerificationInProcess();
                closeCameraView();
                onUnexpectedError("new LivenessCheckProcessor error");
                return null;
            }
            // Turns processor callbacks into UI changes and results. The tip, background and
            // loading helpers each post their view work to sMainBkeHandler.
            livenessCheckProcessor.setCheckListener(new LivenessCheckListener() {
                @Override
                public void onStateChanged(int state) {
                    // Each state picks a title, an optional description and image, and two flags.
                    // errorLoading gives the title the error colour, and in the new UI an ERROR
                    // outline. isInteractionTips switches to an animation JSON in place of the
                    // image.
                    AdapterCore.getLogHandler().d(TAG,"LivenessCheckListener onStateChanged(" + state + ")");
                    String text = "";
                    String desc = "";
                    Drawable image = null;
                    boolean isInteractionTips = false;
                    String interactionConfig = null;
                    boolean errorLoading = false;

                    // States 14, 24 and any unlisted number log an error and fall through with
                    // empty text, so the tips below are cleared. States 11 and 25 also leave the
                    // text empty while they close the camera.
                    switch (state) {
                        // Start state: the frame prompt with its description, and in the new UI a
                        // flashing outline.
                        case 0:
                            text = application.getString(R.string.bke_field_put_head_in_frame);
                            desc = application.getString(R.string.bke_field_please_make_sure_face);
                            if (needShowNewUI()) {
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                            }
                            break;
                        case 1:
                            text = application.getString(R.string.bke_field_put_head_in_frame);
                            image = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_front_warn);
                            errorLoading = true;
                            break;
                        case 2:
                            text = application.getString(R.string.bke_liveness_facial_too_far_desc);
                            image = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_too_far_warn);
                            errorLoading = true;
                            break;
                        case 3:
                            text = application.getString(R.string.bke_liveness_facial_too_close_desc);
                            image = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_too_close_warn);
                            errorLoading = true;
                            break;
                        case 4:
                            text = application.getString(R.string.bke_liveness_blur_desc);
                            image = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_front_warn);
                            errorLoading = true;
                            break;
                        case 5:
                            text = application.getString(R.string.bke_liveness_block_desc);
                            image = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_mask_warn);
                            errorLoading = true;
                            break;
                        case 6:
                            text = application.getString(R.string.bke_liveness_toobright_desc);
                            image = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_bright_warn);
                            errorLoading = true;
                            break;
                        case 7:
                            text = application.getString(R.string.bke_liveness_toodark_desc);
                            image = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_dark_warn);
                            errorLoading = true;
                            break;
                        case 8:
                            text = application.getString(R.string.bke_liveness_facial_not_steady_desc);
                            image = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_not_steady_warn);
                            errorLoading = true;
                            break;
                        case 9:
                            text = application.getString(R.string.bke_liveness_facial_not_centered_desc);
                            image = ContextCompat.getDrawable(application, R.mipmap.bke_ic_facial_not_centered_warn);
                            errorLoading = true;
                            break;
                        case 10:
                            text = application.getString(R.string.bke_liveness_checking_aurora_desc);
                            if (needShowNewUI()) {
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.STABLE);
                            }
                            break;
                        case 11:
                            // State 11 (and 25 below) stops the frames and puts up the waiting
                            // dialog while the processor finishes. The outline goes to FLASH for
                            // 11 and STABLE for 25.
                            closeCameraView();
                            if (needShowNewUI()) {
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                            }
                            showVerificationInProcess();
                            break;
                        case 12:
                            text = application.getString(R.string.bke_liveness_restart_aurora_desc);
                            // Unlike most states, case 12 sets the outline without checking
                            // needShowNewUI.
                            mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                            break;
                        case 13:
                            text = application.getString(R.string.bke_liveness_multiple_faces_aurora_desc);
                            errorLoading = true;
                            break;
                        case 15:
                            isInteractionTips = true;
                            interactionConfig = "blink_eye.json";
                            text = application.getString(R.string.bke_liveness_facial_blink_eye);
                            break;
                        case 16:
                            isInteractionTips = true;
                            interactionConfig = "raise_eyebrow.json";
                            text = application.getString(R.string.bke_liveness_facial_raise_eyebrow);
                            break;
                        case 17:
                            isInteractionTips = true;
                            interactionConfig = "eye_gazeleft.json";
                            text = application.getString(R.string.bke_liveness_facial_eye_gazeleft);
                            break;
                        case 18:
                            isInteractionTips = true;
                            interactionConfig = "eye_gazeright.json";
                            text = application.getString(R.string.bke_liveness_facial_eye_gazeright);
                            break;
                        case 19:
                            text = application.getString(R.string.bke_liveness_facial_eye_block);
                            if (needShowNewUI()) {
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.ERROR);
                            }
                            errorLoading = true;
                            break;
                        case 20:
                            isInteractionTips = true;
                            interactionConfig = "open_mouth.json";
                            text = application.getString(R.string.bke_liveness_facial_open_mouth);
                            break;
                        case 21:
                            isInteractionTips = true;
                            interactionConfig = "head_left.json";
                            text = application.getString(R.string.bke_liveness_facial_head_left);
                            break;
                        case 22:
                            isInteractionTips = true;
                            interactionConfig = "head_right.json";
                            text = application.getString(R.string.bke_liveness_facial_head_right);
                            break;
                        case 23:
                            isInteractionTips = true;
                            interactionConfig = "head_nod.json";
                            text = application.getString(R.string.bke_liveness_facial_head_nod);
                            break;
                        case 25:
                            closeCameraView();
                            if (needShowNewUI()) {
                                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.STABLE);
                            }
                            showVerificationInProcess();
                            break;
                        default:
                            AdapterCore.getLogHandler().e(TAG,"Unknown check state");
                    }

                    // Every state either restarts the interaction countdown or stops it. Example:
                    // state 15 starts a 12 s loading, and a repeated 15 restarts it from zero. A
                    // non-interaction state calls the non-forced stop, which only stops the view's
                    // loading when a countdown was pending.
                    boolean interactionState = isInteractionState(state);
                    if (interactionState) {
                        restartInteractionLoading();
                    } else {
                        stopInteractionLoading();
                    }

                    // Both branches post to the main handler after the loading restart or stop
                    // above, so the loading change is applied first.
                    if (isInteractionTips) {
                        updateInteractionTipsUI(text, interactionConfig, errorLoading);
                    } else {
                        updateTipsUI(text, desc, image, errorLoading);
                    }
                }

                @Override
                public void onGeneratedUUID(@NonNull String uuid) {
                    AdapterCore.getLogHandler().d(TAG,"LivenessCheckListener onGeneratedUUID:" + uuid);
                    // The uuid becomes the debug uploader's transaction id for later uploads.
                    debugUploader.setTransactionId(uuid);
                }

                @Override
                public void onColorChange(int colorState) {
                    AdapterCore.getLogHandler().d(TAG,"LivenessCheckListener onColorChange(" + colorState + ")");
                    int updateBackgroundState;
                    switch (colorState) {
                        case 0:
                            updateBackgroundState = getColorInt(R.color.bke_aurora_red);
                            break;
                        case 1:
                            updateBackgroundState = getColorInt(R.color.bke_aurora_green);
                            break;
                        case 2:
                            updateBackgroundState = getColorInt(R.color.bke_aurora_blue);
                            break;
                        case 3:
                            updateBackgroundState = getColorInt(R.color.bke_aurora_yellow);
                            break;
                        default:
                            updateBackgroundState = -1;
                            break;
                    }

                    updateBackgroundUI(updateBackgroundState);
                }

                @Override
                public void onExtraInfo(int type, @NonNull String info) {
                    AdapterCore.getLogHandler().d(TAG,"onExtraInfo, type %d, info %s", type, info);
                    // Only type 1 info containing "enableAlcV10" gets an extra log; no state
                    // changes.
                    if (type == 1) {
                        if (info.contains("enableAlcV10")) {
                            AdapterCore.getLogHandler().d(TAG,"use ALC v10, onExtraInfo: " + info);
                        }
                    }
                }

                @Override
                public void onNativeLog(@NonNull String log) {
                    AdapterCore.getLogHandler().w(TAG,log);
                }

                @Override
                public void onSaveCaptureImage(@NonNull File file) {
                    AdapterCore.getLogHandler().d(TAG,"LivenessCheckListener onSaveCaptureImage:" + file.getAbsolutePath());
                    // Each saved capture is appended; postFile later uploads the whole list and
                    // cleanLocalFile deletes it.
                    files.add(file);
                }

                @Override
                public void onSaveDebugFile(@NonNull File file, @NonNull String debugFileType) {
                    AdapterCore.getLogHandler().d(TAG,"LivenessCheckListener onSaveDebugFile:" + file.getAbsolutePath());
                    debugUploader.setDebugFile(file, debugFileType);
                    // The uploads are moved to the IO executor when this callback arrives on the
                    // main thread, and run inline otherwise.
                    if (ThreadManager.isMainThread()) {
                        ThreadManager.executeByIo(new Runnable() {
                            @Override
                            public void run() {
                                AdapterCore.getLogHandler().d(TAG,"run in io thread");
                                debugUploader.uploadALCPhotos(mView.getContext());
                                debugUploader.upload();
                            }
                        });
                    } else {
                        debugUploader.uploadALCPhotos(mView.getContext());
                        debugUploader.upload();
                    }
                }

                @Override
                public void onResult(int result, @NotNull String uuid) {
                    AdapterCore.getLogHandler().d(TAG,"LivenessCheckListener onResult:" + result + "   uuid:" + uuid);
                    debugUploader.setUuidForALCPhotos(uuid);
                    String resultMessage = getCheckResultMessage(result);
                    closeCameraView();

                    int resultCode = LivenessConstant.getResultCode(result);
                    StorageUtils.recordStorageState();
                    if (isAlcV12Flow()) {
                        postAlcV12Result(result, resultCode, resultMessage, uuid, 1, null);
                    } else {
                        postFile(resultCode, resultMessage, uuid);
                    }
                    // Restores brightness on the main handler, after the result work queued above.
                    HandlerUtils.sMainBkeHandler.post(() -> setBrightness(false));
                }

                @Override
                public void onResult(int result, int function, String score, @NotNull String uuid) {
                    AdapterCore.getLogHandler().d(TAG,"LivenessCheckListener onResult:" + result + " cloudResult:" + function + " uuid:" + uuid);
                    debugUploader.setUuidForALCPhotos(uuid);
                    if (!isAlcV12Flow()) {
                        onResult(result, uuid);
                        return;
                    }
                    closeCameraView();
                    int resultCode = LivenessConstant.getResultCode(result);
                    StorageUtils.recordStorageState();
                    postAlcV12Result(result, resultCode, getCheckResultMessage(result), uuid, function, score);
                    HandlerUtils.sMainBkeHandler.post(() -> setBrightness(false));
                }
            });
            return livenessCheckProcessor;
        }

        @Override
        public void process(@NonNull Frame frame) {
            if (livenessCheckProcessor != null) {
                livenessCheckProcessor.receiveFrames((byte[]) frame.getData(), frame.getSize().getWidth(), frame.getSize()
                                .getHeight(), frame.getRotation(),
                        frame.getTime());
            }
        }
    }

    /**
     * The states that show an interaction animation in onStateChanged (15 to 18 and 20 to 23); 19,
     * the eye-block warning, is excluded.
     */
    private boolean isInteractionState(int state) {
        return state == 15
                || state == 16
                || state == 17
                || state == 18
                || state == 20
                || state == 21
                || state == 22
                || state == 23;
    }

    /**
     * On the main thread it opens a new session, drops any pending finish task, restarts the
     * view's loading and schedules the finish. Example: state 15 at 0 s (session 1), then 16 at 5
     * s (session 2). The first finish is removed, and the second stops loading at 17 s.
     */
    private void restartInteractionLoading() {
        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                interactionLoadingSessionId++;
                int sessionId = interactionLoadingSessionId;
                clearInteractionLoadingFinishTask();
                AdapterCore.getLogHandler().d(TAG,"restartInteractionLoading sessionId:" + sessionId);
                mView.restartLoading(INTERACTION_LOADING_MAX_DURATION_MS);
                finishInteractionLoadingRunnable = () -> {
                        // A second guard: a finish runnable from an older session that still runs
                        // leaves the loading alone.
                        if (sessionId != interactionLoadingSessionId) {
                            AdapterCore.getLogHandler().d(TAG,"ignore old interaction loading session:" + sessionId);
                            return;
                        }
                        AdapterCore.getLogHandler().d(TAG,"finishInteractionLoading sessionId:" + sessionId);
                        finishInteractionLoadingRunnable = null;
                        mView.stopLoading();
                };
                HandlerUtils.sMainBkeHandler.postDelayed(
                        finishInteractionLoadingRunnable,
                        INTERACTION_LOADING_MAX_DURATION_MS
                );
            }
        });
    }

    private void stopInteractionLoading() {
        stopInteractionLoading(false);
    }

    /**
     * forceStopLoading is true from closeCameraView, onDestroy, resetFrameProcessor and
     * onUnexpectedError, so those stop the view's loading even when no countdown is pending.
     */
    private void stopInteractionLoading(boolean forceStopLoading) {
        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                // Computed before clearInteractionLoadingFinishTask, because that call nulls the
                // field being tested.
                boolean shouldStopLoading = forceStopLoading || finishInteractionLoadingRunnable != null;
                // Bumping the session invalidates any finish runnable that has already been
                // dequeued.
                interactionLoadingSessionId++;
                clearInteractionLoadingFinishTask();
                if (shouldStopLoading) {
                    mView.stopLoading();
                }
            }
        });
    }

    /**
     * Main-thread only: it removes the pending runnable from the same handler it was posted to,
     * then forgets it.
     */
    private void clearInteractionLoadingFinishTask() {
        if (finishInteractionLoadingRunnable != null) {
            HandlerUtils.sMainBkeHandler.removeCallbacks(finishInteractionLoadingRunnable);
            finishInteractionLoadingRunnable = null;
        }
    }

    private boolean isInteractionLoadingActive() {
        return finishInteractionLoadingRunnable != null;
    }

    /**
     * 更新背景变化
     */
    private void updateBackgroundUI(int flashScene) {
        // While an interaction countdown is pending, the outline and loading are left as the
        // interaction UI set them. mCallback.onFlashScene still gets every value, including -1.
        HandlerUtils.sMainBkeHandler.post(() -> {
            if (!isInteractionLoadingActive()) {
                if (flashScene == -1) {
                    mView.stopLoading();
                    mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                } else {
                    if (needShowNewUI()) {
                        mView.startLoading();
                    }
                    mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.STABLE);
                }
            }

            AdapterCore.getLogHandler().d(TAG,"updateBackgroundUI:" + flashScene);
            if (null != mCallback) {
                mCallback.onFlashScene(mView, flashScene);
            }
        });
    }

    /**
     * 更新提示语UI
     */
    private void updateTipsUI(String text, String desc, Drawable setTipsImage, boolean errorLoading) {
        // Clears any interaction animation first, so a tip that follows an interaction state shows
        // no stale animation. The old UI shows the image; the new UI only sets an ERROR outline on
        // error states.
        HandlerUtils.sMainBkeHandler.post(() -> {
            AdapterCore.getLogHandler().d(TAG,"updateTextUI:" + text);
            mView.setInteractionJsonConfig(null);
            int tipsColor = errorLoading ? application.getResources().getColor(R.color.bke_error) : application.getResources().getColor(R.color.bke_black_opacity_87);
            setTipsTitle(text);
            setTipsTitleColor(tipsColor);
            setTipsDesc(desc);
            if (!needShowNewUI()) {
                setTipsImage(setTipsImage);
            } else if (errorLoading) {
                mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.ERROR);
            }
        });
    }

    /**
     * 更新交互提示语UI
     */
    private void updateInteractionTipsUI(String interactionDesc, String interactionJsonConfig, boolean errorLoading) {
        // Sets only title, colour and animation; the description and image stay as they were. From
        // onStateChanged errorLoading is false here, so the new UI gets a FLASH outline.
        HandlerUtils.sMainBkeHandler.post(() -> {
            AdapterCore.getLogHandler().d(TAG,"updateInteractionTipsUI text:" + interactionDesc);
            if (needShowNewUI()) {
                if (errorLoading) {
                    mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.ERROR);
                } else {
                    mView.changeOutLineStatus(DBFacialVerifyView.OutLineStatus.FLASH);
                }
            }
            int tipsColor = errorLoading ? application.getResources().getColor(R.color.bke_error) : application.getResources().getColor(R.color.bke_black_opacity_87);
            setTipsTitle(interactionDesc);
            setTipsTitleColor(tipsColor);
            setInteractionJsonConfig(interactionJsonConfig);
        });
    }

    private void setInteractionJsonConfig(String jsonConfig) {
        mView.setInteractionJsonConfig(jsonConfig);
    }

    private void setTipsTitle(String text) {
        mView.setTipsTitle(text);
    }

    private void setTipsTitleColor(int width) {
        mView.setTipsTitleColor(width);
    }

    /**
     * 设置详细的提示语
     */
    private void setTipsDesc(String desc) {
        mView.setTipsDesc(desc);
    }

    /**
     * 设置提示语的图片
     */
    private void setTipsImage(Drawable targetCheckState) {
        mView.setTipsImage(targetCheckState);
    }

    /**
     * Forces the loading off, stops frames, detaches the camera listener and unregisters from
     * EventBus. The isRegistered check lets a second call pass without an unregister error.
     */
    public void onDestroy() {
        stopInteractionLoading(true);
        closeCameraView();
        if (cameraView != null) {
            cameraView.removeCameraListener(cameraListener);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            AdapterCore.getLogHandler().d(TAG,"unregister facial verification eventbus");
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Cancels the loading dialog even when another dialog is current, and only logs that mismatch.
     * mCurrentDialog is not cleared.
     */
    private void hideVerificationInProcess() {
        ThreadManager.runOnUiThread(() -> {
            if (mCurrentDialog != loadingDialog) {
                AdapterCore.getLogHandler().w(TAG,"--hideVerificationInProcess-- loadingDialog is not current confirmDialog: " + mCurrentDialog);
            }
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        });
    }

    public void dismissLoading() {
        hideVerificationInProcess();
    }

    /**
     * Shows nothing while the activity is inactive or the app is in a forced or advised update
     * state. If another dialog is showing, this call only cancels it and returns. A later call
     * then shows the loading dialog, because the cancelled dialog is no longer showing.
     */
    private void showVerificationInProcess() {
        if (mActivity == null) {
            AdapterCore.getLogHandler().w(TAG,"--showVerificationInProcess-- mActivity is null");
            return;
        }
        ThreadManager.runOnUiThread(() -> {
            if (ActivityUtils.isActivityActive(mActivity) && !AppProxy.getInstance().getForcedUpdate()&& !AppProxy.getInstance().getAdviceUpdate()) {
                if (mCurrentDialog != null && mCurrentDialog.isShowing() && mCurrentDialog != loadingDialog){
                    mCurrentDialog.cancel();
                    AdapterCore.getLogHandler().d(TAG,"mCurrentDialog:" + mCurrentDialog);
                    AdapterCore.getLogHandler().d(TAG,"loadingDialog:" + loadingDialog);
                    return;
                }
                mCurrentDialog = loadingDialog;
                mCurrentDialog.show();
            } else {
                AdapterCore.getLogHandler().w(TAG,"--showVerificationInProcess-- not show for isFinishing:" + mActivity.isFinishing() +
                        ", forcedUpdate:" + AppProxy.getInstance().getForcedUpdate() +
                        ", adviceUpdate:" + AppProxy.getInstance().getAdviceUpdate());
            }
        });
    }

    /**
     * Result path outside the v12 flow. With captured files, the upload result decides what React
     * Native gets; with none, the check result is sent directly. This path uses the three-argument
     * send, so lcRequestId is null.
     */
    private void postFile(int resultCode, String resultMessage, String uuid) {
        AdapterCore.getLogHandler().d(TAG,"resultCode:" + resultCode + ", resultMessage:" + resultMessage);
        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                showVerificationInProcess();
                LivenessConstant.Result result = new LivenessConstant.Result(resultCode, resultMessage);
                if (files.size() > 0) {
                    FacialUserBiz.facialUpload(files).subscribe(new BaseRespV2Observer<FacialResp>() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            AdapterCore.getLogHandler().e(TAG,"postFile errorCode:" + errorCode + " errorMsg:" + errorMsg);
                            uploadDebugLog(resultCode, resultMessage);
                            cleanLocalFile(files);
                            // An upload failure replaces the check result with code 21 and the
                            // server's message, even when the liveness check itself passed.
                            LivenessConstant.Result uploadResult = new LivenessConstant.Result(21, errorMsg);
                            sendFacialResultToRn(null, GsonUtils.toJson(uploadResult), uuid);
                        }

                        @Override
                        public void onSuccess(FacialResp resp) {
                            AdapterCore.getLogHandler().d(TAG,"facialUploadSuccess: " + GsonUtils.toJson(resp));
                            uploadDebugLog(resultCode, resultMessage);
                            cleanLocalFile(files);
                            LivenessConstant.Result uploadResult = result;
                            // A debug switch in LivenessConstant forces code 21 on a successful
                            // upload; the uploaded image URLs are still sent.
                            if (LivenessConstant.isDebugFacialUploadFail()) {
                                AdapterCore.getLogHandler().d(TAG,"debug facial upload fail");
                                uploadResult = new LivenessConstant.Result(21, "debug facial upload fail");
                            }
                            sendFacialResultToRn(resp.imageUrls, GsonUtils.toJson(uploadResult), uuid);
                        }

                        @Override
                        public boolean intercept(String errorCode, String errorMsg, IBizDataProvider provider) {
                            return false;
                        }
                    });
                    // Checks the saved files right after the upload is subscribed.
                    autoReport();
                } else {
                    uploadDebugLog(resultCode, resultMessage);
                    sendFacialResultToRn(null, GsonUtils.toJson(result), uuid);
                }
            }
        });
    }

    private void sendFacialResultToRn(String[] imageUrl, String checkResultMsg, String uuid) {
        sendFacialResultToRn(imageUrl, checkResultMsg, uuid, null);
    }

    /**
     * A null imageUrl becomes an empty array, so photoReference is never null. Nothing is
     * delivered when no callback has been set.
     */
    private void sendFacialResultToRn(String[] imageUrl, String checkResultMsg, String uuid, String lcRequestId) {
        if (imageUrl == null) {
            imageUrl = new String[0];
        }
        FacialData facialData = new FacialData();
        facialData.photoReference = imageUrl;
        facialData.livenessCheckResult = checkResultMsg;
        facialData.lcType = "aurora_lc";
        facialData.uuid = uuid;
        facialData.lcRequestId = lcRequestId;
        facialData.fvVersion = mView.getFvVersion();

        if (null != mCallback) {
            mCallback.onNext(mView, facialData);
        }
    }

    /**
     * Reports "facial_save_image_failed" once per call, at the first null or missing file, then
     * stops scanning.
     */
    private void autoReport() {
        if (files.size() > 0) {
            for (File f : files) {
                if (f == null || !f.exists()) {
                    AdapterCore.getLogHandler().triggeredScene("facial_save_image_failed");
                    break;
                }
            }
        }
    }

    /**
     * Only a String value is returned. For example, an Integer under "lcRequestId" yields null, as
     * does a null map.
     */
    private String getLcRequestId(HashMap<String, Object> paramMaps) {
        if (paramMaps == null) {
            return null;
        }
        Object lcRequestId = paramMaps.get("lcRequestId");
        if (lcRequestId instanceof String) {
            return (String) lcRequestId;
        }
        return null;
    }

    /**
     * Static, so the first failing result in the process reports the error scene and later helpers
     * skip it.
     */
    private static volatile boolean sHasTriggerScene = false;

    /**
     * A non-zero code uploads the debug data and may report the error scene. Code 0 uploads only
     * when the implementation exists and isUploadAuroraZipSuccess returns true, and otherwise
     * cleans the zip file. Example: the v12 remap to 21 counts as a failure here.
     */
    private void uploadDebugLog(int resultCode, String resultMessage) {
        debugUploader.setResult(resultMessage);
        if (resultCode != 0) {
            debugUploader.upload();
            if (!sHasTriggerScene) {
                sHasTriggerScene = true;
                AdapterCore.getLogHandler().d(TAG,"triggeredScene SCENE_FACIAL_VERIFY_ERROR");
                String extParam = "checkResult:" + resultCode + ", checkResultMsg:" + resultMessage;
                AdapterCore.getLogHandler().triggeredScene(SCENE_FACIAL_VERIFY_ERROR, extParam);
            }
        } else {

            if (facailVerifyImpl != null && facailVerifyImpl.isUploadAuroraZipSuccess()) {
                debugUploader.upload();
            } else {
                debugUploader.cleanZipFile();
            }
        }
    }

    /**
     * Deletion runs on the light thread. Null entries and missing files are skipped, and
     * exceptions are only logged. A copy of the list passed in is taken now and iterated later,
     * on that thread.
     */
    public static void cleanLocalFile(List<File> files) {
        AdapterCore.getLogHandler().i(TAG,"cleanLocalFile after upload request");
        // The snapshot decouples deletion from the live list, which resetFrameProcessor can clear
        // and onSaveCaptureImage can append to while the light thread iterates.
        final List<File> snapshot = files != null ? new ArrayList<>(files) : null;
        ThreadManager.runOnLightThread(() -> {
            if (snapshot != null) {
                for (File file : snapshot) {
                    if (file != null) {
                        try {
                            if (file.exists()) {
                                AdapterCore.getLogHandler().i(TAG,"file.delete() " + file.delete() + " " +
                                        file.getAbsolutePath());
                            }
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().i(TAG,"delete file exception: " + e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Detaching the processor before close stops frames from reaching it. Many paths call this,
     * and repeated calls only repeat the removal and close.
     */
    private void closeCameraView() {
        stopInteractionLoading(true);
        if (cameraView != null) {
            cameraView.removeFrameProcessor(frameProcessor);
            cameraView.close();
        }
    }

    /**
     * Finishes only an active activity; a null or finishing one is logged and left alone.
     */
    private void closeActivity() {
        if (ActivityUtils.isActivityActive(mActivity)) {
            mActivity.finish();
        } else {
            AdapterCore.getLogHandler().w(TAG,"mActivity is null or isFinishing:" + mActivity);
        }
    }

    /**
     * The argument becomes the result message, with UNEXPECTED_ERROR_CODE as the code. The
     * activity finishes after the callback is told.
     */
    private void onUnexpectedError(String uuid) {
        stopInteractionLoading(true);
        AdapterCore.getLogHandler().e(TAG,"--onUnexpectedError--: " + uuid);
        FacialData facialData = new FacialData();
        LivenessConstant.Result result = new LivenessConstant.Result(UNEXPECTED_ERROR_CODE, uuid);
        facialData.livenessCheckResult = GsonUtils.toJson(result);
        facialData.fvVersion = mView.getFvVersion();
        facialData.lcRequestId = currentLcRequestId;

        if (null != mCallback) {
            mCallback.onNext(mView, facialData);
        }

        closeActivity();
    }

    /**
     * Wires listener, preview size and frame processor before the lifecycle owner and the
     * permission check. onPermissionGranted then finds cameraView already set.
     */
    public void initCameraView(CameraView cameraView) {
        this.cameraView = cameraView;
        this.cameraView.setClipToOutline(true);
        this.cameraView.invalidateOutline();
        this.cameraView.addCameraListener(cameraListener);
        this.cameraView.setPreviewStreamSize(new SizeSelector() {
            @NonNull
            @Override
            public List<Size> select(@NonNull List<Size> source) {
                List<Size> filteredSizes = new ArrayList<>();
                for (Size size : source) {
                    // Keeps sizes whose two sides are both at most 700 pixels, then orders them by
                    // area, largest first. Example: 640x480 (307200) comes before 352x288
                    // (101376), and 1280x720 is dropped.
                    if (size.getWidth() <= 700 && size.getHeight() <= 700) {
                        filteredSizes.add(size);
                    }
                }

                // 按照尺寸大小降序排序
                Collections.sort(filteredSizes, new Comparator<Size>() {
                    @Override
                    public int compare(Size size1, Size size2) {
                        return Integer.compare(size2.getWidth() * size2.getHeight(), size1.getWidth() * size1.getHeight());
                    }
                });

                return filteredSizes;
            }
        });
        this.frameProcessor = new FrameProcessorDelegate(application);
        this.cameraView.addFrameProcessor(frameProcessor);

        // With a LifecycleOwner, CameraView opens and closes itself with the activity lifecycle;
        // otherwise this is only logged.
        if (this.mActivity instanceof LifecycleOwner) {
            this.cameraView.setLifecycleOwner(((LifecycleOwner) this.mActivity));
        } else {
            AdapterCore.getLogHandler().w(TAG,"mActivity is not LifecycleOwner: " + mActivity);
        }

        surePermission();
    }

    public void resetFrameProcessor() {
        resetFrameProcessor(getFacialParamMaps());
    }

    /**
     * Retry entry: it does nothing before initCameraView. The old processor is removed before the
     * new one is added, so frames never reach both, and the camera is reopened after
     * closeCameraView closed it.
     */
    public void resetFrameProcessor(HashMap<String, Object> paramMaps) {
        if (cameraView == null || application == null) {
            return;
        }

        stopInteractionLoading(true);
        // Queued after the forced stop, so the finish task is already cleared.
        // isInteractionLoadingActive is false and the UI goes to stopped loading with a flashing
        // outline.
        updateBackgroundUI(-1);
        files.clear();

        if (paramMaps == null) {
            paramMaps = new HashMap<>();
        }

        facialParamMaps = paramMaps;
        cameraView.removeFrameProcessor(frameProcessor);
        FrameProcessorDelegate newFrame = new FrameProcessorDelegate(application, facialParamMaps);
        cameraView.addFrameProcessor(newFrame);
        cameraView.open();
        frameProcessor = newFrame;
    }

    /**
     * 设置亮度
     */
    private void setBrightness(boolean isTurnUp) {
        if (null == mActivity || null == mActivity.getWindow()) {
            AdapterCore.getLogHandler().e(TAG,"mActivity or getWindow() is null");
            return;
        }
        Window lp = mActivity.getWindow();
        WindowManager.LayoutParams params = lp.getAttributes();
        // 1.0 is full brightness, and -1 is the WindowManager value for no override, which returns
        // the window to the user's brightness.
        params.screenBrightness = isTurnUp ? 1.0f : -1.0f;
        lp.setAttributes(params);
    }

    //region Helper Methods
    public String getBizScene() {
        // Scene and action passed with each error code to GlobalAuthCenter.authErrorCode.
        return "HELPCENTER_FACIALVERIFICATION";
    }

    public String getBizAction() {
        return "FACIAL_VERIFICATION";
    }

    /**
     * Leaves mCurrentDialog pointing at the cancelled dialog.
     */
    public void cancelCurrentDialog() {
        if (mCurrentDialog != null) {
            if (mCurrentDialog.isShowing()) {
                mCurrentDialog.cancel();
            }
        }
    }

    //endregion

    //region error code handle
    public void handleErrorCode(String errorCode, String errorMessage) {
        String checkResult = GlobalAuthCenter.authErrorCode(errorCode, getBizScene(), getBizAction());
        AdapterCore.getLogHandler().d(TAG,"code:" + errorCode + "   msg:" + errorMessage + "   result:" + checkResult);
        if ("4020090".equals(errorCode) && isShowPermissionDialog() && needShowCustomPopup) {
            closeCameraView();
            return;
        }
        if ("4020050".equals(errorCode)) {
            closeCameraView();
            onFacialShowAlert(errorCode, application.getString(R.string.bke_system_error_title), errorMessage);
        } else if ("4020053".equals(errorCode) || "4020052".equals(errorCode) || "4020072".equals(errorCode) || "4020054".equals(errorCode) || "4020055".equals(errorCode)) {
            closeCameraView();
            onFacialShowAlert(errorCode, application.getString(R.string.bke_title_facial_unable_detect), errorMessage);
        } else {
            switch (checkResult) {
                case "DA":
                    closeCameraView();
                    onFacialDAError(errorCode, errorMessage);
                    break;
                case "SA":
                    closeCameraView();
                    onFacialSAError(errorCode, errorMessage);
                    break;
                case "TP":
                    ToastUtils.showToast(new ToastData(errorMessage, "failure"));
                    closeActivity();
                    break;
                case "MBB":
                    closeCameraView();
                    onFacialMBBError(errorCode, errorMessage);
                    break;
                case "TMA":
                    closeCameraView();
                    onFacialTMAError(errorCode, errorMessage);
                    break;
                default:
                    onFacialSAError(errorCode, errorMessage);
                    break;
            }
        }
    }

    /**
     * Reached only from code 4020064 in rnToFacialEvent, on the main thread. It shows a dialog
     * with no title and a centred, padded message. The button calls tooMuchErrorToNextStep and
     * then finishes the activity.
     */
    private void onFacialFailedTooMuckError(final String desrString) {
        if (mActivity == null) {
            AdapterCore.getLogHandler().e(TAG,"mActivity is null");
            return;
        }
        if (AppProxy.getInstance().getAdviceUpdate() || AppProxy.getInstance().getForcedUpdate()) {
            AdapterCore.getLogHandler().w(TAG,"It is can not show too much error dialog because of force or advice upgrade status.");
            return;
        }
        Context context = mView.getContext();
        final CommonDialog commonDialog = new CommonDialog.Builder(mActivity)
                .setMsg(desrString)
                .setPositiveId(R.string.bke_btn_unable_facial_verification)
                .build();
        final Button okBtn = (Button) commonDialog.findViewById(R.id.btn_dialog_confirm);

        TextView title = (TextView) commonDialog.findViewById(R.id.dialog_title);
        title.setVisibility(View.GONE);
        TextView desc = (TextView) commonDialog.findViewById(R.id.dialog_desc);
        desc.setGravity(Gravity.CENTER);
        desc.setPadding(DensityUtils.dip2px(context, 16), DensityUtils.dip2px(context, 28), DensityUtils.dip2px(context,
                16), 0);
        desc.setTextColor(context.getResources().getColor(R.color.bke_type_primary));

        // The confirm button is routed to the click callback installed on the next lines.
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonDialog.CommonDialogClickCallback commonDialogClickCallback = commonDialog.getCommonDialogClickCallback();
                if (commonDialogClickCallback != null) {
                    commonDialogClickCallback.positiveButtonClick();
                }
            }
        });
        commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                iFacialVerificationActivity.tooMuchErrorToNextStep(mActivity);
                closeActivity();
            }

            @Override
            public void negativeButtonClick() {

            }
        });
        cancelCurrentDialog();
        mCurrentDialog = commonDialog;
        commonDialog.show();

    }

    /**
     * Only code 4022022 gets the two-button dialog; any other code closes the camera and finishes
     * at once. In the dialog both buttons finish the activity, and the negative one first passes
     * the activity to mismatchHandle.
     */
    private void onFacialMBBError(String errorCode, String errorMessage) {
        if ("4022022".equals(errorCode)) {
            ThreadManager.runOnUiThread(() -> {
                cancelCurrentDialog();
                // The activity is re-read from the view's React context when the dialog is shown,
                // rather than taken from mActivity.
                Activity activity = getActivity();
                if (activity == null) {
                    AdapterCore.getLogHandler().w(TAG,"onFacialMBBError activity is null");
                    return;
                }
                DialogUtils.showCustomMBBDialog(activity,
                        errorMessage,
                        activity.getResources().getString(R.string.bke_btn_fv_mismatch_try_again),
                        activity.getResources().getString(R.string.bke_btn_fv_mismatch_learn_more),
                        new CommonDialog.CommonDialogClickCallback() {
                            @Override
                            public void negativeButtonClick() {
                                if (iFacialVerificationActivity != null) {
                                    Activity activity = getActivity();
                                    if (activity != null) {
                                        iFacialVerificationActivity.mismatchHandle(activity);
                                    } else {
                                        AdapterCore.getLogHandler().w(TAG,"showCustomMBBDialog activity is null");
                                    }
                                }
                                closeCameraView();
                                closeActivity();
                            }

                            @Override
                            public void positiveButtonClick() {
                                closeCameraView();
                                closeActivity();
                            }
                        });
            });
        } else {
            AdapterCore.getLogHandler().w(TAG,"onFacialMBBError --> code is not FACIAL_MISMATCHED_NEW");
            closeCameraView();
            closeActivity();
        }
    }

    private Activity getActivity() {

        // Same lookup the constructor uses for mActivity, done again at call time.
        return ReactUtils.themedReactContextGetCurrentActivity(mView.getContext());
    }

    /**
     * Dialog built by DialogUtils from the message alone; dismissing it finishes the activity.
     */
    private void onFacialTMAError(String errorCode, String errorMessage) {
        ThreadManager.runOnUiThread(() -> {
            cancelCurrentDialog();
            mCurrentDialog = DialogUtils.createTitleMessageAlertDialog(mActivity, errorMessage);
            DialogUtils.showAlertDialog(mActivity, mCurrentDialog, view -> closeActivity());
        });
    }

    private void onFacialDAError(String errorCode, String errorMessage) {
        // The title and the server message are joined with "<br>", for example
        // "<title><br><message>", into one dot-alert message.
        String dialogMsg = mView.getResources().getString(R.string.bke_title_facial_unable_detect) + "<br>" + errorMessage;

        ThreadManager.runOnUiThread(() -> {
            cancelCurrentDialog();
            mCurrentDialog = DialogUtils.createDotAlertDialog(mActivity, dialogMsg);
            DialogUtils.showAlertDialog(mActivity, mCurrentDialog, view -> closeActivity());
        });
    }

    /**
     * Also the fallback for unknown categories in handleErrorCode. That path does not close the
     * camera first.
     */
    private void onFacialSAError(String errorCode, String errorMessage) {

        ThreadManager.runOnUiThread(() -> {
            cancelCurrentDialog();
            mCurrentDialog = DialogUtils.createSingleAlertDialog(mActivity, errorMessage);
            DialogUtils.showAlertDialog(mActivity, mCurrentDialog, view -> closeActivity());
        });
    }

    /**
     * Titled alert used for the specific codes in handleErrorCode; nothing is shown when mActivity
     * is null.
     */
    private void onFacialShowAlert(String errorCode, String title, String errorMessage) {
        if (mActivity == null) {
            AdapterCore.getLogHandler().e(TAG,"mActivity is null");
            return;
        }
        ThreadManager.runOnUiThread(() -> {
            cancelCurrentDialog();
            mCurrentDialog = DialogUtils.createAlertDialog(mActivity, title, errorMessage);
            DialogUtils.showAlertDialog(mActivity, mCurrentDialog, view -> closeActivity());
        });
    }

    //endregion

    //region permission
    public boolean checkFacialPermission() {
        // With no activity the permission counts as missing.
        if (mActivity != null) {
            return PermissionUtils.checkFacialPermission(mActivity);
        }
        return false;
    }

    public boolean isNeedShowCustomPopup() {
        return needShowCustomPopup;
    }

    public void onPermissionGranted() {
        AdapterCore.getLogHandler().d(TAG,"onPermissionGranted");
        if (cameraView != null) {
            // Audio is switched off on the camera, which is used here only for video frames.
            cameraView.setAudio(Audio.OFF);
        }
    }

    public void onPermissionDenied() {
        AdapterCore.getLogHandler().d(TAG,"onPermissionDenied");
        closeCameraView();
        // Sends code 20 with an empty message and no uuid, carrying the current lcRequestId.
        sendFacialResultToRn(null, GsonUtils.toJson(new LivenessConstant.Result(20, "")), null, currentLcRequestId);
    }

    public boolean isShowPermissionDialog() {
        return iFacialVerificationActivity != null && iFacialVerificationActivity.isShowPermissionDialog();
    }

    /**
     * Tries in order: permission already held; the implementation taking over the request (a true
     * return, with this helper passed in); a PermissionAwareActivity request; and otherwise an
     * immediate denial with its dialog.
     */
    private void surePermission() {
        if (PermissionUtils.checkFacialPermission(mActivity)) {
            onPermissionGranted();
        } else if(facailVerifyImpl != null && facailVerifyImpl.requestPermissions(mActivity, PermissionUtils.facialPermission, this)) {
            // the request is handled by facailVerifyImpl
        } else if (mActivity instanceof PermissionAwareActivity) {
            ((PermissionAwareActivity) mActivity).requestPermissions(PermissionUtils.facialPermission, PERMISSION_REQUEST_CODE,
                    (requestCode, permissions, grantResult) -> {
                        // Answers only its own request code and returns false for others.
                        if (PERMISSION_REQUEST_CODE != requestCode) {
                            return false;
                        }

                        // An empty grantResult array means the request was cancelled, so it counts as denied.
                        int length = grantResult.length;
                        // Example: [GRANTED, DENIED] stops at index 1 and counts as denied.
                        boolean hasDenied = length == 0;
                        for (int i = 0; i < length; i++) {
                            if (PackageManager.PERMISSION_DENIED == grantResult[i]) {
                                hasDenied = true;
                                break;
                            }
                        }

                        // The denial result reaches React Native before either dialog is shown.
                        // The custom popup also sets needShowCustomPopup for handleErrorCode.
                        if (hasDenied) {
                            onPermissionDenied();
                            if (isShowPermissionDialog()) {
                                needShowCustomPopup = true;
                                showFacialVerifyPermissionDialog();
                            } else {
                                showPermissionDeniedDialog();
                            }
                        } else {
                            needShowCustomPopup = false;
                            onPermissionGranted();
                        }
                        return true;
                    });
        } else {
            AdapterCore.getLogHandler().d(TAG,"mActivity is not PermissionAwareActivity: " + mActivity);
            onPermissionDenied();
            showPermissionDeniedDialog();
        }
    }

    /**
     * 相机权限弹窗，isShowPermissionDialog 为 true 时使用
     */
    public void showFacialVerifyPermissionDialog() {
        // Confirm opens the app's system settings page and finishes the activity. Cancel first
        // hands the activity to handlePermissionDenied. Clicks from views other than these two
        // buttons are ignored.
        if (mActivity != null) {
            ThreadManager.runOnUiThread(() -> {
                cancelCurrentDialog();
                final CommonDialog commonDialog = new CommonDialog.Builder(mActivity).setTitleId(R.string.bke_title_authen_liveness_no_camera_permission).setMsg(mActivity.getResources().getString(R.string.bke_subtitle_authen_liveness_no_camera_permission)).setPositiveId(R.string.bke_btn_open_settings).setNegativeId(R.string.bke_btn_learn_more).verticalBtn(true)
                        .build();
                commonDialog.setTitleGravity(Gravity.CENTER_HORIZONTAL);
                mCurrentDialog = commonDialog;
                DialogUtils.showFacialVerifyPermissionDialog(mActivity, commonDialog, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view instanceof Button) {
                            final Button btn = (Button) view;
                            if (btn.getId() == R.id.btn_dialog_confirm) {

                                Intent localIntent = new Intent();
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                Uri uri = Uri.fromParts("package", mActivity.getPackageName(), null);
                                localIntent.setData(uri);
                                // NEW_TASK lets the settings screen launch even though this
                                // activity finishes right after.
                                localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                mActivity.startActivity(localIntent);
                                closeActivity();
                            } else if (btn.getId() == R.id.btn_dialog_cancel) {
                                if (iFacialVerificationActivity != null) {
                                    iFacialVerificationActivity.handlePermissionDenied(mActivity);
                                }
                                closeActivity();
                            }
                        }
                    }
                });
            });
        }
    }

    public void showPermissionDeniedDialog() {
        // Single-button dialog with the camera-permission text; dismissing it finishes the
        // activity.
        String permissionDeniedDesc = application.getString(R.string.bke_desc_tilte_camera_permissions);

        ThreadManager.runOnUiThread(() -> {
            cancelCurrentDialog();
            mCurrentDialog = DialogUtils.createSingleAlertDialog(mActivity, permissionDeniedDesc);
            DialogUtils.showAlertDialog(mActivity, mCurrentDialog, view -> closeActivity());
        });
    }
    //endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rnToFacialEvent(RNToFacialEvent event) {
        // Runs on the main thread. Type 2 only finishes the activity. Type 1 carries a JSON error
        // with "code" and "message"; a missing key yields an empty string from optString. Other
        // types are ignored.
        switch (event.type) {
            case 2:
                closeActivity();
                break;
            case 1:
                String errorResult = event.data;
                closeCameraView();

                try {
                    JSONObject errorObject = new JSONObject(errorResult);
                    String code = errorObject.optString("code");
                    String errorMsg = errorObject.optString("message");
                    AdapterCore.getLogHandler().d(TAG,"RNToFacialEvent.TYPE_ERROR: " + errorResult);
                    // Code 4020064 gets the dedicated dialog; every other code goes through
                    // handleErrorCode.
                    if ("4020064".equals(code)) {
                        onFacialFailedTooMuckError(errorMsg);
                    } else {
                        handleErrorCode(code, errorMsg);
                    }
                } catch (JSONException exception) {
                    AdapterCore.getLogHandler().w(TAG,"RNToFacialEvent.TYPE_ERROR:" + Log.getStackTraceString(exception));
                    // An unparsable error payload just finishes the activity, after the camera was
                    // closed above.
                    closeActivity();
                }
                break;
            default:
                break;
        }
    }
}
