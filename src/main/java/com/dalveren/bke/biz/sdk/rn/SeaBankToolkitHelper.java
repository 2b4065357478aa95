/*
 * Backs a React Native bridge module with four native flows: taking or picking images, choosing a
 * document through the system picker, fingerprint verification that returns a signed result, and a
 * next-step flow that either routes to PIN verification or binds biometrics on the server.
 * pickImage, selectFile and nextStep store their activity, options and resolver in fields, launch
 * another screen and return. The answer arrives later through onActivityResult, which picks the
 * flow by request code (or result code 1005) and resolves the stored resolver. Each flow holds one
 * pending request, so a second call of the same kind replaces the first resolver. bioVerify and
 * checkBio settle their promises from FingerManager callbacks instead.
 */
package com.dalveren.bke.biz.sdk.rn;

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
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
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
    public static final int                              BIO_VERIFY = 100100500;

    private IReactHost mIReactHost;

    /**
     * Activity that launches the camera and the file picker and receives previews; set by
     * pickImage and selectFile, and read again when their results arrive.
     */
    private Activity                           mCurrentActivity;
    /**
     * Non-null only after pickImage has run; onActivityResult checks it before handing an image
     * result to cropResult.
     */
    private DBImagePickerData                  mCurrentImagePickerData;
    /**
     * Resolver for the pending image request, replaced by each pickImage call and resolved by
     * cropResult.
     */
    private PromiseResolver<DBImagePickerResult> mBizLogicCurrentPromiseResolver;
    /**
     * Resolver for the biometric next-step flow, stored by nextStep and resolved by checkBio
     * callbacks or by a 1005 result in onActivityResult.
     */
    private PromiseResolver<BioData>           mPromise;
    /**
     * Intent extra keys read from a result with result code 1005: the message and the boolean
     * outcome.
     */
    public static final String                 BIO_MSG     = "errorMsg";
    public static final String                 BIO_SUCCESS = "success";

    /**
     * Image cap passed as extra_key_max_choices_count, but only when a preview target is set.
     */
    private static final int DEFAULT_PORA_LIMIT = 3;

    /**
     * Request code for the system document picker; onActivityResult matches it after any
     * extra_sdk_request_code override.
     */
    private static final int REQ_SELECT_FILE = 1003;

    /**
     * Turns an image result into a DBImagePickerResult and resolves the pending image resolver. An
     * OK result with data yields a list holding the single ImageItem from extra_result_items, or
     * an empty list if that extra is missing. Any other outcome still resolves, using the
     * single-argument constructor, so the JS promise is not left hanging. Nothing happens if no
     * resolver is stored.
     */
    private void cropResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            ImageItem item = data.getParcelableExtra("extra_result_items");

            ArrayList<ImageItem> images = new ArrayList<>();
            if (item != null) {
                AdapterCore.getLogHandler().d(TAG, "crop result image path %s", item.path);
                images.add(item);
            }

            DBImagePickerResult result = new DBImagePickerResult(null, images, 0);
            if (mBizLogicCurrentPromiseResolver != null) {
                mBizLogicCurrentPromiseResolver.resolve(result);
            }
        }
        else {
            DBImagePickerResult result = new DBImagePickerResult(0);
            if (mBizLogicCurrentPromiseResolver != null) {
                mBizLogicCurrentPromiseResolver.resolve(result);
            }
        }
    }

    /**
     * Builds the camera intent and launches either a routed page or CameraActivity, both with
     * request code 1000. A null activity resolves the promise with null at once. Without a preview
     * target the camera opens in take-photo-only, gallery-entry mode; with one, both flags are
     * turned off and framing, crop, limit and extend options are added.
     */
    private void gotoTakePhoto(Activity activity,
            DBImagePickerData imagePickerData, PromiseResolver<DBImagePickerResult> promise) {
        if (activity == null) {
            promise.resolve(null);
            return;
        }

        Intent intent = new Intent();
        // The front camera is requested only when devicePosition() returns 1; any other value asks
        // for the default camera.
        intent.putExtra("extra_using_front_camera", imagePickerData.devicePosition() == 1);
        intent.putExtra("extra_gallery_entry", true);
        intent.putExtra("extra_take_photo_only", true);

        // A later putExtra with the same key overwrites the earlier value, which is how a preview
        // target switches both mode flags to false.
        if (!TextUtils.isEmpty(imagePickerData.getPreviewTarget())) {
            ExpandedRectView.RectData rectData = new ExpandedRectView.RectData();
            rectData.hintText = activity.getString(R.string.bke_desc_put_file_in_frame);
            rectData.marginDp = 24;

            // The frame aspect is 330:442, about 0.75 width per unit of height, drawn with a 24 dp
            // margin and the localized hint text.
            rectData.ratioWidth = 330;
            rectData.ratioHeight = 442;

            intent.putExtra("extra_gallery_entry", false);
            intent.putExtra("extra_take_photo_only", false);
            intent.putExtra("extra_rect_data", GsonUtils.toJson(rectData));
            intent.putExtra("extra_key_need_crop", imagePickerData.isAllowCrop());
            intent.putExtra("extra_from_type", 0);
            intent.putExtra("extra_preview_target", imagePickerData.getPreviewTarget());
            intent.putExtra("extra_extend", GsonUtils.toJson(imagePickerData.getExtend()));
            intent.putExtra("extra_key_max_choices_count", DEFAULT_PORA_LIMIT);
            intent.putExtra("extra_key_multiple_choices", imagePickerData.isAllowMultiple());
            intent.putExtra("extra_image_size_limit", imagePickerData.getLimitSize());
            intent.putExtra("extra_show_corner_line", false);
        }
        // Named in both modes, so whichever screen opens next receives DBCompactImageCropActivity
        // as its crop activity.
        intent.putExtra("extra_crop_activity_name", DBCompactImageCropActivity.class.getCanonicalName());

        String previewTarget = imagePickerData.getPreviewTarget();
        // A preview target beginning with "n" is pushed through LiteRouter with this intent's
        // extras, adding noPreLogin when isUkycScene is true. Any other target, including none,
        // starts CameraActivity directly.
        if (previewTarget != null && previewTarget.startsWith("n")) {
            AdapterCore.getLogHandler().d(TAG, "gotoTakePhoto to: %s", previewTarget.substring(1));
            if (isUkycScene(imagePickerData.getExtend())) {
                intent.putExtra("noPreLogin", true);
            }
            LiteRouter.get().build(previewTarget)
                    .extras(intent.getExtras())
                    .setRequestCode(1000)
                    .push(activity);
        }
        else {
            // Uses mCurrentActivity, which pickImage sets to this same activity before calling
            // here.
            intent.setClass(mCurrentActivity, CameraActivity.class);
            mCurrentActivity.startActivityForResult(intent, 1000);
        }
    }

    /**
     * Round-trips extend through JSON so any object shape can be inspected, and returns true only
     * when it has a urlScene member whose integer value is 4. For example {"urlScene":4} gives
     * true, while {"urlScene":3} or {} gives false. Any exception during the parse or the integer
     * read, such as a non-numeric urlScene or a null parse result, is logged and yields false.
     */
    public static boolean isUkycScene(Object extend) {
        boolean isUkyc = false;
        try {
            JsonObject dataJsonString = GsonUtils.fromJson(GsonUtils.toJson(extend), JsonObject.class);
            isUkyc = dataJsonString.has("urlScene") && 4 == dataJsonString.get("urlScene").getAsInt();
        }
        catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "isUkycScene parse error: " + e.getMessage());
            return false;
        }
        AdapterCore.getLogHandler().d(TAG, "isUkycScene? " + isUkyc + ", extend: " + GsonUtils.toJson(extend));
        return isUkyc;
    }

    /**
     * Resolves a picked document URI to a local path, checks that the file has content, and then
     * either opens the configured preview route or resolves mResolver with the path. When
     * SystemUtils.beforeAndroidTen() is false or the URI is a Google Drive URI, the URI is first
     * replaced by the path of the File from uriTOFileApiQ. If getPath still finds nothing, that
     * conversion is tried once more. An empty path or an empty file only shows a toast, so the
     * resolver stays pending.
     */
    private void previewSelectedFile(final Context context, Uri uri) {
        if (!SystemUtils.beforeAndroidTen() || FileUtils.isGoogleDriveUri(uri)) {
            File targetFile = FileUtils.uriTOFileApiQ(context, uri);
            if (targetFile != null) {
                uri = Uri.parse(targetFile.getAbsolutePath());
            }
        }
        String path = FileUtils.getPath(context, uri);
        if (TextUtils.isEmpty(path)) {
            File targetFile = FileUtils.uriTOFileApiQ(context, uri);
            if (targetFile != null) {
                path = FileUtils.getPath(context, Uri.parse(targetFile.getAbsolutePath()));
            }
        }
        AdapterCore.getLogHandler().d(TAG, "--previewSelectedFile-- " + path);
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(new ToastData("file not found", "failure"));
            return;
        }

        File file = new File(path);
        // File.length() returns 0 for a missing file as well as an empty one, so both cases stop
        // here.
        if (file.length() <= 0) {
            ToastUtils.showToast(new ToastData("file is not right", "failure"));
            return;
        }
        // In preview mode the path goes to the preview route with from type 3, the extend JSON and
        // the size limit; mResolver is not resolved here, and the 1004 branch of onActivityResult
        // reads the same extra_file_path key. The cast to Activity holds because onActivityResult
        // passes mCurrentActivity.
        if (mSelectorData != null && mSelectorData.needPreview) {
            Bundle bundle = new Bundle();
            bundle.putInt("extra_from_type", 3);
            bundle.putString("extra_extend", GsonUtils.toJson(mSelectorData.extend));
            bundle.putInt("extra_file_size_limit", mSelectorData.limitSize);
            bundle.putString("extra_file_path", path);
            String previewTarget = mSelectorData.previewTarget;
            if (isUkycScene(mSelectorData.extend)) {
                bundle.putBoolean("noPreLogin", true);
            }
            LiteRouter.get().build(previewTarget)
                    .extras(bundle)
                    .push((Activity) context);
        }
        else {
            if (mResolver != null) {
                FileSelectorResult result = new FileSelectorResult();
                result.filePath = path;
                mResolver.resolve(result);
            }
        }
    }

    /**
     * Opens the system document picker for openable content of any type, narrowed to fileTypes
     * when they are given. It does nothing without stored selector data; because that data is
     * kept, the 1004 branch can reopen the picker with the same options. If no activity can handle
     * the intent, the failure is only logged and mResolver stays pending.
     */
    private void selectFileInternal() {
        if (mSelectorData == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        if (mSelectorData.fileTypes != null) {
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mSelectorData.fileTypes);
        }
        try {
            // The AppConfigChanged(4) event with extraInfo false is posted before launch, and
            // onActivityResult posts the same event when the picker returns.
            AppConfigChanged appConfigChanged = new AppConfigChanged(4);
            appConfigChanged.extraInfo = false;
            EventBus.getDefault().post(appConfigChanged);
            mCurrentActivity.startActivityForResult(intent, REQ_SELECT_FILE);
        }
        catch (ActivityNotFoundException ex) {
            AdapterCore.getLogHandler().e(TAG, "FileManager Activity Not Found");
        }
    }

    /**
     * Entry point for image selection: stores the activity, options and resolver for the later
     * result, then opens the camera flow or ImageGridActivity with request code 1001. In the
     * gallery path the multiple-choice flag, size limit and crop activity are always passed, while
     * crop, preview target, extend and the three-image cap are added only when a preview target is
     * set.
     */
    public void pickImage(Activity activity, boolean fromCamera, DBImagePickerData imagePickerData, PromiseResolver<DBImagePickerResult> promise) {
        mCurrentImagePickerData = imagePickerData;
        mCurrentActivity = activity;
        mBizLogicCurrentPromiseResolver = promise;
        if (fromCamera) {
            gotoTakePhoto(activity, imagePickerData, promise);
        }
        else {
            Intent intent = new Intent(activity, ImageGridActivity.class);
            if (!TextUtils.isEmpty(imagePickerData.getPreviewTarget())) {
                intent.putExtra("extra_key_need_crop", imagePickerData.isAllowCrop());
                intent.putExtra("extra_preview_target", imagePickerData.getPreviewTarget());
                intent.putExtra("extra_extend", GsonUtils.toJson(imagePickerData.getExtend()));
                intent.putExtra("extra_key_max_choices_count", DEFAULT_PORA_LIMIT);
            }
            intent.putExtra("extra_key_multiple_choices", imagePickerData.isAllowMultiple());
            intent.putExtra("extra_image_size_limit", imagePickerData.getLimitSize());
            intent.putExtra("extra_crop_activity_name", DBCompactImageCropActivity.class.getCanonicalName());
            activity.startActivityForResult(intent, 1001);
        }
    }

    /**
     * Shows a fingerprint prompt with the given title and resolves bioPromise with a
     * BioVerifyResult serialized as a JSON string. Codes set here: 0 with verifyInfo on success, 1
     * on cancel, 2 on lock or data change, -2 when none is enrolled, -3 when hardware is
     * unavailable. onFailed only logs, so a failed match does not settle the promise. A null
     * activity logs and returns without resolving.
     */
    public void bioVerify(Activity activity, String title, String desc, final Promise bioPromise) {
        if(activity==null){
            AdapterCore.getLogHandler().e(TAG, "--bioVerify-- activity is null");
            return;
        }
        new FingerManager.Builder(activity)
                .callback(new FingerprintCallback() {
                    @Override
                    public void onFailed() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onFailed");
                    }

                    @Override
                    public void onSucceeded() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onSucceeded ");
                        BioVerifyResult result = new BioVerifyResult(0);
                        BioVerifyResult.VerifyInfo verifyInfo = new BioVerifyResult.VerifyInfo();
                        // The random value is derived from TrueTimeControl's clock, and the signed
                        // text is userId, an underscore, then random, while plainText carries only
                        // userId. For userId "u1" and random "r9" the signature covers "u1_r9" and
                        // the result sends plainText "u1" and random "r9", so the signed string is
                        // recovered by joining the two with an underscore.
                        long timeStamp = TrueTimeControl.currentTimeMillis();
                        String random = EncryptUtils.getRandom(timeStamp);
                        String userId = SPIManager.get().getService(IUserManager.class).getUserId();
                        String plainStr = userId + "_" + random;
                        verifyInfo.plainText = userId;
                        verifyInfo.random = random;
                        verifyInfo.signature = SignUtil.sign(userId, plainStr);
                        verifyInfo.biometricType = "TI";
                        result.setVerifyInfo(verifyInfo);

                        if (bioPromise != null) {
                            bioPromise.resolve(GsonUtils.toJson(result));
                        }
                    }

                    @Override
                    public void onHwUnavailable() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onHwUnavailable");
                        BioVerifyResult result = new BioVerifyResult(-3);
                        if (bioPromise != null) {
                            bioPromise.resolve(GsonUtils.toJson(result));
                        }
                    }

                    @Override
                    public void onNoneEnrolled() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onNoneEnrolled");
                        BioVerifyResult result = new BioVerifyResult(-2);
                        if (bioPromise != null) {
                            bioPromise.resolve(GsonUtils.toJson(result));
                        }
                    }

                    @Override
                    public void onLock() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onLock");
                        BioVerifyResult result = new BioVerifyResult(2);
                        if (bioPromise != null) {
                            bioPromise.resolve(GsonUtils.toJson(result));
                        }
                    }

                    @Override
                    public void onDataChange() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onDataChange");
                        BioVerifyResult result = new BioVerifyResult(2);
                        if (bioPromise != null) {
                            bioPromise.resolve(GsonUtils.toJson(result));
                        }
                    }

                    @Override
                    public void onCancel() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onCancel");
                        BioVerifyResult result = new BioVerifyResult(1);
                        if (bioPromise != null) {
                            bioPromise.resolve(GsonUtils.toJson(result));
                        }
                    }

                    @Override
                    public void log(String s) {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::log " + s);
                    }
                })
                .fingerprintColor(activity.getResources().getColor(R.color.bke_orange))
                .title(title)
                .build();
    }

    /**
     * Prompts for a fingerprint and, on a match, calls CommonUserBiz.biometricsBind with the
     * scene, step, transaction id and current user id, showing loading on a BaseActivity while the
     * request runs. Each outcome except onFailed resolves mPromise, which nextStep stores before
     * posting here, with a BioData: true with the server string on bind success, false with the
     * server message on bind error, and false with a localized message on lock, cancel, missing
     * hardware or no enrolled fingerprint.
     */
    public void checkBio(final Activity activity, final String scene, final String step, final String tranId) {
        final String userId = SPIManager.get().getService(IUserManager.class).getUserId();
        new FingerManager.Builder(activity)
                .callback(new FingerprintCallback() {
                    @Override
                    public void onFailed() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onFailed");
                    }

                    @Override
                    public void onSucceeded() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onSucceeded " + userId);
                        // runOnUiThread puts the loading calls on the main thread, whatever thread
                        // the callback runs on.
                        if (activity instanceof BaseActivity) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ((BaseActivity) activity).showLoading();
                                }
                            });
                        }

                        CommonUserBiz.biometricsBind(scene,
                                step,
                                tranId, userId).subscribe(new BaseRespV2Observer<String>() {
                            @Override
                            public void onError(String errCode, String errMsg) {
                                AdapterCore.getLogHandler().d(TAG, "biometricsBind onError:" + errCode + " msg:" + errMsg);
                                if (activity instanceof BaseActivity) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BaseActivity) activity).hideLoading();
                                        }
                                    });
                                }
                                //认证失败，解除之前的绑定
                                SignUtil.unBindBioKeyMap(userId);
                                mPromise.resolve(new BioData(false, errMsg));
                            }

                            @Override
                            public void onSuccess(String s) {
                                AdapterCore.getLogHandler().d(TAG, "biometricsBind onSucceeded:" + s);
                                if (activity instanceof BaseActivity) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((BaseActivity) activity).hideLoading();
                                        }
                                    });
                                }
                                mPromise.resolve(new BioData(true, s));
                            }
                        });
                    }

                    @Override
                    public void onHwUnavailable() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onHwUnavailable");
                        // Missing hardware and no enrolled fingerprint both delegate to onCancel,
                        // so the caller gets the same incorrect-touch-id message for all three
                        // cases.
                        onCancel();
                    }

                    @Override
                    public void onNoneEnrolled() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onNoneEnrolled");

                        onCancel();
                    }

                    @Override
                    public void onLock() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onLock");
                        mPromise.resolve(new BioData(false, activity.getResources().getString(R.string.bke_biometric_lock)));
                    }

                    @Override
                    public void onDataChange() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onDataChange");

                        // A changed fingerprint set is handled as a match, so it triggers the
                        // server bind exactly like onSucceeded.
                        onSucceeded();
                    }

                    @Override
                    public void onCancel() {
                        AdapterCore.getLogHandler().d(TAG, "FingerManager::onCancel");
                        mPromise.resolve(new BioData(false, activity.getResources().getString(R.string.bke_authen_incorrecttouchid)));
                    }

                    @Override
                    public void log(String s) {
                        // Here the library's log messages are uploaded as tracking events rather
                        // than written through the log handler as in bioVerify.
                        AdapterCore.getTrackingHandler().uploadEvent(s);
                    }
                })
                .fingerprintColor(activity.getResources().getColor(R.color.bke_orange))
                .build();
    }

    /**
     * Stores promise in mPromise and, on the main handler, chooses the next step from baseInfo. A
     * non-empty rdExtraInfo.phone routes to /user/verifypincode with phone, tranId, scene and
     * step, after storing the card number from pan, or from baseAcctNo when pan is empty; this
     * route takes precedence over the step value. Otherwise step TFI_BD starts checkBio. Any other
     * case only logs a warning, and a null activity stores and posts nothing, so the promise stays
     * unresolved in both.
     */
    public void nextStep(final Activity activity, final BaseInfoResp baseInfo, PromiseResolver<BioData> promise) {
        AdapterCore.getLogHandler().d(TAG, "nextStep:" + promise);
        if (activity != null) {
            AdapterCore.getLogHandler().d(TAG, "current activity:" + activity.getComponentName().getClassName());
            mPromise = promise;
            HandlerUtils.sMainBkeHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (baseInfo != null && baseInfo.rdExtraInfo != null && !TextUtils.isEmpty(baseInfo.rdExtraInfo.phone)) {
                        Bundle bundle = new Bundle();

                        bundle.putString("phone", baseInfo.rdExtraInfo.phone);
                        bundle.putString("tranId", baseInfo.tranId);
                        bundle.putString("scene", baseInfo.scene);
                        bundle.putString("step", baseInfo.step);
                        if (baseInfo.rdExtraInfo != null) {
                            String pan = baseInfo.rdExtraInfo.pan;
                            if (!TextUtils.isEmpty(pan)) {
                                CardNumber.setCardNum(pan);
                            }
                            else {
                                String baseAcctNo = baseInfo.rdExtraInfo.baseAcctNo;
                                if (!TextUtils.isEmpty(baseAcctNo)) {
                                    CardNumber.setCardNum(baseAcctNo);
                                }
                            }
                        }
                        AdapterCore.getRouterAdapterHandler().push(activity, "/user/verifypincode", bundle);
                        return;
                    }

                    if (baseInfo != null && "TFI_BD".equals(baseInfo.step)) {
                        //指纹验证
                        checkBio(activity, baseInfo.scene, baseInfo.step, baseInfo.tranId);
                    }
                    else {
                        AdapterCore.getLogHandler().w(TAG, "Unknown what can we do in next step:"
                                + (baseInfo == null ? null : baseInfo.step));
                    }
                }
            });
        }
    }

    /**
     * Resolver for the pending file request, set by selectFile and resolved by previewSelectedFile
     * or by the 1004 result branch.
     */
    PromiseResolver<FileSelectorResult> mResolver;
    /**
     * Options of the current file request, kept after the picker returns so selectFileInternal can
     * reopen it.
     */
    private FileSelectorData mSelectorData;

    /**
     * Gson mapping of the JSON file-selector options: the key isPreview maps to needPreview,
     * fileTypes becomes EXTRA_MIME_TYPES, and limitSize is forwarded as extra_file_size_limit to
     * the preview route.
     */
    public static class FileSelectorData {
        @SerializedName("fileTypes")
        String[] fileTypes;
        @SerializedName("isPreview")
        boolean  needPreview;
        @SerializedName("previewTarget")
        String   previewTarget;
        @SerializedName("extend")
        Object   extend;
        @SerializedName("limitSize")
        int limitSize;
    }

    /**
     * JSON payload returned by bioVerify: a result code, plus verifyInfo only in the success
     * callback, where setVerifyInfo is called.
     */
    public static class BioVerifyResult {
        @SerializedName("result")
        private int result;

        @SerializedName("verifyInfo")
        private VerifyInfo verifyInfo;

        /**
         * Filled by bioVerify's success callback: the user id, the random value, the signature
         * over userId_random, and the fixed type TI.
         */
        public static class VerifyInfo {
            @SerializedName("plainText")
            String plainText;
            @SerializedName("random")
            String random;
            @SerializedName("signature")
            String signature;
            @SerializedName("biometricType")
            String biometricType;
        }

        public BioVerifyResult(int result) {
            this.result = result;
        }

        public void setVerifyInfo(VerifyInfo verifyInfo) {
            this.verifyInfo = verifyInfo;
        }
    }

    /**
     * Result for selectFile, carrying the local path of the chosen or previewed file.
     */
    public static class FileSelectorResult {
        @SerializedName("filePath")
        String filePath;
    }

    /**
     * Entry point for file selection. A null activity or null options resolves null at once;
     * otherwise the activity, options and resolver are stored for onActivityResult and the picker
     * is opened.
     */
    public void selectFile(Activity activity, FileSelectorData fileSelectorData, PromiseResolver<FileSelectorResult> resolver) {
        if (activity == null || fileSelectorData == null) {
            resolver.resolve(null);
            return;
        }

        mCurrentActivity = activity;
        mSelectorData = fileSelectorData;
        mResolver = resolver;
        selectFileInternal();
    }

    public SeaBankToolkitHelper() {
    }

    public SeaBankToolkitHelper(IReactHost reactHost) {
        mIReactHost = reactHost;
    }


    /**
     * Dispatches results to the pending flows. A result code of 1005 is checked before any request
     * code and resolves mPromise from the BIO_SUCCESS and BIO_MSG extras, sending a missing
     * message as an empty string.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int currentReq = requestCode;
        // the request code may be carried in the result extras instead
        if (data != null) {
            // -1 is the default for an absent extra, so only a real extra_sdk_request_code
            // replaces requestCode; for example requestCode 1000 with an extra of 1004 is handled
            // as 1004.
            if (-1 != data.getIntExtra("extra_sdk_request_code", -1)) {
                currentReq = data.getIntExtra("extra_sdk_request_code", -1);
            }
        }

        AdapterCore.getLogHandler().d(TAG, "---onActivityResult--- %s, %s", currentReq, resultCode);
        if (resultCode == 1005) {
            boolean success = data.getBooleanExtra(BIO_SUCCESS, false);
            String errMsg = data.getStringExtra(BIO_MSG);
            AdapterCore.getLogHandler().d(TAG, "open bio result:" + success + "   msg:" + errMsg);
            mPromise.resolve(new BioData(success, TextUtils.isEmpty(errMsg) ? "" : errMsg));
        }
        else if (currentReq == REQ_SELECT_FILE) {
            // This event is posted on every picker result, cancel included. A cancelled pick, or
            // one without a data URI, resolves nothing.
            AppConfigChanged appConfigChanged = new AppConfigChanged(4);
            appConfigChanged.extraInfo = false;
            EventBus.getDefault().post(appConfigChanged);
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    previewSelectedFile(mCurrentActivity, uri);
                }
            }
        }
        else if (currentReq == 1004) {
            // An OK result resolves mResolver with extra_file_path; any other result reopens the
            // document picker with the stored options instead of resolving.
            if (resultCode == Activity.RESULT_OK) {
                if (mResolver != null) {
                    FileSelectorResult result = new FileSelectorResult();
                    result.filePath = data.getStringExtra("extra_file_path");
                    mResolver.resolve(result);
                }
            }
            else {
                selectFileInternal();
            }
        }
        else if (currentReq == 1003 || currentReq == 1002) {
            // image
            if (mCurrentImagePickerData != null) {
                // Image results reach cropResult only after pickImage has stored picker data.
                cropResult(resultCode, data);
            }
        }
    }
}
