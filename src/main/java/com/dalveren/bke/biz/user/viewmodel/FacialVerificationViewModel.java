/*
 * Runs a camera-based face liveness check and reports its outcome. `initCameraView` sets up the
 * preview and attaches a `FrameProcessorDelegate`, which builds a `LivenessCheckProcessor` and
 * feeds it every preview frame. The processor's listener turns state codes into tip text, icons,
 * animations and flash states, and delivers its final result. That result goes to the server
 * through `facialResult` for type 1, or out as a `FacialToRNEvent` otherwise; server errors are
 * routed through `handleErrorCode` into `uc` events. The captured-image list, the request id and
 * the interaction-loading timer state are shared across these paths. `setBundle` should run before
 * `initCameraView`, because the delegate reads `idNumber` while it is built.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.frame.Frame;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.dalveren.bke.biz.base.event.FacialToRNEvent;
import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.net.FacialUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.base.net.param.resp.FacialResp;
import com.dalveren.bke.biz.user.config.AuroraConfigUtils;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.liveness.constant.LivenessConstant;
import com.dalveren.bke.biz.user.liveness.model.AuroraModelLoader;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.DBFacialVerifyHelper;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.FacialDebugUploader;
import com.dalveren.bke.biz.user.rn.ui.verify.facial.IFacailVerify;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.DialogUtils;
import com.dalveren.bke.biz.user.util.StorageUtils;
import com.dalveren.bke.biz.user.viewmodel.softtoken.SofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.lib.toolkit.util.ScreenUtils;
import com.dalveren.bke.lib.toolkit.util.TrackingUtils;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.livenesscheckaurora.LivenessCheckListener;
import com.dalveren.livenesscheckaurora.core.FrameBank;
import com.dalveren.livenesscheckaurora.core.LivenessCheckProcessor;
import com.trello.rxlifecycle4.LifecycleProvider;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Relies on members it does not declare, such as `baseModelData`, `bundle`, `finish`,
 * `showLoading`, `authSuccess` and `setBundleData`; these come from the `SofttokenViewModel`
 * superclass chain.
 */
public class FacialVerificationViewModel extends SofttokenViewModel<BaseModel> {

    /**
     * Stays null until `initCameraView` runs, which is why every method that touches the camera
     * checks it first.
     */
    private CameraView cameraView;

    /**
     * Set in `initCameraView` and detached again in `closeCameraView`, so frames stop reaching the
     * liveness processor once the camera is closed.
     */
    private FrameProcessor frameProcessor;

    private final static String TAG = "FacialVerificationViewModel";

    /**
     * Compared against the cloud result in `shouldMapCloudResultToNetworkError`; a local success
     * paired with this value is reported as a network error.
     */
    private final static int ALC_V12_CLOUD_FAILED = 0;
    /**
     * Passed as the cloud result by the two-argument `onResult` in the v12 flow, so that path is
     * never remapped to a network error.
     */
    private final static int ALC_V12_CLOUD_SUCCESS = 1;

    /**
     * Values pushed to `uc.verifyStatus`. `SHOW_PROCESS` is used while a result is being uploaded
     * or reported, `SHOW_COMPLETE` after the server accepts it, and `HIDE` when the overlay should
     * go away.
     */
    public enum VerifyStatus {
        SHOW_PROCESS,
        SHOW_COMPLETE,
        HIDE
    }

    /**
     * Posted to `uc.facialFaceFlash` only when `needShowNewUI` is true, that is when `facialType`
     * is 2.
     */
    public enum FacialFlashStatus {
        STABLE,
        FLASH,
        ERROR
    }

    /**
     * Both services are looked up once through `SPIManager` when the view model is built;
     * `facialType` below is read from the first one at the same moment.
     */
    private IFacailVerify facailVerifyImpl  = SPIManager.get().getService(IFacailVerify.class);
    private IFacialVerificationViewModel facialVerificationViewModelImpl  = SPIManager.get().getService(IFacialVerificationViewModel.class);
    public int facialType = facailVerifyImpl.facialType();

    /**
     * Only logs camera lifecycle events; a camera error additionally reports the
     * "facial_camera_error" scene. It is added in `initCameraView` and removed in `onDestory`.
     */
    private final CameraListener cameraListener = new CameraListener() {
        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            AdapterCore.getLogHandler().d(TAG, "--onCameraOpened--");
        }

        @Override
        public void onCameraClosed() {
            AdapterCore.getLogHandler().d(TAG, "--onCameraClosed--");
        }

