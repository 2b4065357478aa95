/*
 * Bridges React Native calls to native Android screens for taking or picking images, choosing a
 * document through the system picker with an optional preview page, and fingerprint prompts that
 * either sign a nonce or bind biometrics on the server. Each entry point stores the caller's
 * activity, input data and promise resolver in fields, then starts an activity for result.
 * onActivityResult later uses the returned request or result code to find the matching resolver.
 * These fields hold only the latest request of each kind, so a new call replaces the state of an
 * earlier one. mPromise is assigned only in nextStep, so nextStep must run before checkBio
 * callbacks fire or a 1005 result arrives.
 */
package com.dalveren.bke.biz.sdk.rename.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.biz.base.event.AppConfigChanged;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.rn.PromiseResolver;
import com.dalveren.bke.biz.user.rn.module.biometric.BioData;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.touchid.FingerprintCallback;
import com.dalveren.bke.lib.biometric.utils.SignUtil;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.compactmodule.rn.ui.imagepicker.DBCompactImageCropActivity;
import com.dalveren.bke.lib.compactmodule.router.LiteRouter;
import com.dalveren.bke.lib.compactmodule.util.FileUtils;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.activity.ImageGridActivity;
import com.dalveren.bke.lib.media.bean.DBImagePickerData;
import com.dalveren.bke.lib.media.bean.DBImagePickerResult;
import com.dalveren.bke.lib.media.bean.ImageItem;
import com.dalveren.bke.lib.media.util.SystemUtils;
import com.dalveren.bke.lib.media.widget.ExpandedRectView;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SeaBankToolkitHelper extends ReactBaseModuleHelper {
    private static final String TAG = "SeaBankToolkitHelper";
    /**
     * Request code for the system document picker. When onActivityResult sees it, it posts the
     * config event again and hands the chosen URI to previewSelectedFile.
     */
    private static final int REQ_SELECT_FILE = 1003;
    /**
     * Upper bound sent as extra_key_max_choices_count, and only when a preview target is set.
     */
    private static final int DEFAULT_PORA_LIMIT = 3;

    private IReactHost mIReactHost;
    /**
     * Receives biometric outcomes. It is set only in nextStep and resolved by the checkBio
     * callbacks or by a 1005 result code in onActivityResult.
     */
    private PromiseResolver<BioData> mPromise;

    /**
     * Resolver for the image pick in progress. pickImage sets it and cropResult resolves it.
     */
    private PromiseResolver<DBImagePickerResult> mBizLogicCurrentPromiseResolver;
    /**
     * Options from the latest selectFile call. selectFileInternal reads the MIME types from it,
     * and previewSelectedFile reads the preview settings.
     */
    private FileSelectorData mSelectorData;
    /**
     * Resolved with a file path, either straight from previewSelectedFile or from a 1004 preview
     * result in onActivityResult.
     */
    PromiseResolver<FileSelectorResult> mResolver;
    /**
     * Non-null while an image pick is active; onActivityResult drops 1002/1003 results while it is
     * null.
     */
    private DBImagePickerData mCurrentImagePickerData;
    /**
     * Activity used to start the camera and the document picker. pickImage and selectFile set it
     * before they launch anything.
     */
    private Activity mCurrentActivity;

    public SeaBankToolkitHelper(IReactHost iReactHost) {
        mIReactHost = iReactHost;
    }

    public SeaBankToolkitHelper() {
    }

    /**
     * Turns a finished crop or pick into a DBImagePickerResult. On RESULT_OK with data, the single
     * parcelable under extra_result_items becomes a one-element list. Any other outcome builds the
     * result from 0 alone. Both paths resolve the stored resolver when it exists, so JS gets an
     * answer in either case.
     */
    private void cropResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            ImageItem mCropedImageItem = data.getParcelableExtra("extra_result_items");
            ArrayList<ImageItem> images = new ArrayList<>();
            // When the extra is missing, an empty list is still resolved as an OK result.
            if (mCropedImageItem != null) {
                AdapterCore.getLogHandler().d(TAG, "crop result image path %s", mCropedImageItem.path);
                images.add(mCropedImageItem);
            }
            DBImagePickerResult pickerResult = new DBImagePickerResult(null, images, 0);
            if (mBizLogicCurrentPromiseResolver != null) {
                mBizLogicCurrentPromiseResolver.resolve(pickerResult);
            }
        } else {
            DBImagePickerResult pickerResult = new DBImagePickerResult(0);
            if (mBizLogicCurrentPromiseResolver != null) {
                mBizLogicCurrentPromiseResolver.resolve(pickerResult);
            }
        }
    }

    /**
     * goto take photo page
     */
    private void gotoTakePhoto(final Activity activity, final DBImagePickerData data, PromiseResolver<DBImagePickerResult> resolver) {
        // With no activity nothing can be launched, so the promise resolves with null instead of
        // staying pending.
        if (activity == null) {
            resolver.resolve(null);
            return;
        }
        Intent intent = new Intent();
        // A devicePosition of 1 selects the front camera; any other value keeps the rear one.
        intent.putExtra("extra_using_front_camera", data.devicePosition() == 1);
        // These two flags are the defaults for plain capture. The preview-target branch below
        // overwrites both with false.
        intent.putExtra("extra_gallery_entry", true);
        intent.putExtra("extra_take_photo_only", true);
        // A preview target switches to framed capture: a 330 by 442 ratio overlay with a 24dp
        // margin and a hint string, plus crop, multi-select, size limit, extend JSON and the
        // choice cap.
        if (!TextUtils.isEmpty(data.getPreviewTarget())) {
            ExpandedRectView.RectData rectData = new ExpandedRectView.RectData();
            rectData.hintText = activity.getString(R.string.bke_desc_put_file_in_frame);
            rectData.marginDp = 24;
            rectData.ratioWidth = 330;
            rectData.ratioHeight = 442;
            // putExtra on an existing key replaces its value, so this undoes the plain-capture
            // defaults set above.
            intent.putExtra("extra_gallery_entry", false);
            intent.putExtra("extra_take_photo_only", false);
            // The rect travels as a JSON string because the receiving screen reads it from a
            // string extra.
            intent.putExtra("extra_rect_data", GsonUtils.toJson(rectData));
            intent.putExtra("extra_key_need_crop", data.isAllowCrop());
            intent.putExtra("extra_from_type", 0);
            intent.putExtra("extra_preview_target", data.getPreviewTarget());
            intent.putExtra("extra_extend", GsonUtils.toJson(data.getExtend()));
            intent.putExtra("extra_key_max_choices_count", DEFAULT_PORA_LIMIT);
            intent.putExtra("extra_key_multiple_choices", data.isAllowMultiple());
            intent.putExtra("extra_image_size_limit", data.getLimitSize());
            intent.putExtra("extra_show_corner_line", false);
        }
        // Sent on both paths, so whichever screen opens can start the crop activity by its class
        // name.
        intent.putExtra("extra_crop_activity_name", DBCompactImageCropActivity.class.getCanonicalName());
        String previewTarget = data.getPreviewTarget();
        // A target starting with "n" is treated as a router path and pushed through LiteRouter
        // with request code 1000. Any other value, null included, opens CameraActivity directly.
        // For example, "nscan" logs "scan" and is routed, while "" goes to CameraActivity.
        if (previewTarget != null && previewTarget.startsWith("n")) {
            AdapterCore.getLogHandler().d(TAG, "gotoTakePhoto to: %s", previewTarget.substring(1));
            // The noPreLogin flag is added only for extend objects that isUkycScene accepts, that
            // is, urlScene equal to 4.
            if (isUkycScene(data.getExtend())) {
                intent.putExtra("noPreLogin", true);
            }
            // The router takes a Bundle, so the extras gathered on the Intent are passed on
            // through getExtras.
            LiteRouter.get().build(previewTarget).extras(intent.getExtras()).setRequestCode(1000).push(activity);
        } else {
            // Uses mCurrentActivity, which pickImage sets to this same activity before it calls
            // in.
            intent.setClass(mCurrentActivity, CameraActivity.class);
            mCurrentActivity.startActivityForResult(intent, 1000);
        }
    }

    /**
     * Round-trips extend through Gson into a JsonObject and returns true only when it has a
     * urlScene whose integer value is 4. If conversion or lookup throws, the error is logged and
     * the result is false, so a malformed extend never sets noPreLogin.
     */
    public static boolean isUkycScene(Object extend) {
        boolean noPreLogin = false;
        try {
            final JsonObject eg = GsonUtils.fromJson(GsonUtils.toJson(extend), JsonObject.class);
            if (eg.has("urlScene") && 4 == eg.get("urlScene").getAsInt()) {
                noPreLogin = true;
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "isUkycScene parse error: " + e.getMessage());
            return false;
        }
        AdapterCore.getLogHandler().d(TAG, "isUkycScene? " + noPreLogin + ", extend: " + GsonUtils.toJson(extend));
        return noPreLogin;
    }

    /**
     * Resolves a picked document URI to a readable file path and rejects missing or empty files
     * with a toast. It then either routes to the preview page or resolves mResolver with the path.
     * The rejection paths return without resolving mResolver.
     */
    private void previewSelectedFile(Context context, Uri path) {
        // On Android 10 and later, and for Google Drive URIs, the URI is first replaced by the
        // path of the File that uriTOFileApiQ returns. That URI is kept only when the call yields
        // a file.
        if (!SystemUtils.beforeAndroidTen() || FileUtils.isGoogleDriveUri(path)) {
            File file = FileUtils.uriTOFileApiQ(context , path);
            if (file != null) {
                path = Uri.parse(file.getAbsolutePath());
            }
        }
        String filePath = FileUtils.getPath(context, path);
        // Second attempt: if getPath gives nothing, the URI is converted to a File and its
        // absolute path is resolved instead.
        if(TextUtils.isEmpty(filePath)){
            File file = FileUtils.uriTOFileApiQ(context , path);
            if (file != null) {
                filePath = FileUtils.getPath(context, Uri.parse(file.getAbsolutePath()));
            }
        }
        AdapterCore.getLogHandler().d(TAG, "--previewSelectedFile-- " + filePath);
        if (TextUtils.isEmpty(filePath)) {
            ToastData toastData = new ToastData("file not found", "failure");
            ToastUtils.showToast(toastData);
            return;
        }
        // File.length returns 0 both for an empty file and for a file that cannot be read, so this
        // one check rejects both.
        if (new File(filePath).length() <= 0) {
            ToastData toastData = new ToastData("file is not right", "failure");
            ToastUtils.showToast(toastData);
            return;
        }
        // With preview on, the preview page gets from-type 3, the extend JSON, the size limit and
        // the path. onActivityResult handles the 1004 result that the preview sends back.
        if (mSelectorData != null && mSelectorData.needPreview) {
            Bundle extras = new Bundle();
            extras.putInt("extra_from_type", 3);
            extras.putString("extra_extend", GsonUtils.toJson(mSelectorData.extend));
            extras.putInt("extra_file_size_limit", mSelectorData.limitSize);
            extras.putString("extra_file_path", filePath);
            String previewTarget = mSelectorData.previewTarget;
            if (isUkycScene(mSelectorData.extend)) {
                extras.putBoolean("noPreLogin", true);
            }
            LiteRouter.get()
                    .build(previewTarget)
                    .extras(extras)
                    .push((Activity) context);
        } else if (mResolver != null) {
            FileSelectorResult fileSelectorResult = new FileSelectorResult();
            fileSelectorResult.filePath = filePath;
            mResolver.resolve(fileSelectorResult);
        }
    }

    /**
     * Does nothing without selector data. Otherwise it opens ACTION_OPEN_DOCUMENT for openable
     * content of any type, narrowed by EXTRA_MIME_TYPES when fileTypes is given. The 1004 branch
     * of onActivityResult also calls this to reopen the picker.
     */
    private void selectFileInternal() {
        if (mSelectorData == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        String[] fileTypes = mSelectorData.fileTypes;
        if (fileTypes != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, fileTypes);
        }
        try {
            // An AppConfigChanged event of type 4 with extraInfo false is posted before the picker
            // launches. onActivityResult posts the same event when the picker returns.
            AppConfigChanged <Boolean> config = new AppConfigChanged<>(4);
            config.extraInfo = false;
            EventBus.getDefault().post(config);
            mCurrentActivity.startActivityForResult(intent, REQ_SELECT_FILE);
        } catch (ActivityNotFoundException e) {
            AdapterCore.getLogHandler().e(TAG, "FileManager Activity Not Found");
        }
    }

    /**
     * BIO_SUCCESS and BIO_MSG are the extra keys onActivityResult reads from a result that carries
     * result code 1005.
     */
    public final static String BIO_SUCCESS = "success";
    public final static String BIO_MSG = "errorMsg";
    public final static int BIO_VERIFY = 100100500;

    /**
     * Shows a fingerprint prompt and resolves promise with a BioVerifyResult serialized to JSON.
     * The codes are 0 for success with signed info, 1 for cancel, 2 for lock or data change, -2
     * when no fingerprint is enrolled and -3 when the hardware is unavailable. onFailed resolves
     * nothing, so the prompt can be retried. A null activity is logged and the promise is left
     * unresolved.
     */
    public void bioVerify(Activity activity, String title, String originStr, Promise promise) {
        if (activity == null) {
            AdapterCore.getLogHandler().e(TAG,"--bioVerify-- activity is null");
            return;
        }

        new FingerManager.Builder(activity)
                .callback(new FingerprintCallback() {
                    @Override
                    public void log(String log) {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::log "+log);
                    }

                    @Override
                    public void onCancel() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onCancel");
                        BioVerifyResult bioVerifyResult = new BioVerifyResult(1);
                        if(promise != null) {
                            promise.resolve(GsonUtils.toJson(bioVerifyResult));
                        }
                    }

                    @Override
                    public void onFailed() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onFailed");
                    }

                    @Override
                    public void onLock() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onLock");
                        BioVerifyResult bioVerifyResult = new BioVerifyResult(2);
                        if(promise != null) {
                            promise.resolve(GsonUtils.toJson(bioVerifyResult));
                        }
                    }

                    @Override
                    public void onNoneEnrolled() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onNoneEnrolled");
                        BioVerifyResult bioVerifyResult = new BioVerifyResult(-2);
                        if(promise != null) {
                            promise.resolve(GsonUtils.toJson(bioVerifyResult));
                        }
                    }

                    @Override
                    public void onSucceeded() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onSucceeded ");
                        BioVerifyResult bioVerifyResult = new BioVerifyResult(0);
                        BioVerifyResult.VerifyInfo info = new BioVerifyResult.VerifyInfo();
                        // The nonce is drawn from a random value seeded by TrueTimeControl time
                        // rather than the device clock.
                        String nonce = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
                        String userId = SPIManager.get().getService(IUserManager.class).getUserId();
                        // The signed text is the userId and the nonce joined by "_", signed under
                        // the userId key. The info carries the two parts separately, so a verifier
                        // must rebuild the joined text. For example, userId "u1" and nonce "r9"
                        // sign "u1_r9".
                        String plainText = userId + "_" + nonce;
                        info.plainText = userId;
                        info.random = nonce;
                        info.signature = SignUtil.sign(userId, plainText);
                        info.biometricType = "TI";
                        bioVerifyResult.setVerifyInfo(info);
                        if(promise != null) {
                            promise.resolve(GsonUtils.toJson(bioVerifyResult));
                        }
                    }

                    @Override
                    public void onDataChange() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onDataChange");
                        BioVerifyResult bioVerifyResult = new BioVerifyResult(2);
                        if(promise != null) {
                            promise.resolve(GsonUtils.toJson(bioVerifyResult));
                        }
                    }

                    @Override
                    public void onHwUnavailable() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onHwUnavailable");
                        BioVerifyResult bioVerifyResult = new BioVerifyResult(-3);
                        if(promise != null) {
                            promise.resolve(GsonUtils.toJson(bioVerifyResult));
                        }
                    }
                })
                .fingerprintColor(activity.getResources().getColor(R.color.bke_orange))
                .title(title).build();
    }


    public void checkBio(final Activity activity,
                         String scene,
                         String step,
                         String tranId) {
        // The user id is read once, before the prompt. The same value is used for binding and for
        // unbinding on error.
        final String userId = SPIManager.get().getService(IUserManager.class).getUserId();
        // Fingerprint flow that binds biometrics on success and answers through mPromise with a
        // BioData. Cancel, no enrolment and missing hardware all resolve false with the
        // incorrect-touch-id string. Lock resolves false with the lock string, a failed attempt
        // only logs, and a data change goes down the success path.
        new FingerManager.Builder(activity)
                .callback(
                        new FingerprintCallback() {
                            @Override
                            public void log(String s) {
                                // In this flow, prompt log lines are uploaded as tracking events
                                // instead of being written to the log.
                                AdapterCore.getTrackingHandler().uploadEvent(s);
                            }

                            @Override
                            public void onCancel() {
                                AdapterCore.getLogHandler().d(TAG, "FingerManager::onCancel");
                                mPromise.resolve(new BioData(false, activity.getResources().getString(R.string.bke_authen_incorrecttouchid)));
                            }

                            @Override
                            public void onFailed() {
                                AdapterCore.getLogHandler().d(TAG, "FingerManager::onFailed");
                            }

                            @Override
                            public void onLock() {
                                AdapterCore.getLogHandler().d(TAG, "FingerManager::onLock");
                                mPromise.resolve(new BioData(false, activity.getResources().getString(R.string.bke_biometric_lock)));
                            }

                            @Override
                            public void onNoneEnrolled() {
                                AdapterCore.getLogHandler().d(TAG, "FingerManager::onNoneEnrolled");
                                onCancel();
                            }

                            @Override
                            public void onSucceeded() {
                                AdapterCore.getLogHandler().d(TAG, "FingerManager::onSucceeded "+userId);
                                // runOnUiThread lets the loading dialog be shown whichever thread
                                // the callback arrives on. Only BaseActivity hosts get the dialog.
                                if (activity instanceof BaseActivity) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BaseActivity) activity).showLoading();
                                        }
                                    });
                                }
                                // The bind request sends scene, step and tranId from nextStep's
                                // response together with the user id. Each outcome hides the
                                // loading dialog before mPromise is resolved.
                                CommonUserBiz.biometricsBind(scene, step, tranId, userId).subscribe(new BaseRespV2Observer<String>() {
                                    @Override
                                    public void onError(String code, String msg) {
                                        AdapterCore.getLogHandler().d(TAG, "biometricsBind onError:" + code + " msg:" + msg);
                                        if (activity instanceof BaseActivity) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ((BaseActivity) activity).hideLoading();
                                                }
                                            });
                                        }
                                        // When the server rejects the bind, the local bio key
                                        // mapping for this user is removed, and the server message
                                        // is resolved with false.
                                        SignUtil.unBindBioKeyMap(userId);
                                        mPromise.resolve(new BioData(false, msg));
                                    }

                                    @Override
                                    public void onSuccess(String msg) {
                                        AdapterCore.getLogHandler().d(TAG, "biometricsBind onSucceeded:" + msg);
                                        if (activity instanceof BaseActivity) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ((BaseActivity) activity).hideLoading();
                                                }
                                            });
                                        }
                                        mPromise.resolve(new BioData(true, msg));
                                    }
                                });
                            }

                            @Override
                            public void onDataChange() {
                                AdapterCore.getLogHandler().d(TAG, "FingerManager::onDataChange");
                                // A change in enrolled fingerprints is handled as a success, so it
                                // goes through the same bind request.
                                onSucceeded();
                            }

                            @Override
                            public void onHwUnavailable() {
                                AdapterCore.getLogHandler().d(TAG, "FingerManager::onHwUnavailable");
                                onCancel();
                            }
                        })
                .fingerprintColor(activity.getResources().getColor(R.color.bke_orange))
                .build();
    }


    /**
     * Stores promise as mPromise, then decides the next step on the main handler. A response with
     * an rdExtraInfo phone opens the PIN screen with phone, tranId, scene and step. Otherwise the
     * step "TFI_BD" starts checkBio, and any other step only logs a warning. A null activity skips
     * everything, including storing the promise.
     */
    public void nextStep(final Activity activity, final BaseInfoResp resp, PromiseResolver<BioData> promise) {
        AdapterCore.getLogHandler().d(TAG, "nextStep:" + promise);
        if (activity != null) {
            AdapterCore.getLogHandler().d(TAG, "current activity:" + activity.getComponentName().getClassName());
            mPromise = promise;
            HandlerUtils.sMainBkeHandler.post(new Runnable() {
                @Override
                public void run() {

                    if (resp != null && resp.rdExtraInfo != null && !TextUtils.isEmpty(resp.rdExtraInfo.phone)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("phone", resp.rdExtraInfo.phone);
                        bundle.putString("tranId", resp.tranId);
                        bundle.putString("scene", resp.scene);
                        bundle.putString("step", resp.step);
                        if (resp.rdExtraInfo != null) {
                            // pan takes priority; baseAcctNo is used only when pan is empty. If
                            // both are empty, the stored card number is left as it was. For
                            // example, pan "" and baseAcctNo "123" sets "123".
                            String pan = resp.rdExtraInfo.pan;
                            if (!TextUtils.isEmpty(pan)) {
                                CardNumber.setCardNum(pan);
                            } else {
                                String baseAcctNo = resp.rdExtraInfo.baseAcctNo;
                                if (!TextUtils.isEmpty(baseAcctNo)) {
                                    CardNumber.setCardNum(baseAcctNo);
                                }
                            }
                        }
                        // The PIN screen is opened through the router adapter, not for result. Its
                        // outcome comes back through onActivityResult only if that screen returns
                        // result code 1005.
                        AdapterCore.getRouterAdapterHandler().push(activity, "/user/verifypincode", bundle);

                    } else if (resp != null && "TFI_BD".equals(resp.step)) {
                        checkBio(activity, resp.scene, resp.step, resp.tranId);
                    } else {
                        AdapterCore.getLogHandler().w(TAG, "Unknown what can we do in next step:" + (resp != null ? resp.step : null));
                    }
                }
            });
        }
    }

    /**
     * Dispatches activity results in a fixed order. Result code 1005 comes first, whatever the
     * request code, then the document picker, then preview request 1004, then image requests 1003
     * or 1002.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Screens launched through the SDK can report a logical request code in
        // extra_sdk_request_code, which then replaces the system one. For example, a result with
        // request 1000 carrying 1002 is handled as 1002 and reaches cropResult.
        if (data != null && -1 != data.getIntExtra("extra_sdk_request_code", -1)) {
            requestCode = data.getIntExtra("extra_sdk_request_code", -1);
        }
        AdapterCore.getLogHandler().d(TAG, "---onActivityResult--- %s, %s", requestCode, resultCode);
        if (resultCode == 1005) {
            final boolean success = data.getBooleanExtra(BIO_SUCCESS, false);
            String msg = data.getStringExtra(BIO_MSG);
            AdapterCore.getLogHandler().d(TAG, "open bio result:" + success + "   msg:" + msg);
            // A missing BIO_SUCCESS counts as false, and a null or empty message becomes "".
            mPromise.resolve(new BioData(success, TextUtils.isEmpty(msg) ? "" : msg));
            return;
        } else if (requestCode == REQ_SELECT_FILE) {
            // Posts the same config event that was sent before the picker launched, now that the
            // picker has returned.
            AppConfigChanged <Boolean> config = new AppConfigChanged<>(4);
            config.extraInfo = false;
            EventBus.getDefault().post(config);
            // A cancelled pick or a result without a URI returns here without resolving mResolver.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                Uri uri = data.getData();
                previewSelectedFile(mCurrentActivity, uri);
            }
            return;
        } else if (requestCode == 1004) {
            // An OK preview resolves with the path in extra_file_path. Any other result reopens
            // the document picker with the same mSelectorData so the user can choose again.
            if (resultCode == Activity.RESULT_OK) {
                if (mResolver != null) {
                    FileSelectorResult fileSelectorResult = new FileSelectorResult();
                    fileSelectorResult.filePath = data.getStringExtra("extra_file_path");
                    mResolver.resolve(fileSelectorResult);
                }
            } else {
                selectFileInternal();
            }
            return;
        } else if (requestCode == 1003 || requestCode == 1002) {
            // Results that arrive when no image pick is active are ignored, so a stale resolver is
            // never resolved.
            if (mCurrentImagePickerData == null) {
                return;
            }
            cropResult(resultCode, data);
        }
    }

    /**
     * Records the data, activity and resolver that cropResult and gotoTakePhoto rely on, then
     * opens either the camera or the gallery grid. The gallery uses request 1001 and always
     * receives the multi-choice flag, size limit and crop activity. Crop, preview target, extend
     * and the choice cap are sent only when a preview target is set.
     */
    public void pickImage(Activity activity, boolean useCamera, DBImagePickerData data, PromiseResolver<DBImagePickerResult> resolver) {
        mCurrentImagePickerData = data;
        mCurrentActivity = activity;
        mBizLogicCurrentPromiseResolver = resolver;

        if (useCamera) {
            gotoTakePhoto(activity, data, resolver);
        } else {
            Intent intent = new Intent(activity, ImageGridActivity.class);
            if (!TextUtils.isEmpty(data.getPreviewTarget())) {
                intent.putExtra("extra_key_need_crop", data.isAllowCrop());
                intent.putExtra("extra_preview_target", data.getPreviewTarget());
                intent.putExtra("extra_extend", GsonUtils.toJson(data.getExtend()));
                intent.putExtra("extra_key_max_choices_count", DEFAULT_PORA_LIMIT);
            }
            intent.putExtra("extra_key_multiple_choices", data.isAllowMultiple());
            intent.putExtra("extra_image_size_limit", data.getLimitSize());
            intent.putExtra("extra_crop_activity_name", DBCompactImageCropActivity.class.getCanonicalName());
            activity.startActivityForResult(intent, 1001);
        }
    }

    /**
     * Needs both an activity and options. Otherwise resolver is resolved with null at once, and
     * none of the stored fields change.
     */
    public void selectFile(Activity activity, FileSelectorData fileSelectorData, PromiseResolver<FileSelectorResult> resolver) {
        if (activity != null && fileSelectorData != null) {
            mCurrentActivity = activity;
            mSelectorData = fileSelectorData;
            mResolver = resolver;
            selectFileInternal();
        } else {
            resolver.resolve(null);
        }
    }

    /**
     * Resolution value for file selection, serialized with the key "filePath".
     */
    public static class FileSelectorResult {
        @SerializedName("filePath")
        String filePath;
    }

    /**
     * Options parsed from JS. The JSON key "isPreview" fills needPreview, and limitSize is passed
     * to the preview page as extra_file_size_limit. fileTypes becomes EXTRA_MIME_TYPES, and
     * previewTarget is the router path that is pushed when preview is on.
     */
    public static class FileSelectorData {
        @SerializedName("limitSize")
        int limitSize;

        @SerializedName("isPreview")
        boolean needPreview;

        @SerializedName("extend")
        Object extend;

        @SerializedName("previewTarget")
        String previewTarget;

        @SerializedName("fileTypes")
        String[] fileTypes;
    }

    /**
     * Payload for bioVerify. result holds the outcome code, and verifyInfo is set only on success.
     */
    public static class BioVerifyResult {
        @SerializedName("result")
        private int result;
        @SerializedName("verifyInfo")
        private VerifyInfo verifyInfo;

        public BioVerifyResult(int result) {
            this.result = result;
        }

        public void setVerifyInfo(VerifyInfo verifyInfo) {
            this.verifyInfo = verifyInfo;
        }

        /**
         * Signed proof from a successful bioVerify. plainText holds only the user id; random holds
         * the nonce that was joined to it before signing.
         */
        public static class VerifyInfo {
            @SerializedName("biometricType")
            String biometricType;

            @SerializedName("plainText")
            String plainText;

            @SerializedName("random")
            String random;

            @SerializedName("signature")
            String signature;
        }
    }

}