        @Override
        public void onCameraError(@NonNull CameraException exception) {
            AdapterCore.getLogHandler().e(TAG, "--onCameraError--", exception);
            AdapterCore.getLogHandler().triggeredScene("facial_camera_error");
        }
    };

    /**
     * Collects the id number, transaction id, debug file, uuid and result text during a check,
     * then uploads them from `onSaveDebugFile` and `uploadDebugLog`.
     */
    private final FacialDebugUploader debugUploader = new FacialDebugUploader();

    /**
     * 保存到本地的人脸图片
     */
    private List<File> files = new ArrayList<>();
    /**
     * Read from the bundle key "niknumber", defaulting to an empty string, and handed to the debug
     * uploader when the frame processor is created.
     */
    private String idNumber;
    /**
     * May be null when the bundle lacks it; it is added to every tracking event built by
     * `getCommonEventData`.
     */
    private String applicationId;

    /**
     * Static, so it is shared by every instance of this view model. Once set true it is never
     * cleared here, so only the first failing result in the process triggers the
     * "android_facial_verify_error" scene from `uploadDebugLog`.
     */
    private static volatile boolean sHasTriggerScene;

    /**
     * Twelve seconds. It is both the value sent to the view when interaction loading restarts and
     * the delay before that loading is switched off.
     */
    private static final long INTERACTION_LOADING_MAX_DURATION_MS = 12_000L;
    /**
     * Reset to null each time a processor is built, then filled from the config extras. It travels
     * with v12 results and unexpected-error events; the non-v12 `postFile` path sends null
     * instead.
     */
    private String currentLcRequestId;
    /**
     * Text tip fields bound to the layout. Their initial values match what state 0 of the liveness
     * processor shows later.
     */
    public ObservableField<Drawable> tipsImage = new ObservableField<>();
    public ObservableField<String> tipsTitle = new ObservableField<>(getApplication().getString(R.string.bke_field_put_head_in_frame));
    public ObservableField<Integer> tipsTitleColor = new ObservableField<>(getApplication().getResources().getColor(R.color.bke_black_opacity_87));
    public ObservableField<String> tipsDesc = new ObservableField<>(getApplication().getString(R.string.bke_field_please_make_sure_face));
    /**
     * One-shot UI events observed by the screen; see `UIChangeObservable`.
     */
    public UIChangeObservable uc = new UIChangeObservable();
    //显示顶部提示位置
    public SingleLiveEvent<Integer> tipsMarginTopObserver = new SingleLiveEvent<>();

    /**
     * True only for the help-center face verification scene while no user is logged in. `postFile`
     * then shows a toast and closes the screen instead of reporting a result.
     */
    private boolean isHelpCenterBeforeLogin() {
        return "HELPCENTER_FACIALVERIFICATION".equals(baseModelData.getScene()) &&
                !SPIManager.get().getService(IUserManager.class).isLogin();
    }


    /**
     * Gives the preview a circular outline. Once the view has a positive size, it uses a square
     * 64% of the screen width with a corner radius of half the side. For example, a
     * 1080-pixel-wide screen gives 691.2, truncated to 691, with radius 345. Before layout it
     * falls back to the measured size and uses half the measured width as the radius.
     */
    public ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            if (view.getWidth() > 0 && view.getHeight() > 0){
                Double radiusWidth = Double.valueOf(ScreenUtils.getScreenWidth2(getApplication()) * 0.64);
                int width = radiusWidth.intValue();
                int height = width;
                int sc = height / 2;
                outline.setRoundRect(new Rect(0, 0, width , height ), sc);
            }else {
                outline.setRoundRect(new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()), view.getMeasuredWidth() / 2);
            }
        }
    };

    /**
     * Called from results, errors, permission denial and destroy. Besides closing the camera, it
     * stops the interaction-loading timer. When `initCameraView` never ran, only the timer stop
     * happens.
     */
    public void closeCameraView() {
        stopInteractionLoading();
        if (cameraView != null) {
            cameraView.removeFrameProcessor(frameProcessor);
            cameraView.close();
        }
    }

    /**
     * Must run after `setBundle`, because the `FrameProcessorDelegate` built at the end reads
     * `idNumber`, and its config reads the flow version from `baseModelData`.
     */
    public void initCameraView(Activity activity,CameraView cameraView) {
        this.cameraView = cameraView;
        cameraView.setClipToOutline(true);
        cameraView.invalidateOutline();

        cameraView.addCameraListener(cameraListener);

        // Keeps only preview sizes whose width and height are both at most 700, ordered largest
        // pixel count first. For example, 640x480 (307200 pixels) comes before 352x288 (101376),
        // and 1280x720 is dropped.
        cameraView.setPreviewStreamSize(new SizeSelector() {
            @NonNull
            @Override
            public List<Size> select(@NonNull List<Size> source) {
                List<Size> result = new ArrayList<Size>();
                for(Size size:source) {
                    if(size.getWidth() <= 700 && size.getHeight() <= 700) {
                        result.add(size);
                    }
                }
                // 按分辨率从大到小排序
                Collections.sort(result, new Comparator<Size>() {
                    @Override
                    public int compare (Size a, Size b){
                        // Both sides are capped at 700, so each product is at most 490000 and fits
                        // easily in an int.
                        int aPixels = a.getHeight() * a.getWidth();
                        int bPixels = b.getHeight() * b.getWidth();
                        // Comparing `b` before `a` reverses the natural order, giving descending
                        // pixel counts.
                        return Integer.compare(bPixels, aPixels);
                    }
                });
                return result;
            }
        });

        // 人脸处理
        frameProcessor = new FrameProcessorDelegate(activity);
        // The delegate builds its liveness processor in its constructor. If that fails, the
        // delegate is still attached, but its `process` method ignores every frame.
        cameraView.addFrameProcessor(frameProcessor);
    }

    public void jumpToBeginActivity(Activity activity){
        // Uses the `bundle` kept by the superclass, so it relies on `setBundle` having run.
        facialVerificationViewModelImpl.jumpToBeginActivity(activity, bundle);
    }

    /**
     * Type 1 flows first go back to the begin activity through the service, then this screen
     * finishes either way.
     */
    public void closeActivity(Activity activity){
        if (baseModelData.getType() == 1) {
            jumpToBeginActivity(activity);
        }
        finish();
    }

    /**
     * Stops loading with `immediate` set so `auroraLoading` is turned off even when no finish task
     * is pending, then closes the camera and drops the listener.
     */
    public void onDestory() {
        stopInteractionLoading(true);
        closeCameraView();
        if (cameraView != null) {
            cameraView.removeCameraListener(cameraListener);
        }
    }

    /**
     * Only turns audio off on the camera; the camera itself is opened elsewhere.
     */
    public void onPermissionGranted() {
        AdapterCore.getLogHandler().d(TAG, "onPermissionGranted");
        if (cameraView != null) {
            cameraView.setAudio(Audio.OFF);
        }
    }

    /**
     * Closes the camera and, when the service allows it, reports a result with code 20 and an
     * empty message. It sends no images and an empty uuid to the facial result URL. The server's
     * reply is only logged.
     */
    public void onPermissionDenied(){
        AdapterCore.getLogHandler().d(TAG,"onPermissionDenied");

        closeCameraView();

        // The service decides whether anything is reported at all; a false answer ends handling
        // right after the camera is closed.
        if (!facialVerificationViewModelImpl.onPermissionDeniedNext()) {
            return;
        }

        LivenessConstant.Result result = new LivenessConstant.Result(20, "");
        String facialResultUrl = facialVerificationViewModelImpl.getFacialResultUrl(baseModelData);
        if (TextUtils.isEmpty(facialResultUrl)){
            AdapterCore.getLogHandler().e(TAG,"getFacialResultUrl is null");
            return;
        }
        // No frames were captured without camera permission, so an empty image list is sent.
        String[] paths = new String[0];
        SuperSingle<BaseInfoResp> single = FacialUserBiz.facialResult(paths, GsonUtils.toJson(result), "", baseModelData, facialResultUrl, facialVerificationViewModelImpl.getFacialResultHeaders(baseModelData));
        if (single == null) {
            AdapterCore.getLogHandler().d(TAG,"onPermissionDenied -- single null");
            return;
        }
        single.subscribe(new BaseRespV2Observer<BaseInfoResp>() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                AdapterCore.getLogHandler().d(TAG,"facialResult -- errorCode:" + errorCode +", errorMsg:" + errorMsg);
            }

            @Override
            public void onSuccess(@NotNull BaseInfoResp baseInfoResp) {
                AdapterCore.getLogHandler().d(TAG,"facialResult success");
            }

        });

    }

    /**
     * Passed with `getBizAction` to `GlobalAuthCenter.authErrorCode`, which maps a server error
     * code to a handling key.
     */
    public String getBizScene(){
        return baseModelData.getScene();
    }

    public String getBizAction(){
        return "FACIAL_VERIFICATION";
    }

    /**
     * Checks run in a fixed order: the 4065000 redirect dialog first, then any configured error
     * flow, then a fixed set of codes shown as alerts, and finally the key returned by
     * `GlobalAuthCenter`. Each branch that handles the error returns or breaks, so only one
     * reaction happens.
     */
    public void handleErrorCode(Activity activity, String errorCode, String errorMessage) {
        if ("4065000".equals(errorCode)) {
            DialogUtils.showRedictToHelperCenter(AppManager.getInstance().currentActivity(), errorMessage);
            return;
        }
        String result = GlobalAuthCenter.authErrorCode(errorCode, getBizScene(), getBizAction());
        AdapterCore.getLogHandler().d(TAG, "code:" + errorCode + "   msg:" + errorMessage + "   result:" + result );
        // These args carry the code and message to whichever dialog or flow handles the error;
        // later branches add a title or flow name.
        Bundle args = new Bundle();
        args.putString("code", errorCode);
        args.putString("msg", errorMessage);

        //优先处理配置的result
        if (ErrorFlowHelper.consume(result)){
            args.putString("error_flow_name", result);
            LifecycleProvider activityProvider = getLifecycleProvider();
            if (activityProvider instanceof BaseActivity){
                if (ActivityUtils.isActivityActive((BaseActivity) activityProvider)){
                    ErrorFlowHelper.onErrorFlow((BaseActivity) activityProvider, args, new ErrorFlowHelper.ErrorFlowCallBack() {
                        @Override
                        public void closeCallBack(String flowName, String action) {
                            // Closing the flow closes this screen, which for type 1 also returns
                            // to the begin activity.
                            closeActivity(activity);
                        }
                    });
                }
                return;
            }
        }

        // This code closes the camera and shows an alert with the system error title.
        if ("4020050".equals(errorCode)) {
            closeCameraView();
            args.putString("title", getApplication().getString(R.string.bke_system_error_title));
            uc.facialShowAlert.setValue(args);
            return;
        }else if ("4020053".equals(errorCode)  || "4020052".equals(errorCode)
                || "4020072".equals(errorCode) || "4020054".equals(errorCode)
                || "4020055".equals(errorCode)
        ) {
            //人脸检测失败
            closeCameraView();
            args.putString("title", getApplication().getString(R.string.bke_title_facial_unable_detect));
            uc.facialShowAlert.setValue(args);
            return;
        }
        // `DA`, `SA`, `TMA` and `MBB` close the camera and fire their own events. `TP` toasts the
        // message and closes the screen. Any other key toasts and closes for type 1, and otherwise
        // falls back to the `SA` event.
        switch (result) {
            case "DA":
                closeCameraView();
                uc.facialDAError.setValue(args);
                break;
            case "SA":
                closeCameraView();
                uc.facialSAError.setValue(args);
                break;
            case "TMA":
                closeCameraView();
                uc.facialTitleMessageAlertError.setValue(args);
                break;
            case "TP":
                ToastUtils.showToast(new ToastData(errorMessage,"failure"));
                closeActivity(activity);
                break;
            case "MBB":
                uc.facialMBBError.setValue(args);
                closeCameraView();
                break;
            default:
                if (baseModelData.getType() == 1) {
                    ToastUtils.showToast(new ToastData(errorMessage,"failure"));
                    closeActivity(activity);
                } else {
                    uc.facialSAError.setValue(args);
                }
                break;
        }

    }

    /**
     * Starts from the tracking map that already carries the user id and adds `applicationId`.
     */
    private HashMap getCommonEventData() {
        HashMap eventData = TrackingUtils.getMapWithUid();
        eventData.put("application_id", applicationId);
        return eventData;
    }

    /**
     * The superclass is filled first so that `baseModelData` is ready before its type is logged
     * and before any later processor setup reads it.
     */
    public void setBundle(Bundle args) {
        super.setBundleData(args);
        this.idNumber = args.getString("niknumber", "");
        this.applicationId = args.getString("applicationId");
        AdapterCore.getLogHandler().d(TAG,"facial verification setBundle type:" + baseModelData.getType());
        // Records the face-verification screen show, tagged with the application id.
        AdapterCore.getTrackingHandler().customPost("ekyc_verify_facial", "", "", "action_show_face", getCommonEventData());
    }

    public void trackingFacialVerificationCameraView() {
        AdapterCore.getTrackingHandler().customPost("fv_camera", "", "", "view", TrackingUtils.getMapWithUid());
    }

    /**
     * An inner class, so it reads and writes the enclosing view model's fields such as `files`,
     * `currentLcRequestId` and `uc` directly. Each camera frame goes through `process` to the
     * liveness processor, whose listener drives the UI and the reporting.
     */
    public class FrameProcessorDelegate implements FrameProcessor {
        private final LivenessCheckProcessor livenessCheckProcessor;
        private final FrameBank frameBank = new FrameBank(null);
        /**
         * The result callbacks check this reference and post the result only while the activity is
         * still reachable.
         */
        private WeakReference<Activity> activityWeakReference;

        /**
         * `idNumber` goes to the debug uploader before the processor exists, so any debug data
         * produced during setup is already tagged with it.
         */
        public FrameProcessorDelegate(Activity activity) {
            activityWeakReference = new WeakReference<>(activity);
            debugUploader.setIdNumber(idNumber);
            this.livenessCheckProcessor = getProcessor(activity);
            StorageUtils.recordStorageState();
        }

        /**
         * Builds the processor config and returns the processor, or null if it cannot be built.
         * When model updates are enabled, the downloaded Aurora config is adjusted with the
         * extras. When that yields nothing, a config is built from the extras alone. On failure it
         * shows a toast, reports a scene, closes the camera and runs `onUnexpectedError`.
         */
        private LivenessCheckProcessor getProcessor(Activity activity) {
            AdapterCore.getLogHandler().d(TAG, "isUpdateModel:" + (facailVerifyImpl != null && facailVerifyImpl.isUpdateFacialModel()));
            boolean enableInteraction = false;
            IFacialVerificationViewModel facialVerificationViewModelImpl = SPIManager.get().getService(IFacialVerificationViewModel.class);
            if (facialVerificationViewModelImpl != null && facialVerificationViewModelImpl.enableInteraction()) {
                enableInteraction = true;
                AdapterCore.getLogHandler().d(TAG, "config is true");
            }
            String rnConfig = null;
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("enableInteraction", enableInteraction);
            extras.put("fvVersion", getFvVersion());
            // Cleared first, so an id from an earlier processor never carries over to this check.
            currentLcRequestId = null;
            if (facailVerifyImpl != null && facailVerifyImpl.isUpdateFacialModel()) {
                rnConfig = AuroraModelLoader.getInstance().getAuroraConfig();
                if (!TextUtils.isEmpty(rnConfig)) {
                    rnConfig = AuroraConfigUtils.getAuroraConfig(rnConfig,extras);
                }
            }
            AdapterCore.getLogHandler().d(TAG, "rnConfig: " + rnConfig);
            // Reached both when model updates are off and when the downloaded or adjusted config
            // came back empty.
            if (TextUtils.isEmpty(rnConfig)) {
                rnConfig = AuroraConfigUtils.getAuroraConfig(rnConfig,extras);
                AdapterCore.getLogHandler().d(TAG, "default rnConfig: " + rnConfig);
            }
            // The map here was built with just two keys and is passed only to `getAuroraConfig`,
            // so any `lcRequestId` can only have been put there by those calls.
            currentLcRequestId = getLcRequestId(extras);
            AdapterCore.getLogHandler().d(TAG, "final lcRequestId: " + currentLcRequestId);
            AdapterCore.getLogHandler().d(TAG, "final rnConfig: " + rnConfig);
            LivenessCheckProcessor processor = null;
            try {
                // Any exception from construction or client setup is caught and leaves `processor`
                // null, which leads to the error path below.
                processor = new LivenessCheckProcessor(rnConfig, this.frameBank, getApplication());
                processor.setNewFlowOkhttpClient(AdapterCore.getNetAdapterHandler().adaptOkHttpClient());
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, "new LivenessCheckProcessor error: " + e.getMessage());
            }
            if (processor == null) {
                ToastUtils.toastMsg(getApplication().getString(R.string.bke_toast_auth_system_errror));
                AdapterCore.getLogHandler().triggeredScene("android_facial_verify_error", "new LivenessCheckProcessor error");
                hideVerificationInProcess();
                closeCameraView();
                onUnexpectedError(activity, "new LivenessCheckProcessor error");
                return null;
            }
            processor.setCheckListener(new LivenessCheckListener() {
                @Override
                public void onGeneratedUUID(@NonNull String s) {
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onGeneratedUUID:" + s);
                    // The UUID produced by the check becomes the debug uploader's transaction id.
                    debugUploader.setTransactionId(s);//alc算法将产生uuid
                }

                @Override
                public void onSaveCaptureImage(@NonNull File file) {
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onSaveCaptureImage:" + file.getAbsolutePath() );
                    // Captured images pile up here for `postFile` to upload. They are deleted with
                    // `DBFacialVerifyHelper.cleanLocalFile` once the result is handled.
                    files.add(file);
                }

                @Override
                public void onSaveDebugFile(@NonNull File file, @NonNull String s) {
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onSaveDebugFile:" + file.getAbsolutePath() );
                    debugUploader.setDebugFile(file,s);
                    // The upload is moved to an IO thread when this callback arrives on the main
                    // thread, and runs inline otherwise.
                    if (ThreadManager.isMainThread()) {
                        ThreadManager.executeByIo(new Runnable() {
                            @Override
                            public void run() {
                                AdapterCore.getLogHandler().d(TAG, "run in io thread");
                                debugUploader.uploadALCPhotos(activity);
                                debugUploader.upload();
                            }
                        });
                    } else {
                        debugUploader.uploadALCPhotos(activity);
                        debugUploader.upload();
                    }
                }

                /**
                 * native抛回来的check状态
                 */
                @Override
                public void onStateChanged(int state) {
                    // Each known state sets a title and may set a description, warning icon and
                    // error flag. States 15 to 18 and 20 to 23 instead carry an animation file and
                    // go to `updateInteractionTipsUI`. Unlisted states, including 14 and 24, only
                    // log and then clear the title with empty text.
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onStateChanged(" + state + ")");
                    // tag：1. 交互动画提示，0. 文字提示
                    int tag = 0;
                    // Marks the tip as a warning: the title turns red and, in the new UI, the face
                    // flashes `ERROR`.
                    boolean error = false;
                    // Holds an animation file name. It is unrelated to the config map with the
                    // same name in `getProcessor`.
                    String extras = "";
                    Drawable icon = null;
                    String tipsText = "";
                    String desc = "";
                    switch (state) {
                        // State 0 resets the tips to their startup text and, in the new UI, makes
                        // the face flash.
                        case 0:
                            tipsText = getApplication().getString(R.string.bke_field_put_head_in_frame);
                            desc = getApplication().getString(R.string.bke_field_please_make_sure_face);
                            if (needShowNewUI()){
                                uc.facialFaceFlash.postValue(FacialFlashStatus.FLASH);
                            }
                            break;
                        case 1:
                            tipsText = getApplication().getString(R.string.bke_field_put_head_in_frame);
                            icon = ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_front_warn);
                            error = true;
                            break;
                        case 2:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_too_far_desc);
                            icon = ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_too_far_warn);
                            error = true;
                            break;
                        case 3:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_too_close_desc);
                            icon = ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_too_close_warn);
                            error = true;
                            break;
                        case 4:
                            tipsText = getApplication().getString(R.string.bke_liveness_blur_desc);
                            icon = ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_front_warn);
                            error = true;
                            break;
                        case 5:
                            tipsText = getApplication().getString(R.string.bke_liveness_block_desc);
                            icon = ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_mask_warn);
                            error = true;
                            break;
                        case 6:
                            tipsText = getApplication().getString(R.string.bke_liveness_toobright_desc);
                            icon = ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_bright_warn);
                            error = true;
                            break;
                        case 7:
                            tipsText = getApplication().getString(R.string.bke_liveness_toodark_desc);
                            icon = ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_dark_warn);
                            error = true;
                            break;
                        case 8:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_not_steady_desc);
                            icon = ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_not_steady_warn);
                            error = true;
                            break;
                        case 9:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_not_centered_desc);
                            icon = ContextCompat.getDrawable(getApplication(), R.mipmap.bke_ic_facial_not_centered_warn);
                            error = true;
                            break;
                        case 10:
                            tipsText = getApplication().getString(R.string.bke_liveness_checking_aurora_desc);
                            if (needShowNewUI()){
                                uc.facialFaceFlash.postValue(FacialFlashStatus.STABLE);
                            }
                            break;
                        case 11:
                            // State 11 ends capture: the camera closes and the in-process overlay
                            // appears. Its empty tip text clears the title.
                            closeCameraView();
                            if (needShowNewUI()){
                                uc.facialFaceFlash.postValue(FacialFlashStatus.FLASH);
                            }
                            // Like the other `verifyStatus` changes in this class, the overlay
                            // change is handed to the main handler.
                            HandlerUtils.sMainBkeHandler.post(() -> showVerificationInProcess());
                            break;
                        case 12:
                            tipsText = getApplication().getString(R.string.bke_liveness_restart_aurora_desc);
                            if (needShowNewUI()){
                                uc.facialFaceFlash.postValue(FacialFlashStatus.FLASH);
                            }
                            break;
                        case 13:
                            tipsText = getApplication().getString(R.string.bke_liveness_multiple_faces_aurora_desc);
                            error = true;
                            break;
                        case 15:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_blink_eye);
                            extras = "blink_eye.json";
                            tag = 1;
                            break;
                        case 16:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_raise_eyebrow);
                            extras = "raise_eyebrow.json";
                            tag = 1;
                            break;
                        case 17:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_eye_gazeleft);
                            extras = "eye_gazeleft.json";
                            tag = 1;
                            break;
                        case 18:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_eye_gazeright);
                            extras = "eye_gazeright.json";
                            tag = 1;
                            break;
                        case 19:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_eye_block);
                            error = true;
                            if (needShowNewUI()){
                                uc.facialFaceFlash.postValue(FacialFlashStatus.ERROR);
                            }
                            break;
                        case 20:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_open_mouth);
                            extras = "open_mouth.json";
                            tag = 1;
                            break;
                        case 21:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_head_left);
                            extras = "head_left.json";
                            tag = 1;
                            break;
                        case 22:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_head_right);
                            extras = "head_right.json";
                            tag = 1;
                            break;
                        case 23:
                            tipsText = getApplication().getString(R.string.bke_liveness_facial_head_nod);
                            extras = "head_nod.json";
                            tag = 1;
                            break;
                        // State 25 acts only in the v12 flow, which is judged here by
                        // `baseModelData.isAlcV12Flow` rather than the flow-version check used
                        // elsewhere.
                        case 25:
                            if (baseModelData.isAlcV12Flow()) {
                                closeCameraView();
                                if (needShowNewUI()){
                                    // 上传人脸照片中没有人脸闪动
                                    uc.facialFaceFlash.postValue(FacialFlashStatus.STABLE);
                                }
                                HandlerUtils.sMainBkeHandler.post(() -> showVerificationInProcess());
                            }
                            break;
                        default:
                            AdapterCore.getLogHandler().e(TAG, "Unknown check state");
                    }
                    // Every interaction state restarts the 12-second loading timer, and every
                    // other state stops it. A state that repeats keeps pushing the timeout back.
                    if (isInteractionState(state)) {
                        restartInteractionLoading();
                    } else {
                        stopInteractionLoading();
                    }
                    // Only the tag 1 cases, the interaction states, take the animation path;
                    // everything else is a text tip.
                    if (tag == 1) {
                        // 更新动画提示
                        updateInteractionTipsUI(tipsText, extras, error);
                    } else {
                        // 更新文本提示
                        updateTipsUI(tipsText, desc, icon, error);
                    }
                }

                // Extended result callback. Outside the v12 flow it hands off to the two-argument
                // `onResult`. In the v12 flow it closes the camera and reports the mapped code
                // with the real cloud result and extras. In both cases brightness is reset
                // afterwards.
                @Override
                public void onResult(int checkResult, int cloudResult, String extras, @NotNull String uuid) {
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onResult:" + checkResult + " cloudResult:" + cloudResult + " uuid:" + uuid);
                    debugUploader.setUuidForALCPhotos(uuid);
                    // 非 v12 flow 使用原逻辑
                    if (!isAlcV12Flow()) {
                        // Calls this listener's own two-argument `onResult`, not the outer class.
                        onResult(checkResult, uuid);
                        return;
                    }

                    closeCameraView();

                    int resultCode = LivenessConstant.getResultCode(checkResult);
                    StorageUtils.recordStorageState();

                    // If the activity has been collected, no result is reported; only the
                    // brightness reset below still runs.
                    if (activityWeakReference != null && activityWeakReference.get() != null) {
                        postAlcV12Result(activityWeakReference.get(), baseModelData.getType(), checkResult, resultCode, getCheckResultMessage(activityWeakReference.get(), checkResult), uuid, cloudResult, extras);
                    }

                    // Posted even when no result was sent, so the screen brightness is always
                    // restored once a result arrives.
                    HandlerUtils.sMainBkeHandler.post(() -> {
                        uc.resetBrightness.setValue("");
                    });
                }

                // The message is worked out before the camera closes. An unknown check result
                // makes `getCheckResultMessage` show an error dialog as a side effect. In the v12
                // flow this path reports a cloud success with no extras; otherwise it uploads the
                // captured files through `postFile`.
                @Override
                public void onResult(int checkResult, String uuid) {
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onResult:" + checkResult + "   uuid:" + uuid);
                    debugUploader.setUuidForALCPhotos(uuid);
                    String resultMessage = getCheckResultMessage(activity, checkResult);

                    closeCameraView();

                    int resultCode = LivenessConstant.getResultCode(checkResult);
                    StorageUtils.recordStorageState();
                    if (activityWeakReference != null && activityWeakReference.get() != null){
                        if (isAlcV12Flow()) {
                            postAlcV12Result(activityWeakReference.get(), baseModelData.getType(), checkResult, resultCode, resultMessage, uuid, ALC_V12_CLOUD_SUCCESS, null);
                        } else {
                            postFile(activityWeakReference.get(), baseModelData.getType(), resultCode, resultMessage, uuid);
                        }
                    }

                    HandlerUtils.sMainBkeHandler.post(() -> {
                        uc.resetBrightness.setValue("");
                    });

                }

                // Colours 0 to 3 map to red, green, blue and yellow resources; any other value
                // leaves -1, meaning no Aurora colour. The new UI shows Aurora loading while a
                // colour is set and flashing while not. It skips that change entirely while
                // interaction loading is active. The background is updated in every case.
                @Override
                public void onColorChange(int color) {
                    AdapterCore.getLogHandler().d(TAG, "LivenessCheckListener onColorChange(" + color + ")");
                    int backgroundColor = -1;
                    switch (color) {
                        case 0:
                            backgroundColor = getApplication().getResources().getColor(R.color.bke_aurora_red);
                            break;
                        case 1:
                            backgroundColor = getApplication().getResources().getColor(R.color.bke_aurora_green);
                            break;
                        case 2:
                            backgroundColor = getApplication().getResources().getColor(R.color.bke_aurora_blue);
                            break;
                        case 3:
                            backgroundColor = getApplication().getResources().getColor(R.color.bke_aurora_yellow);
                            break;
                    }
                    if (needShowNewUI()){
                        final int auroraColor = backgroundColor;
                        HandlerUtils.sMainBkeHandler.post(() -> {
                            if (isInteractionLoadingActive()) {
                                AdapterCore.getLogHandler().d(TAG, "skip aurora loading update during interaction loading");
                            } else if (auroraColor == -1){
                                uc.auroraLoading.postValue(false);
                                uc.facialFaceFlash.postValue(FacialFlashStatus.FLASH);
                            } else {
                                uc.auroraLoading.postValue(true);
                                uc.facialFaceFlash.postValue(FacialFlashStatus.STABLE);
                            }
                        });

                    }
                    updateBackgroundUI(backgroundColor);
                }

                @Override
                public void onExtraInfo(int type, @NonNull String info) {
                    AdapterCore.getLogHandler().d(TAG, "onExtraInfo, type %d, info %s", type, info);
                    // 仅提示 use ALC v10
                    if (type == 1 && info.contains("enableAlcV10")) {
                        AdapterCore.getLogHandler().d(TAG, "use ALC v10, onExtraInfo: " + info);
                    }
                }

                @Override
                public void onNativeLog(@NonNull String message) {
                    AdapterCore.getLogHandler().w(TAG, message);
                }
            });
            return processor;
        }

        /**
         * The cast requires frames backed by byte arrays. Width, height, rotation and timestamp go
         * with each frame so the processor can read the buffer.
         */
        @Override
        public void process(@NonNull Frame frame) {
            if (livenessCheckProcessor != null) {
                livenessCheckProcessor.receiveFrames(
                    (byte[]) frame.getData(),
                    frame.getSize().getWidth(),
                    frame.getSize().getHeight(),
                    frame.getRotation(),
                    frame.getTime()
                );
            }
        }
    }

    /**
     * A `checkResult` of 17 (`invalidParameters`) shows a dialog and reports nothing. A local
     * success with a failed cloud check becomes code 21 with the network error text; for example,
     * `checkResult` 0 with `cloudResult` 0 reports 21. Otherwise the mapped code and message are
     * sent on the main thread.
     */
    private void postAlcV12Result(Activity activity,
                                  int type,
                                  int checkResult,
                                  int resultCode,
                                  String message,
                                  String uuid,
                                  int cloudResult,
                                  String extras) {
        AdapterCore.getLogHandler().d(TAG, "postAlcV12Result checkResult:"+checkResult + ", resultCode:" + resultCode + ", cloudResult:" + cloudResult + ", extraBuffer:" + extras);
        // 17: invalidParameters
        if (checkResult == 17) {
            showInvalidParametersDialog();
            return;
        }
        if (shouldMapCloudResultToNetworkError(checkResult, cloudResult)) {
            message = getApplication().getString(R.string.bke_network_error);
            resultCode = 21;
        }

        // Copied into finals because the runnable below can only capture effectively final values.
        final int finalResultCode = resultCode;
        final String finalResultMessage = message;
        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                LivenessConstant.Result result = new LivenessConstant.Result(finalResultCode, finalResultMessage);
                // Local images are deleted before reporting, because this flow sends no image
                // URLs.
                DBFacialVerifyHelper.cleanLocalFile(files);
                if (facialVerificationViewModelImpl.needUploadDebugLog()) {
                    // The reported result code, not the raw check result, decides whether the
                    // debug upload is treated as a failure.
                    uploadDebugLog(finalResultCode, finalResultMessage);
                }
                // Type 1 reports to the server with the request id and keeps the in-process
                // overlay; other types hide it and post the result to the React Native side.
                if (type == 1) {
                    showVerificationInProcess();
                    facialResult(activity, null, GsonUtils.toJson(result), uuid, currentLcRequestId);
                } else {
                    hideVerificationInProcess();
                    sendFacialResultToRn(null, GsonUtils.toJson(result), uuid, currentLcRequestId);
                }
            }
        });
    }

    /**
     * True only in the v12 flow, when the local check succeeded (0) but the cloud result equals
     * `ALC_V12_CLOUD_FAILED`.
     */
    private boolean shouldMapCloudResultToNetworkError(int checkResult, int cloudResult) {
        return isAlcV12Flow()
                && checkResult == 0
                && cloudResult == ALC_V12_CLOUD_FAILED;
    }

    /**
     * Only type 2 flows get a `FacialToRNEvent` with kind 2, carrying `UNEXPECTED_ERROR_CODE`, the
     * message, the request id and the flow version. Every type then closes the screen, which for
     * type 1 means returning to the begin activity.
     */
    private void onUnexpectedError(Activity activity, String errorMessage) {
        AdapterCore.getLogHandler().e(TAG, "--onUnexpectedError--: " + errorMessage);
        stopInteractionLoading();
        if (baseModelData.getType() == 2) {
            FacialData data = new FacialData();
            LivenessConstant.Result result = new LivenessConstant.Result(UNEXPECTED_ERROR_CODE, errorMessage);
            data.livenessCheckResult = GsonUtils.toJson(result);
            data.lcRequestId = currentLcRequestId;
            data.fvVersion = baseModelData.getFvVersion();
            org.greenrobot.eventbus.EventBus.getDefault().post(new FacialToRNEvent(2, GsonUtils.toJson(data)));
        }
        closeActivity(activity);
    }

    /**
     * Non-v12 reporting. When images were captured, they are uploaded first. Upload failure
     * replaces the local result with code 21 and the server message. Upload success sends the
     * returned image URLs with the local result, unless the debug switch forces the failure
     * result. With no images, the local result is reported directly without URLs.
     */
    private void postFile(Activity activity, int type, int resultCode, String resultMessage, String uuid) {
        AdapterCore.getLogHandler().d(TAG, "type:" + type + "   resultCode:" + resultCode + "   resultMessage:" + resultMessage);
        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                showVerificationInProcess();
                LivenessConstant.Result result = new LivenessConstant.Result(resultCode, resultMessage);
                if (files.size() > 0) {
                    FacialUserBiz.facialUpload(files).subscribe(new BaseRespV2Observer<FacialResp>() {
                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            AdapterCore.getLogHandler().e(TAG, "postFile errorCode:" + errorCode + " errorMsg:" + errorMessage);
                            DBFacialVerifyHelper.cleanLocalFile(files);
                            if (facialVerificationViewModelImpl.needUploadDebugLog()) {
                                uploadDebugLog(resultCode, resultMessage);
                            }
                            // Before login in the help-center scene, nothing is reported: the
                            // error is toasted and the screen closes.
                            if (isHelpCenterBeforeLogin()) {
                                AdapterCore.getLogHandler().d(TAG, "for help center before login, not upload");
                                ToastUtils.showToast(new ToastData(errorMessage,"failure"));
                                closeActivity(activity);
                                return;
                            }
                            LivenessConstant.Result failureResult = new LivenessConstant.Result(21, errorMessage);
                            if (type == 1) {
                                facialResult(activity, null, GsonUtils.toJson(failureResult), uuid);
                            } else {
                                hideVerificationInProcess();
                                sendFacialResultToRn(null, GsonUtils.toJson(failureResult), uuid);
                            }
                        }

                        @Override
                        public void onSuccess(FacialResp faceResp) {
                            AdapterCore.getLogHandler().d(TAG, "facialUploadSuccess");
                            DBFacialVerifyHelper.cleanLocalFile(files);
                            if (facialVerificationViewModelImpl.needUploadDebugLog()) {
                                uploadDebugLog(resultCode, resultMessage);
                            }
                            LivenessConstant.Result successResult = result;
                            // A debug switch turns a successful upload into a code 21 failure, so
                            // the failure handling can be exercised.
                            if (LivenessConstant.isDebugFacialUploadFail()) {
                                AdapterCore.getLogHandler().d(TAG, "debug facial upload fail");
                                if (isHelpCenterBeforeLogin()) {
                                    AdapterCore.getLogHandler().d(TAG, "for help center before login, not upload");
                                    ToastUtils.showToast(new ToastData(AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_connect_error_msg), "failure"));
                                    closeActivity(activity);
                                    return;
                                }
                                successResult = new LivenessConstant.Result(21, "debug facial upload fail");
                            }
                            if (type == 1) {
                                facialResult(activity, faceResp.imageUrls, GsonUtils.toJson(successResult), uuid);
                            } else {
                                hideVerificationInProcess();
                                sendFacialResultToRn(faceResp.imageUrls, GsonUtils.toJson(successResult), uuid);
                            }
                        }

                        @Override
                        public boolean intercept(String errorCode, String errorMessage, IBizDataProvider provider) {
                            return false;
                        }
                    });
                    // Runs right after the upload is started, reporting one scene when any
                    // captured file is null or no longer exists.
                    autoReport();
                } else {
                    if (facialVerificationViewModelImpl.needUploadDebugLog()) {
                        uploadDebugLog(resultCode, resultMessage);
                    }
                    if (type == 1) {
                        facialResult(activity, null, GsonUtils.toJson(result), uuid);
                    } else {
                        hideVerificationInProcess();
                        sendFacialResultToRn(null, GsonUtils.toJson(result), uuid);
                    }
                }
            }
        });
    }

    /**
     * Shorthand used by the non-v12 path; it sends no request id.
     */
    private void facialResult(Activity activity, String[] faceImageUrls, String result, String uuid) {
        facialResult(activity, faceImageUrls, result, uuid, null);
    }

    /**
     * Missing image URLs become an empty array. An empty result URL only logs and returns. A null
     * request from `FacialUserBiz` is treated as an unexpected error. On success, the complete
     * state shows for `DURATION_SHOW_COMPLETE` before `afterVerifyComplete` runs.
     */
    private void facialResult(Activity activity, String[] faceImageUrls, String result, String uuid, String lcRequestId) {
        if (faceImageUrls == null){
            faceImageUrls = new String[0];
        }
        String facialResultUrl = facialVerificationViewModelImpl.getFacialResultUrl(baseModelData);
        if (TextUtils.isEmpty(facialResultUrl)){
            AdapterCore.getLogHandler().d(TAG,"getFacialResultUrl is null");
            return;
        }
        SuperSingle<BaseInfoResp> single  = FacialUserBiz.facialResult(faceImageUrls, result, uuid,  lcRequestId, baseModelData, facialResultUrl, facialVerificationViewModelImpl.getFacialResultHeaders(baseModelData));
        if (single == null) {
            String errorMessage = "facialResult scene:" + baseModelData.getScene() + " return null";
            AdapterCore.getLogHandler().e("UserBize", errorMessage);
            hideVerificationInProcess();
            closeCameraView();
            onUnexpectedError(activity, errorMessage);
            return;
        }
        single.subscribe(new BaseRespV2Observer<BaseInfoResp>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                AdapterCore.getLogHandler().d(TAG,"facialResult errorCode:" + errorCode + " errorMsg:" + errorMessage);
                hideVerificationInProcess();
                closeCameraView();
                // This code fires its own event and skips the general error handling.
                if ("4020064".equals(errorCode)){
                    uc.facialFailedTooMuckError.setValue(errorMessage);
                    return;
                }
                handleErrorCode(activity, errorCode, errorMessage);
            }

            @Override
            public void onSpecialError(String errorCode, String errorMessage) {
                // Besides whatever the base observer does, the overlay is hidden and the camera
                // closed.
                super.onSpecialError(errorCode, errorMessage);
                hideVerificationInProcess();
                closeCameraView();
            }

            @Override
            public void onSuccess(BaseInfoResp baseInfoResp) {
                AdapterCore.getLogHandler().d(TAG,"facialResultSuccess");
                showVerificationComplete();
                HandlerUtils.sMainBkeHandler.postDelayed(() -> afterVerifyComplete(activity, baseInfoResp), DURATION_SHOW_COMPLETE);
            }
        });
    }

    /**
     * Shorthand used by the non-v12 path; it sends no request id.
     */
    private void sendFacialResultToRn(String[] faceImageUrls, String livenessCheckResult, String uuid) {
        sendFacialResultToRn(faceImageUrls, livenessCheckResult, uuid, null);
    }

    /**
     * Packs the image URLs (empty if null), the result JSON, the uuid, the request id, the flow
     * version and the type "aurora_lc" into a `FacialToRNEvent` of kind 1 on the default EventBus.
     */
    private void sendFacialResultToRn(String[] faceImageUrls, String livenessCheckResult, String uuid, String lcRequestId) {
        String[] photoReference = faceImageUrls == null ? new String[0] : faceImageUrls;
        FacialData data = new FacialData();
        data.photoReference = photoReference;
        data.livenessCheckResult = livenessCheckResult;
        data.lcType = "aurora_lc";
        data.uuid = uuid;
        data.lcRequestId = lcRequestId;
        data.fvVersion = baseModelData.getFvVersion();
        org.greenrobot.eventbus.EventBus.getDefault().post(new FacialToRNEvent(1, GsonUtils.toJson(data)));
    }

    /**
     * Two seconds: how long the completion state shows before `afterVerifyComplete` continues.
     */
    private static final long DURATION_SHOW_COMPLETE = 2000L;

    /**
     * The help-center scene routes to "/user/facial_call" with the scene and finishes. Every other
     * scene shows loading and hands the server response to the inherited `authSuccess`.
     */
    private void afterVerifyComplete(Activity activity, BaseInfoResp baseInfoResp) {
        hideVerificationInProcess();
        if ("HELPCENTER_FACIALVERIFICATION".equals(baseModelData.getScene())) {
            Bundle args = new Bundle();
            args.putString("scene", baseModelData.getScene());
            AdapterCore.getRouterAdapterHandler().push(getApplication(), "/user/facial_call", args);
            finish();
        } else {
            showLoading();
            authSuccess(activity, baseInfoResp);
        }
    }

    private void showVerificationComplete() {
        uc.verifyStatus.setValue(VerifyStatus.SHOW_COMPLETE);
    }

    private void hideVerificationInProcess() {
        uc.verifyStatus.setValue(VerifyStatus.HIDE);
    }



    /**
     * Skips the set when the status is already `SHOW_PROCESS`, so repeated calls from states 11
     * and 25 and from `postFile` do not emit it again.
     */
    private void showVerificationInProcess() {
        if (uc.verifyStatus.getValue() != VerifyStatus.SHOW_PROCESS) {
            uc.verifyStatus.setValue(VerifyStatus.SHOW_PROCESS);
        }
    }

    /**
     * Stops at the first missing or null file, so at most one scene is reported per call.
     */
    private void autoReport() {
        if (files.size() > 0) {
            for (File file : files) {
                if (file == null || !file.exists()) {
                    AdapterCore.getLogHandler().triggeredScene("facial_save_image_failed");
                    break;
                }
            }
        }
    }

    /**
     * Used only by `onUnexpectedError` as the result code sent to the React Native side.
     */
    private static final int UNEXPECTED_ERROR_CODE = -100001;

    /**
     * Shows the system error alert with a "got it" button and code "17", matching the
     * `invalidParameters` result.
     */
    private void showInvalidParametersDialog() {
        Bundle args = new Bundle();
        args.putString("code", String.valueOf(17));
        args.putString("title", getApplication().getString(R.string.bke_system_error_title));
        args.putString("msg", getApplication().getString(R.string.bke_toast_system_errror));
        args.putInt("positiveId",R.string.bke_btn_got_it);
        uc.facialShowAlert.setValue(args);
    }

    /**
     * Goes through the full `handleErrorCode` chain with the generic liveness-failure text, so the
     * shown dialog depends on how that chain maps the code.
     */
    private void showDialogWithUndiscriminate(Activity activity, String errorCode) {
        handleErrorCode(activity, errorCode, getApplication().getString(R.string.bke_field_liveness_check_failed_desc));
    }

    /**
     * Maps check results 0 to 17 to fixed English names that are sent as the result message. Any
     * other value triggers the error dialog for code "-1" and returns "Unknown check result", so
     * calling this can change the UI.
     */
    private String getCheckResultMessage(Activity activity, int checkResult) {
        String message;
        switch (checkResult) {
            case 0:
                message = "success";
                break;
            case 1:
                message = "spoof";
                break;
            case 2:
                message = "tooBrightFail";
                break;
            case 3:
                message = "timeExpired";
                break;
            case 4:
                message = "timeExpiredBlur";
                break;
            case 5:
                message = "timeExpiredBlock";
                break;
            case 6:
                message = "timeExpiredBright";
                break;
            case 7:
                message = "timeExpiredDark";
                break;
            case 8:
                message = "allRetriesFailed";
                break;
            case 9:
                message = "fraud";
                break;
            case 10:
                message = "captureImageFailed";
                break;
            case 11:
                message = "modelInitFailed";
                break;
            case 12:
                message = "deviceNotSupported";
                break;
            case 13:
                message = "modelDownloadFailed";
                break;
            case 14:
                message = "imageSignatureFailed";
                break;
            case 15:
                message = "timeExpiredEyeInvalid";
                break;
            case 16:
                message = "timeExpiredInteraction";
                break;
            case 17:
                message = "invalidParameters";
                break;
            default:
                showDialogWithUndiscriminate(activity, "-1");
                message = "Unknown check result";
        }
        return message;
    }

    /**
     * A non-zero code uploads the debug data, then reports the error scene once per process
     * through `sHasTriggerScene`. Code 0 uploads only when the service reports a successful Aurora
     * zip upload, and otherwise deletes the zip file.
     */
    private void uploadDebugLog(int checkResult, String checkResultMsg) {
        debugUploader.setResult(checkResultMsg);
        if (checkResult != 0) {
            // 先走上传日志逻辑，再记录 scene 事件
            debugUploader.upload();
            if (!sHasTriggerScene) {
                sHasTriggerScene = true;
                AdapterCore.getLogHandler().d(TAG, "triggeredScene SCENE_FACIAL_VERIFY_ERROR");
                String detinfo = "checkResult:" + checkResult + ", checkResultMsg:" + checkResultMsg;
                AdapterCore.getLogHandler().triggeredScene("android_facial_verify_error", detinfo);
            }
        } else {
            if (facialVerificationViewModelImpl  != null && facialVerificationViewModelImpl.isUploadAuroraZipSuccess()) {
                debugUploader.upload();
            } else {
                debugUploader.cleanZipFile();
            }
        }
    }

    /**
     * Returns null both when the map is null and when the value under "lcRequestId" is missing or
     * not a String.
     */
    private String getLcRequestId(Map<String, Object> extras) {
        if (extras == null) {
            return null;
        } else {
            Object obj =  extras.get("lcRequestId");
            return obj instanceof String ? (String)obj : null;
        }
    }

    /**
     * `facialType` 2 selects the newer face-flash and Aurora loading UI; other values keep the
     * icon-based tips.
     */
    private boolean needShowNewUI(){
        return facialType == 2;
    }

    /**
     * Loading counts as active exactly while a finish task is still scheduled.
     */
    private boolean isInteractionLoadingActive() {
        return finishInteractionLoadingRunnable != null;
    }

    /**
     * The same states that `onStateChanged` treats as animated interaction prompts.
     */
    private boolean isInteractionState(int state) {
        switch (state) {
            case 15:
            case 16:
            case 17:
            case 18:
            case 20:
            case 21:
            case 22:
            case 23:
                return true;
            default:
                return false;
        }
    }

    /**
     * On the main handler it bumps the session id, cancels any pending finish task and tells the
     * view to restart loading for 12 seconds. It then schedules a finish task that turns
     * `auroraLoading` off only if no newer session started. For example, a restart in session 5
     * followed by a stop that moves the id to 6 makes the old task log and return if it still
     * runs.
     */
    private void restartInteractionLoading() {
        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                interactionLoadingSessionId++;
                int sessionId = interactionLoadingSessionId;
                clearInteractionLoadingFinishTask();
                AdapterCore.getLogHandler().d(TAG, "restartInteractionLoading sessionId:" + sessionId);
                uc.facialInteractionLoadingRestart.postValue(INTERACTION_LOADING_MAX_DURATION_MS);
                finishInteractionLoadingRunnable = () -> {
                    if (sessionId != interactionLoadingSessionId) {
                        AdapterCore.getLogHandler().d(TAG, "ignore old interaction loading session:" + sessionId);
                        return;
                    }
                    AdapterCore.getLogHandler().d(TAG, "finishInteractionLoading sessionId:" + sessionId);
                    finishInteractionLoadingRunnable = null;
                    uc.auroraLoading.setValue(false);
                };
                HandlerUtils.sMainBkeHandler.postDelayed(finishInteractionLoadingRunnable, INTERACTION_LOADING_MAX_DURATION_MS);
            }
        });
    }

    private void stopInteractionLoading() {
        stopInteractionLoading(false);
    }

    /**
     * Bumping the session id invalidates any finish task already queued. `auroraLoading` is set
     * false only when loading was pending or `immediate` is set, so repeated stops emit nothing.
     */
    private void stopInteractionLoading(boolean immediate) {
        HandlerUtils.sMainBkeHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean loadingChanged = immediate || finishInteractionLoadingRunnable != null;
                interactionLoadingSessionId++;
                clearInteractionLoadingFinishTask();
                if (loadingChanged) {
                    uc.auroraLoading.setValue(false);
                }
            }
        });
    }

    /**
     * Clears the reference as well as the queued task, which is what makes
     * `isInteractionLoadingActive` return false.
     */
    private void clearInteractionLoadingFinishTask() {
        if (finishInteractionLoadingRunnable != null) {
            HandlerUtils.sMainBkeHandler.removeCallbacks(finishInteractionLoadingRunnable);
            finishInteractionLoadingRunnable = null;
        }
    }

    /**
     * Posted to the main handler because the colour callback arrives from the liveness processor;
     * -1 is passed through as well.
     */
    private void updateBackgroundUI(int color) {
        HandlerUtils.sMainBkeHandler.post(() -> {
            AdapterCore.getLogHandler().d(TAG, "updateBackgroundUI:" + color);
            uc.bgColor.setValue(color);
        });
    }

    /**
     * Decided from `baseModelData`'s flow version through `AuroraConfigUtils`, so it is false-safe
     * when `baseModelData` is null.
     */
    private boolean isAlcV12Flow() {
        return AuroraConfigUtils.isAlcV12Flow(getFvVersion());
    }

    /**
     * Null-safe, because `getProcessor` may read it before any bundle data is present.
     */
    private String getFvVersion() {
        return baseModelData == null ? null : baseModelData.getFvVersion();
    }

    /**
     * Used only for the interaction states, which in `onStateChanged` never set `error`. It sets
     * the title and its colour, and starts the named animation, posting null when the name is
     * empty. The description is left unchanged.
     */
    private void updateInteractionTipsUI(String tipsText, String animationUrl, boolean error) {
        HandlerUtils.sMainBkeHandler.post(() -> {
            AdapterCore.getLogHandler().d(TAG, "updateInteractionTipsUI text:" + tipsText);
            if (needShowNewUI()){
                if (error){
                    uc.facialFaceFlash.postValue(FacialFlashStatus.ERROR);
                }else {
                    uc.facialFaceFlash.postValue(FacialFlashStatus.FLASH);
                }
            }

            int colorId = error ? getApplication().getResources().getColor(R.color.bke_error) : getApplication().getResources().getColor(R.color.bke_black_opacity_87);
            tipsTitle.set(tipsText);
            tipsTitleColor.set(colorId);
            if (TextUtils.isEmpty(animationUrl)){
                uc.facialInteractionStart.postValue(null);
            }else {
                uc.facialInteractionStart.postValue(animationUrl);
            }
        });
    }

    /**
     * Stops any running interaction animation, then sets the title, colour and description. The
     * old UI also shows the icon and moves the tips: a top margin of 56 without an icon, 20 with
     * one. The new UI ignores the icon and flashes `ERROR` for warnings.
     */
    private void updateTipsUI(String tipsText, String desc, Drawable icon, boolean error) {
        HandlerUtils.sMainBkeHandler.post(() -> {
            AdapterCore.getLogHandler().d(TAG, "updateTipsUI:" + tipsText);
            uc.facialInteractionStart.postValue(null);
            int colorId = error ? getApplication().getResources().getColor(R.color.bke_error) : getApplication().getResources().getColor(R.color.bke_black_opacity_87);
            tipsTitle.set(tipsText);
            tipsTitleColor.set(colorId);
            tipsDesc.set(desc);
            if (!needShowNewUI()){
                tipsImage.set(icon);
                if (icon == null){
                    tipsMarginTopObserver.setValue(56);
                }else {
                    tipsMarginTopObserver.setValue(20);
                }
            }else if (error){
                uc.facialFaceFlash.postValue(FacialFlashStatus.ERROR);
            }

        });
    }

    /**
     * Every event the view observes. The view model pushes into these, and the screen decides how
     * dialogs, overlays, colours and animations are shown.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<VerifyStatus> verifyStatus = new SingleLiveEvent<>();
        public SingleLiveEvent<String> facialFailedTooMuckError = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> facialDAError = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> facialSAError = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> facialTitleMessageAlertError = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> facialShowAlert = new SingleLiveEvent<>();
        public SingleLiveEvent<Bundle> facialMBBError = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> bgColor = new SingleLiveEvent<>();
        public SingleLiveEvent<String> resetBrightness = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> auroraLoading = new SingleLiveEvent<>();
        public SingleLiveEvent<Long> facialInteractionLoadingRestart = new SingleLiveEvent<>();
        public SingleLiveEvent<FacialFlashStatus> facialFaceFlash = new SingleLiveEvent<>();
        public SingleLiveEvent<String> facialInteractionStart = new SingleLiveEvent<>();
    }

    /**
     * Incremented on each loading restart or stop. Together with the runnable below, it is only
     * read and written inside tasks run by `HandlerUtils.sMainBkeHandler`.
     */
    private int interactionLoadingSessionId;

    /**
     * Non-null exactly while a loading finish task is scheduled; cleared when it runs or is
     * cancelled.
     */
    private Runnable finishInteractionLoadingRunnable;
}
