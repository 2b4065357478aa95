/*
 * Implements a React Native bridge module, registered under NAME, that JavaScript calls for
 * popups, permission and settings screens, page navigation, encrypted key-value storage, biometric
 * status and binding, session and soft-token data, logging, tracking and image picking. Most
 * bridge methods parse a JSON string argument with Gson or org.json, call an app service, and
 * resolve the Promise with a JSON string. Work that touches views is posted to the UI thread
 * first. Calls share module-level state: one commonDialog, one mLoadingDialog, and a cached
 * biometric verdict in verify with its lastSyncSuccessTime. Activity results, file selection,
 * image picking, biometric verification and the next step of biometric binding go to the helper
 * built by initHelper.
 */
package com.dalveren.bke.biz.sdk.rename.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.j0;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.facebook.shopee.react.bridge.UiThreadUtil;
import com.google.gson.annotations.SerializedName;
import com.google.gson.s;
import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.cer.CerUtils;
import com.dalveren.bke.biz.base.event.BeforeDismiss;
import com.dalveren.bke.biz.base.event.RNToFacialEvent;
import com.dalveren.bke.biz.sdk.cer.CertVerifyUtils;
import com.dalveren.bke.biz.sdk.implement.TrackingHandler;
import com.dalveren.bke.biz.sdk.net.NetErrorUpgradeManager;
import com.dalveren.bke.biz.sdk.rename.helper.SeaBankToolkitHelper;
import com.dalveren.bke.biz.sdk.security.SecurityHelper;
import com.dalveren.bke.biz.sdk.util.ActivityUtil;
import com.dalveren.bke.biz.sdk.util.ConfigUtils;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.base.net.param.resp.BiometricsResp;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.liveness.model.AuroraModelLoader;
import com.dalveren.bke.biz.user.rn.PromiseResolver;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserInfo;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ResultCallBack;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.utils.CipherHelper;
import com.dalveren.bke.lib.biometric.utils.SignUtil;
import com.dalveren.bke.lib.commonui.toast.ToastResponse;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.commonui.widget.PermissionSettingView;
import com.dalveren.bke.lib.compactmodule.rn.ReactPathManager;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.compactmodule.rn.permission.PermissionSettingRequest;
import com.dalveren.bke.lib.compactmodule.router.LiteRouter;
import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.lib.compactmodule.util.LifeCycleUtils;
import com.dalveren.bke.lib.compactmodule.util.LoginUtil;
import com.dalveren.bke.lib.compactmodule.util.ReturnData;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.media.bean.DBImagePickerData;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;
import com.dalveren.bke.lib.toolkit.util.TotpUtils;
import com.dalveren.bke.loguploader.LiveLogManager;
import com.dalveren.navigator.NavigatorResultConverter;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdkv2.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdkv2.bridge.protocol.DataResponse;
import com.dalveren.react.sdkv2.bridge.protocol.ImagePickerResult;
import com.dalveren.react.sdkv2.bridge.protocol.PopupData;
import com.dalveren.react.sdkv2.bridge.protocol.ReactPermissionResponse;
import com.dalveren.react.sdkv2.util.GsonUtil;
import com.dalveren.sdk.ShopeeSDK;
import com.dalveren.sdk.modules.app.userinfo.UserInfo;
import com.dalveren.sdk.modules.app.userinfo.UserInfoModule;
import com.dalveren.web.sdk.bridge.protocol.permissions.RequestPermissionRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several methods check isMatchingReactTag before acting, so a call carrying the tag of a page
 * that is not the current one shows nothing, or resolves as cancelled in the image pickers.
 */
@ReactModule(name = SeaBankToolkitModule.NAME)
public class SeaBankToolkitModule extends ReactBaseActivityResultModule<SeaBankToolkitHelper> {
    public static final String NAME = "GASeaBankKit";
    public static final String NOTIFICATION = "notification";

    /**
     * Sent back to JavaScript as the "action" value when a showPopup dialog closes: 1 for the
     * positive button and DIALOG_NEGATIVE_CODE (0) for the negative one.
     */
    private static final int DIALOG_POSITIVE_CODE = 1;

    public static final int SOFTTOKEN_V1 = 1;
    public static final int SOFTTOKEN_V2 = 2;

    private static final int DIALOG_NEGATIVE_CODE = 0;
    /**
     * filterPhone strips this leading two-character prefix before it checks for the country code.
     */
    private static final String PREFIX_00 = "00";
    /**
     * 5 * 60 * 1000 = 300000 ms. getBiometricStatus starts a background refresh of the cached
     * verdict once the last successful sync is older than this.
     */
    private static final int TIME_INTERNAL = 5 * 60 * 1000;

    /**
     * Prepended to the tag of every line that log() forwards from JavaScript, so those lines can
     * be told apart from native logging.
     */
    public static final String ANDROID_RN_TAG = "[A_RN]";

    /**
     * Values of the "level" field in the log() payload. Any value outside 1 to 4 falls through to
     * verbose, and so does a missing level, because Gson leaves the int at 0.
     */
    private static final int LOG_LEVEL_VERBOSE = 0;
    private static final int LOG_LEVEL_DEBUG = 1;
    private static final int LOG_LEVEL_INFO = 2;
    private static final int LOG_LEVEL_WARN = 3;
    private static final int LOG_LEVEL_ERROR = 4;

    /**
     * The one popup at a time. sureCommonDialog replaces it, and cancelDialog and both button
     * callbacks set it back to null.
     */
    public CommonDialog commonDialog;
    private static final String TAG = "SeaBankToolkitModule";
    /**
     * Maps the permission names JavaScript sends to Android permission strings.
     * "push_notification" maps to the NOTIFICATION marker, not to a manifest permission, and
     * openSystemSetting and checkPNPermission compare against that marker. A name that is not a
     * key looks up as null.
     */
    public static Map<String, String> mPermissionMap = new HashMap<String, String>() {
        {
            put("contact", Manifest.permission.READ_CONTACTS);
            put("calendar", Manifest.permission.WRITE_CALENDAR);
            put("calendar_read", Manifest.permission.READ_CALENDAR);
            put("camera", Manifest.permission.CAMERA);
            put("location", Manifest.permission.ACCESS_FINE_LOCATION);
            put("record_audio", Manifest.permission.RECORD_AUDIO);
            // From API 33 the media permissions are split, so "storage" and "gallery" both resolve
            // to READ_MEDIA_IMAGES there and to WRITE_EXTERNAL_STORAGE on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                put("storage", Manifest.permission.READ_MEDIA_IMAGES);
                put("gallery", Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                put("storage", Manifest.permission.WRITE_EXTERNAL_STORAGE);
                put("gallery", Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            put("push_notification", NOTIFICATION);
        }
    };

    /**
     * Codes written to the "type" field of the getBiometricStatus result: Unknown when hardware or
     * the server check fails, None when the cached verdict is "false", and TouchID otherwise.
     * SDBBiometricTypeFaceID is not written anywhere in this class.
     */
    public interface SDBBiometricType {
        int SDBBiometricTypeNone = -1; // 没有指纹或者指纹不可用
        int SDBBiometricTypeUnknown = -2; // 未知
        int SDBBiometricTypeTouchID = 0; // 指纹
        int SDBBiometricTypeFaceID = 1; // 面容
    }

    public SeaBankToolkitModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public SeaBankToolkitHelper initHelper(IReactHost host) {
        return new SeaBankToolkitHelper(host);
    }

    @ReactMethod
    public void load(String data, boolean isSync) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SeaBankToolkitHelper helper = getHelper();
        if (helper != null) {
            helper.onActivityResult(requestCode, resultCode, data);
        } else {
            SLog.e(TAG, "--onActivityResult-- helper is null");
        }
    }

    @ReactMethod
    public void beforeDismiss() {
        SLog.d(TAG, "beforeDismiss");
        EventBus.getDefault().post(new BeforeDismiss());
    }

    /*
     * 脸部识别核身结果返回
     * */
    @ReactMethod
    public void facialVerifyError(String data, Promise promise) {
        // Posts an RNToFacialEvent with code 1 and the raw string from JavaScript. Parsing that
        // string is left to whoever subscribes to the event.
        SLog.d(TAG, "facialVerifyError:" + data);
        EventBus.getDefault().post(new RNToFacialEvent(1, data));
    }

    /*
     * 退出去sdk
     * */
    @ReactMethod
    public void closeSdk(Promise promise) {
        SLog.d(TAG, "---closeSdk---");
        // The result is computed and resolved before finishAllActivity runs, so it describes the
        // state before closing. It is true when the activity stack is already empty or no main
        // activity is registered.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                try {
                    // A JSON failure is only logged, and finishAllActivity still runs afterwards.
                    jsonObject.put("result", AppManager.getInstance().isActivityStackEmpty() || AppProxy.getInstance().getMainActivity() == null);
                    promise.resolve(jsonObject.toString());
                } catch (Exception e) {
                    SLog.w(TAG, Log.getStackTraceString(e));
                }
                AppManager.getInstance().finishAllActivity();
            }
        });
    }

    /*
     * 弹框操作(统一)
     *
     * */
    @ReactMethod
    public void showPopup(int reactTag, String popUpData, Promise promise) {
        // Resolution of the target activity, the react-tag check and Gson parsing happen on the
        // calling thread. Only building and showing the dialog is posted to the UI thread, through
        // showCommonDialog.
        SLog.d(TAG, "GASeaBankKit showPopup get called,popup data is:" + popUpData);
        Activity currentActivity = getCurrentActivity();
        Activity activity = ActivityUtil.getPopupActivity(currentActivity);
        if (activity == null) {
            SLog.w(TAG, "GASeaBankKit showPopup but activity is null");
            return;
        }
        if (isMatchingReactTag(reactTag)) {
            PopupData data = null;
            try {
                // A parse failure leaves data null. showCommonDialog still runs, sureCommonDialog
                // logs the null and returns, and no new dialog is built.
                data = GsonUtil.GSON.f(popUpData, PopupData.class);
            } catch (Exception e) {
                SLog.w(TAG, "GASeaBankKit showPopup popupData transfer to object error");
                e.printStackTrace();
            }
            showCommonDialog(activity, data, promise);
        } else {
            SLog.w(TAG, "GASeaBankKit showPopup reactTag is not matching,params reactTag is "
                    + reactTag + ", current activity tag is " + getReactTag());
        }
    }

    /**
     * 弹框相关代码
     */
    private void cancelDialog() {
        // The field is cleared even when the dialog was not showing, so the next sureCommonDialog
        // always builds a fresh dialog with the new texts and promise.
        SLog.d(TAG, "GASeaBankKit cancelDialog get called");
        if (commonDialog != null && commonDialog.isShowing()) {
            commonDialog.cancel();
            SLog.d(TAG, "GASeaBankKit common dialog has been canceled");
        }
        commonDialog = null;
    }

    private void gotoNotificationSetting(Activity context) {
        // Both branches use ACTION_APP_NOTIFICATION_SETTINGS. On Android O and later the package
        // goes in EXTRA_APP_PACKAGE. Before O it goes in the "app_package" and "app_uid" extras.
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        // FLAG_ACTIVITY_NEW_TASK is set with setFlags, which replaces any flags the intent already
        // had.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @ReactMethod
    public void openSystemSetting(String permission) {
        SLog.d(TAG, "---openSystemSetting---");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openSystemSetting(getCurrentActivity(), permission);
            }
        });
    }

    public void openSystemSetting(Activity activity, String permission) {
        // A name missing from the map gives null, which never equals NOTIFICATION, so it opens the
        // app details screen. For example, "camera" opens app details and "push_notification"
        // opens the notification settings.
        String s = mPermissionMap.get(permission);
        if (NOTIFICATION.equals(s)) {
            gotoNotificationSetting(activity);
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    @ReactMethod
    public void checkPNPermission(int reactTag, String data, Promise promise) {
        RequestPermissionRequest request = GsonUtil.GSON.f(data, RequestPermissionRequest.class);
        if (getCurrentActivity() != null && request.getPermissionList() != null) {
            ArrayList<Boolean> results = new ArrayList<>(request.getPermissionList().size());
            for (String permission : request.getPermissionList()) {
                // 只检查通知权限
                if (NOTIFICATION.equals(mPermissionMap.get(permission))) {
                    Activity activity = getCurrentActivity();
                    if (new j0(activity).a()) {
                        results.add(Boolean.TRUE);
                        continue;
                    }
                    results.add(Boolean.FALSE);
                }
            }
            DataResponse response = DataResponse.success(new ReactPermissionResponse(results));
            promise.resolve(NavigatorResultConverter.GSON.o(response));
            return;
        }
        // Reached when there is no current activity or the request has no permission list. The
        // response is still a success, with a null list.
        DataResponse response = DataResponse.success(new ReactPermissionResponse(null));
        promise.resolve(NavigatorResultConverter.GSON.o(response));
    }

    @ReactMethod
    public void showPermissionsSetting(int reactTag, String data) {
        SLog.d(TAG, "---showPermissionsSetting---");
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = getCurrentActivity();
                if (activity == null) {
                    return;
                }
                // A plain Dialog with theme 0, filled with a PermissionSettingView bound to the
                // texts and permission lists from the JSON request.
                Dialog dialog = new Dialog(activity, 0);
                PermissionSettingView settingView = new PermissionSettingView(activity);
                PermissionSettingRequest request = GsonUtil.GSON.f(data, PermissionSettingRequest.class);
                settingView.bindData(request.getTitle(), request.getSubTitle(), request.getPermissions(),
                        request.getPermissionEnableTexts(), request.getPermissionEnabledTexts());
                // Any button click closes the dialog. The enabled flag and the permission name
                // passed to the callback are not used here, and no result goes back to JavaScript.
                settingView.setBtnClickCallback(new PermissionSettingView.IBtnClickCallback() {
                    @Override
                    public void btnClick(boolean enabled, String permission) {
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(settingView);
                Window window = dialog.getWindow();
                if (window != null) {
                    // Removing the dim, the padding and the window background, and then setting
                    // MATCH_PARENT in both directions, lets the view draw over the whole screen
                    // with its own background.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(attributes);
                }
                dialog.show();
            }
        });
    }

    /**
     * Building and showing happen in one UI-thread Runnable, so nothing can replace commonDialog
     * between the two steps.
     */
    private void showCommonDialog(Activity activity, PopupData popupData, Promise promise) {
        SLog.d(TAG, "GASeaBankKit showCommonDialog get called");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sureCommonDialog(activity, popupData, promise);
                // When sureCommonDialog returns early, commonDialog still holds whatever was there
                // before, possibly null. An earlier dialog that is already showing is not shown
                // again.
                if (commonDialog != null && !commonDialog.isShowing()) {
                    commonDialog.show();
                }
            }
        });
    }

    private void sureCommonDialog(Activity activity, PopupData popupData, Promise promise) {
        // Validation happens before cancelDialog, so a rejected popup leaves any dialog already on
        // screen in place.
        if (popupData == null) {
            SLog.w(TAG, "GASeaBankKit sureConfirmDialog get called, but popupData object is null");
            return;
        }
        String title = popupData.getTitle();
        String content = popupData.getContent();
        String okText = popupData.getOkText();
        String cancelText = popupData.getCancelText();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
            SLog.w(TAG, "GASeaBankKit sureConfirmDialog get called, but title and content all null");
            return;
        }
        // Only when both button texts are empty is the positive text forced. For example, okText
        // "" and cancelText "" gives a single "OK" button, while okText "" and cancelText "Back"
        // keeps both texts as sent.
        if (TextUtils.isEmpty(okText) && TextUtils.isEmpty(cancelText)) {
            okText = "OK";
        }

        // Only one dialog exists at a time. Any existing dialog is cancelled first, so each popup
        // is built with its own popupData and promise.
        cancelDialog();
        // cancelDialog has just set the field to null, so this branch always runs. The check only
        // documents the expectation that a new dialog is built here.
        if (commonDialog == null) {
            commonDialog = new CommonDialog.Builder(activity)
                    .setNegative(cancelText)
                    .setPositive(okText)
                    .setTitleMsg(title)
                    .setMsg(content).setHasTitle(!TextUtils.isEmpty(title)).build();

            // Each button clears the dialog first and then resolves the promise of this popup with
            // {"action":0} or {"action":1}. A popup that is replaced before a click never receives
            // a click on its own callback.
            commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    cancelDialog();
                    JSONObject item = new JSONObject();
                    try {
                        item.put("action", DIALOG_NEGATIVE_CODE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (promise != null) {
                        promise.resolve(item.toString());
                    }
                }

                @Override
                public void positiveButtonClick() {
                    cancelDialog();
                    JSONObject item = new JSONObject();
                    try {
                        item.put("action", DIALOG_POSITIVE_CODE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (promise != null) {
                        promise.resolve(item.toString());
                    }
                }
            });
            SLog.d(TAG, "GASeaBankKit sureCommonDialog get called, common dialog has been built");
        }
    }

    /*
     * 关闭设备截屏和录屏
     */
    @ReactMethod
    public void banScreen(Promise promise) {
        final Activity activity = getCurrentActivity();
        // A null or destroyed activity is skipped, so the call does nothing then. FLAG_SECURE must
        // be set on the UI thread through the window of that activity.
        SLog.d(TAG, "banScreen:" + activity);
        // The flag applies only to the window of this activity. Other activities opened later need
        // their own banScreen call.
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                }
            });
        }
    }

    @ReactMethod
    public void unbanScreen(Promise promise) {
        final Activity activity = getCurrentActivity();
        // The inverse of banScreen. It clears FLAG_SECURE on the window of the current activity
        // only, with the same skip for a null or destroyed activity.
        SLog.d(TAG, "unbanScreen:" + activity);
        if (activity != null && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            });
        }
    }

    @ReactMethod
    public void isPageExists(int reactTag, Promise promise) {
        SLog.d(TAG, "---isPageExists---");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // "exists" comes from isMatchingReactTag, while "visible" requires the tag to
                // equal getReactTag() exactly. The two checks can give different answers for the
                // same tag.
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("exists", isMatchingReactTag(reactTag));
                    jsonObject.put("visible", reactTag == getReactTag());
                } catch (JSONException e) {
                    SLog.w(TAG, Log.getStackTraceString(e));
                }

                promise.resolve(jsonObject.toString());
            }
        });
    }

    /**
     * Gson fills this from a payload such as {"pages":["rn/a","n/b"]}. Gson creates an ArrayList
     * for a List field, which innerOpenPage needs because it removes entries in place.
     */
    public class OpenPageData {
        List<String> pages;
    }

    @ReactMethod
    public void openPage(String data) {
        SLog.d(TAG, "---openPage---");
        // Parsing and opening both run on the UI thread. A null payload, or one without "pages",
        // opens nothing and registers no callback.
        ThreadUtils.runOnUiThread(() -> {
            OpenPageData openPageData = GsonUtil.GSON.f(data, OpenPageData.class);
            if (openPageData == null || openPageData.pages == null) {
                return;
            }
            innerOpenPage(openPageData.pages);
        });
    }

    /**
     * Consumes pages from the front of the list, removing each entry in place, so the list must be
     * mutable; the same list object is handed to the lifecycle callback for the next round.
     * Entries without an "rn/" or "n/" prefix are dropped. Example: ["a","rn/x","b"] drops "a"
     * and pushes "rn/x". When the next activity is created, "b" is dropped, the list is empty and
     * the callback is unregistered.
     */
    private void innerOpenPage(List<String> pages) {
        // With no current activity, the method returns before touching the list, so no entries are
        // consumed.
        if (getCurrentActivity() == null) {
            return;
        }

        String page = null;
        Iterator<String> it = pages.iterator();
        while (it.hasNext()) {
            page = it.next();
            SLog.d(TAG, "---openPage---%s", page);

            //native 页面只能采用push，需要等每个页面push后，在push剩下的页面
            if (page.startsWith("rn/")
                    || page.startsWith("n/")) {
                it.remove();
                break;
            }

            it.remove();
            page = null;
        }

        if (TextUtils.isEmpty(page)) {
            SLog.d(TAG, "no page need to open");
            // Unregistering ends the chain of page pushes that began with the first push.
            if (getCurrentActivity() != null) {
                LifeCycleUtils.unregister(getCurrentActivity().getApplication());
            }
            return;
        }

        // The push starts the next activity. The callback registered right after it runs
        // innerOpenPage again when that activity is created, so pages open one at a time in list
        // order.
        AdapterCore.getRouterAdapterHandler().push(getCurrentActivity(), page);
        LifeCycleUtils.register(getCurrentActivity().getApplication(), new LifeCycleUtils.ILifeCycleCallback() {
            @Override
            public void onCrateCallback(Activity activity) {
                if (activity.getIntent() != null) {
                    Bundle bundle = activity.getIntent().getExtras();
                    String bundleString = bundle != null ? bundle.toString() : "";
                    SLog.d(TAG, "onCrateCallback %s, %s", activity.getClass().getSimpleName(), bundleString);
                }

                innerOpenPage(pages);
            }
        });
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void setSync(String key, String value) {
        SLog.d(TAG, "call setSync(" + key + ", " + value + ")");
        ProviderHelper.saveRnDataWithEncrypt(key, value);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getSync(String key) {
        String rlt = ProviderHelper.getRnDataWithDecrypt(key);
        SLog.d(TAG, "call getSync(" + key + ") rlt is " + rlt);
        return TextUtils.isEmpty(rlt) ? null : rlt;
    }

    @ReactMethod
    public void get(String key, Promise promise) {
        String rlt = ProviderHelper.getRnDataWithDecrypt(key);
        SLog.d(TAG, "call get(" + key + ") rlt is " + rlt);
        promise.resolve(TextUtils.isEmpty(rlt) ? null : rlt);
    }

    @ReactMethod
    public void set(String key, String value) {
        SLog.d(TAG, "call set(" + key + ", " + value + ")");
        ProviderHelper.saveRnDataWithEncrypt(key, value);
    }

    /**
     * 生物识别
     */
    @ReactMethod
    public void checkBio(String transformText, Promise promise) {
        // Expects {"transformText":...,"titleText":...}. A missing field becomes "" through
        // optString. Text that is not JSON rejects the promise. Otherwise the helper shows the
        // prompt and resolves the promise.
        Activity activity = getCurrentActivity();
        try {
            JSONObject jsonObject = new JSONObject(transformText);
            String finalText = jsonObject.optString("transformText");
            String titleText = jsonObject.optString("titleText");
            getHelper().bioVerify(activity, finalText, titleText, promise);
        } catch (JSONException e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    /*
     * 获取当前指纹状态，是否开启，是否叠加了
     * */
    @ReactMethod
    public void getBiometricStatus(Promise promise) {
        SLog.d(TAG, "getBiometricStatus");
        JSONObject itemJson = new JSONObject();
        // A finger status of -2 is treated as no hardware support. Elsewhere in this class any
        // status other than -1 counts as enrolled.
        boolean deviceNotSupport = (FingerManager.getFingerStatus(AppProxy.getInstance().getContext()) == -2);
        try {
            if (deviceNotSupport) {
                SLog.d(TAG, "biometrics can not be use because cannot support by hardware");
                itemJson.put("enable", false);
                itemJson.put("type", SDBBiometricType.SDBBiometricTypeUnknown);
                itemJson.put("encroll", false);
                promise.resolve(itemJson.toString());
                return;
            }

            // An empty verify means no sync has succeeded yet. The caller then waits for the
            // network answer instead of reading a cached verdict.
            if (TextUtils.isEmpty(verify)) {
                syncStatus(itemJson, promise);
            } else {
                SLog.d(TAG, "get resultStatus:" + verify);
                resultStatus(itemJson, promise);
                // For example, with the last successful sync at time 0 and a call at 301000 ms,
                // 301000 > 300000, so the cached answer is resolved at once and a background
                // syncStatus() refreshes verify.
                if (System.currentTimeMillis() - lastSyncSuccessTime > TIME_INTERNAL) {
                    syncStatus();
                }
            }
        } catch (JSONException e) {
            SLog.d(TAG, "getBiometricStatus JSONException:", e);
            promise.resolve(itemJson.toString());
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void checkClientCert(Promise promise) {
        SLog.d(TAG, "checkClientCert ~ ");
        String clientCerPath = CertVerifyUtils.getSdkUseClientCer();
        boolean isValid;

        if (!clientCerPath.startsWith("cer/")) {
            isValid = CerManager.get().checkCertifateDuration(
                    CerManager.get().getCdnCertificate(new File(CerUtils.getCerFilePath())));
        } else {
            isValid = CerManager.get().checkCertifateDuration(
                    CerManager.get().getInternalCertificate(clientCerPath));
        }

        s json = new s();
        json.p(isValid, "isValid");
        promise.resolve(json.toString());
    }

    @ReactMethod
    public void startSSLRepair(Promise promise) {
        SLog.d(TAG, "startSSLRepair ~ ");
        Activity activity = getCurrentActivity();
        NetErrorUpgradeManager.get().startSSLRepair(activity);
    }

    @ReactMethod
    public void getDeviceRisk(Promise promise) {
        // The boolean from checkRisk is passed through unchanged under the result key, and a JSON
        // error still resolves with whatever the object holds.
        boolean checkRisk = SecurityHelper.getInstance().checkRisk();
        SLog.d(TAG, "call function getDeviceRisk:" + checkRisk);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isSafe", checkRisk);
        } catch (JSONException e) {
            SLog.w(TAG, Log.getStackTraceString(e));
        }
        promise.resolve(jsonObject.toString());
    }

    /**
     * Background refresh with no promise. Its only lasting effect is an update of verify and
     * lastSyncSuccessTime on success.
     */
    private void syncStatus() throws JSONException {
        syncStatus(null, null);
    }

    /**
     * Every branch checks itemJson and promise before it resolves, so the same observer serves
     * both a waiting JavaScript call and the background refresh.
     */
    private void syncStatus(final JSONObject itemJson, final Promise promise) throws JSONException {
        CommonUserBiz.biometricsVerify()
                .subscribe(new BaseRespV2Observer<BiometricsResp>() {
                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        SLog.d(TAG, "onError:" + code, " msg:" + msg);
                        try {
                            if (itemJson == null || promise == null) {
                                return;
                            }
                            itemJson.put("enable", false);
                            itemJson.put("type", SDBBiometricType.SDBBiometricTypeUnknown);
                            // Errors report biometrics as disabled with type Unknown, but still
                            // report enrolment from the local finger status.
                            itemJson.put("encroll", FingerManager.getFingerStatus(AppProxy.getInstance().getContext()) != -1);
                            promise.resolve(itemJson.toString());
                        } catch (JSONException e) {
                            if (itemJson == null) {
                                return;
                            }
                            if (promise == null) {
                                return;
                            }
                            promise.resolve(itemJson.toString());
                        }
                    }

                    @Override
                    public void onSuccess(BiometricsResp biometricsResp) {
                        try {
                            if (biometricsResp == null) {
                                SLog.d(TAG, "biometricsVerify success but biometricsResp is null");
                                if (itemJson == null || promise == null) {
                                    return;
                                }
                                itemJson.put("enable", false);
                                itemJson.put("type", SDBBiometricType.SDBBiometricTypeUnknown);
                                itemJson.put("encroll", FingerManager.getFingerStatus(AppProxy.getInstance().getContext()) != -1);
                                promise.resolve(itemJson.toString());
                            } else {
                                SLog.d(TAG, "set resultStatus:" + biometricsResp.verify);
                                // The cache is updated before the null check, so a background
                                // refresh also resets the five-minute window.
                                lastSyncSuccessTime = System.currentTimeMillis();
                                verify = String.valueOf(biometricsResp.verify);
                                if (itemJson == null || promise == null) {
                                    return;
                                }
                                resultStatus(itemJson, promise);
                            }
                        } catch (JSONException e) {
                            SLog.d(TAG, "biometricsVerify success, but parsing JSONException:", e);
                            if (itemJson == null || promise == null) {
                                return;
                            }
                            promise.resolve(itemJson.toString());
                        }
                    }
                });
    }

    /**
     * Only the exact string "false" counts as a negative server verdict. Any other cached value
     * goes on to the local key check.
     */
    private void resultStatus(JSONObject itemJson, Promise promise) throws JSONException {
        if (TextUtils.equals("false", verify)) {
            SLog.d(TAG, "biometricsVerify success but device is not in whitelist");
            itemJson.put("enable", false);
            itemJson.put("type", SDBBiometricType.SDBBiometricTypeNone);
            itemJson.put("encroll", FingerManager.getFingerStatus(AppProxy.getInstance().getContext()) != -1);
        } else {
            String uid = SPIManager.get().getService(IUserManager.class).getUserId();
            //专门开启关闭生物识别标志位
            Map<?, ?> userKeyMap = SignUtil.getBioKeyMap(uid);
            // Biometrics count as turned on for the user only when the key map stored for their
            // uid contains an "RSAPrivateKey" entry.
            boolean hasBioKey = userKeyMap != null && userKeyMap.containsKey("RSAPrivateKey");
            SLog.d(TAG, "biometricsVerify success enable " + hasBioKey);
            boolean encroll = FingerManager.getFingerStatus(AppProxy.getInstance().getContext()) != -1;
            // When no finger is enrolled, the stored key map for the user is removed, so "enable"
            // stays false even after enrolment returns, until binding runs again.
            if (!encroll) {
                SignUtil.unBindBioKeyMap(uid);
            }
            itemJson.put("enable", encroll && hasBioKey);
            itemJson.put("type", SDBBiometricType.SDBBiometricTypeTouchID);
            itemJson.put("encroll", encroll);
        }
        promise.resolve(itemJson.toString());
    }

    /**
     * Holds String.valueOf of the server verdict. It is "" until the first successful sync and is
     * never reset in this class.
     */
    private String verify = "";
    /**
     * Time in ms of the last successful sync. It starts at 0, so the first cached read with a
     * non-empty verdict would always trigger a refresh.
     */
    private long lastSyncSuccessTime = 0;

    @ReactMethod
    public void changeBiometricStatus(String data, Promise promise) {
        SLog.d(TAG, "changeBiometricStatus:" + data);
        Activity activity = getCurrentActivity();
        // The loading dialog is hidden on every exit path below, including the success callback
        // before the helper takes over.
        showLoading(activity);
        final JSONObject result = new JSONObject();
        IUserManager iUserManager = SPIManager.get().getService(IUserManager.class);
        final String uid = iUserManager.getUserId();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // getBoolean throws when "enable" is missing or not a boolean, which takes the outer
            // catch and rejects the promise.
            boolean enable = jsonObject.getBoolean("enable");
            if (enable) {
                CommonUserBiz.biometricsBindStart("ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN",
                                "BE",
                                "",
                                "TOUCH_ID")
                        .subscribe(new BaseRespV2Observer<BaseInfoResp>() {
                            @Override
                            public void onSuccess(BaseInfoResp response) {
                                SLog.d(TAG, "biometricsBind onSucceeded tranId:" + response.tranId + " step:" + response.step + " scene:" + response.scene + " rdExtraInfo:" + response.rdExtraInfo);
                                hideLoading(activity);
                                // On success the helper continues the binding flow and resolves
                                // the promise itself. This method resolves nothing on that path.
                                getHelper().nextStep(activity, response, new PromiseResolver<>(promise));
                            }

                            @Override
                            public void onError(String code, String msg) {
                                hideLoading(activity);
                                SLog.d(TAG, "biometricsBind onError:" + code + " msg:" + msg);
                                try {
                                    result.put("success", false);
                                    result.put("errorMsg", msg);
                                    // A failed bind start also removes any stored key map for the
                                    // user, so getBiometricStatus reports "enable" false
                                    // afterwards.
                                    SignUtil.unBindBioKeyMap(uid);
                                } catch (JSONException e) {
                                    SLog.w(TAG, Log.getStackTraceString(e));
                                }
                                promise.resolve(result.toString());
                            }
                        });
            } else {
                hideLoading(activity);
                // Disabling needs no server call: the key map is removed, success is resolved with
                // "Unbind", and only then is the cipher key deleted.
                SignUtil.unBindBioKeyMap(uid);
                try {
                    result.put("success", true);
                    result.put("errorMsg", "Unbind");
                    promise.resolve(result.toString());
                    new CipherHelper().deleteKey();
                } catch (Exception e) {
                    SLog.w(TAG, Log.getStackTraceString(e));
                }
            }
        } catch (JSONException e) {
            SLog.w(TAG, Log.getStackTraceString(e));
            hideLoading(activity);
            promise.reject(e);
        }
    }

    /**
     * Any loading dialog still showing is dismissed and replaced, so at most one is on screen. A
     * null activity skips the whole call.
     */
    public void showLoading(Activity context) {
        if (context == null) {
            SLog.w(TAG, "BiometricModule showLoading but activity is null");
            return;
        }
        SLog.d(TAG, "BiometricModule showLoading");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dimiss();
                }
                mLoadingDialog = new LoadingDialog(context);
                mLoadingDialog.show();
            }
        });

    }

    /**
     * Shared by showLoading and hideLoading and only read or written inside UI-thread Runnables.
     */
    private LoadingDialog mLoadingDialog;

    public void hideLoading(Activity context) {
        if (context == null) {
            SLog.w(TAG, "BiometricModule hideLoading but activity is null");
            return;
        }
        SLog.d(TAG, "BiometricModule hideLoading");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is cleared only when the dialog was showing. A dialog that was never
                // shown stays in the field until showLoading replaces it.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dimiss();
                    mLoadingDialog = null;
                }
            }
        });
    }

    @ReactMethod
    public void getSofttoken(Promise promise) {
        IUserManager iUserManager = SPIManager.get().getService(IUserManager.class);
        String userId = iUserManager.getUserId();
        // Only the length of the user id is logged. An empty or null id resolves "" without
        // reading any token.
        SLog.d(TAG, "getSofttoken:" + (userId != null ? userId.length() : 0));
        if (!TextUtils.isEmpty(userId)) {
            promise.resolve(SoftTokenUtil.getSofttoken(userId));
        } else {
            promise.resolve("");
        }
    }

    @ReactMethod
    public void isLoggedIn(Promise promise) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Any Throwable, including a missing user-manager service, resolves "{}" instead of a
            // status object.
            boolean isLogin = SPIManager.get().getService(IUserManager.class).isLogin();
            jsonObject.put("status", isLogin);
            promise.resolve(jsonObject.toString());
        } catch (Throwable e) {
            SLog.d(TAG, "call hasPassword Exception:", e);
            promise.resolve("{}");
        }
    }

    @ReactMethod
    public void hasPassword(Promise promise) {
        isLoggedIn(promise);
    }

    /**
     * 强制刷新用户信息后返回 userSession
     */
    @ReactMethod
    public void forceUpdateUserSession(Promise promise) {
        SPIManager.get().getService(IUserManager.class).forceRequestUpdate(new ResultCallBack<IUserInfo>() {
            @Override
            public void onFail(String code, String errorMsg) {
                SLog.e(TAG, "forceUpdateUserSession onFail code:" + code + " errorMsg:" + errorMsg);
                int errorCode;
                try {
                    // The failure code is passed on as a number when it parses. For example, "403"
                    // becomes 403, while "E01" or null becomes -1.
                    errorCode = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    SLog.d(TAG, "METHOD_GET code:" + code + " NumberFormatException:", e);
                    errorCode = -1;
                }
                ReturnData returnData = new ReturnData(errorCode, errorMsg);
                promise.resolve(NavigatorResultConverter.GSON.o(returnData));
            }

            @Override
            public void onSuccess(IUserInfo userInfo) {
                SLog.d(TAG, "forceUpdateUserSession - forceRequestUpdate - getCurrentUserInfo onSuccess, User has been saved during the process~");
                // On success the refreshed user is already stored, so getUserSession reads it back
                // and resolves the same shape as a direct call.
                getUserSession(promise);
            }
        });
    }

    /**
     * token 信息等通过此方法获取
     */
    @ReactMethod
    public void getUserSession(Promise promise) {
        IUserManager iUserManager = SPIManager.get().getService(IUserManager.class);
        IUserInfo userInfo = iUserManager.getUserInfo();
        UserInfoModule userInfoModule = ShopeeSDK.get().userInfoModule;
        // The profile from the SDK user-info module is used when it exists. Its phone is
        // normalised through filterPhone, while the fallback from the user manager is used as
        // stored.
        UserInfo shopeeProfile = userInfoModule != null ? ShopeeSDK.get().userInfoModule.getUserInfo() : null;

        String shopeeUid;
        String shopeePhone;
        if (shopeeProfile != null) {
            shopeeUid = String.valueOf(shopeeProfile.userId);
            shopeePhone = filterPhone(shopeeProfile.phone);
        } else {
            shopeeUid = iUserManager.getShopeeUserInfo().getUserId();
            shopeePhone = iUserManager.getShopeeUserInfo().getPhone();
        }

        // The user info is serialized with Gson, and extra fields are added on top. A key that is
        // already present, such as "phone", is overwritten by the put.
        String rlt = GsonUtil.GSON.o(userInfo);
        JSONObject userInfoJson = null;
        try {
            JSONObject jsonObject = new JSONObject(rlt);
            jsonObject.put("userid", iUserManager.getToken());
            jsonObject.put("uid", iUserManager.getUserId());
            jsonObject.put("newD", iUserManager.getNewD());
            jsonObject.put("phone", iUserManager.getPhoneNo());

            jsonObject.put("cyCode", AdapterCore.getAppEnvHandler().getCyCode());

            // Shopee related account information
            jsonObject.put("shopeePhone", shopeePhone);
            jsonObject.put("shopeeCyCode", AdapterCore.getAppEnvHandler().getCyCode());
            jsonObject.put("shopeeUid", shopeeUid);
            jsonObject.put("entryPointId", iUserManager.getEntryPointId());
            userInfoJson = jsonObject;
        } catch (JSONException e) {
            SLog.w(TAG, "getUserSession to RN:" + Log.getStackTraceString(e));
        }
        String resultValue;
        if (userInfoJson != null && userInfoJson.has("userid")) {
            SLog.d(TAG, "getUserSession to RN");
            resultValue = userInfoJson.toString();
        } else {
            // This fallback runs only when the JSON step failed. It cuts the final "}" and appends
            // each field. For example, {"a":1} becomes {"a":1,"userid":"T"} and then
            // {"a":1,"userid":"T","newD":"N"}.
            String userid = ",\"userid\":\"" + iUserManager.getToken() + "\"}";
            rlt = rlt.substring(0, rlt.length() - 1) + userid;
            String newD = ",\"newD\":\"" + iUserManager.getNewD() + "\"}";
            rlt = rlt.substring(0, rlt.length() - 1) + newD;
            SLog.d(TAG, "getUserSession to RN");
            resultValue = rlt;
        }

        promise.resolve(resultValue);
    }

    /**
     * 获取Shopee用户数据
     */
    @ReactMethod
    public void getShopeeUserSession(Promise promise) {
        SLog.d(TAG, "SeaBankToolkitModule getShopeeUserSession");

        // Only the account info stored in the user manager is read here, never the SDK module. The
        // country code is the current app environment's one.
        ShopeeUserInfo userInfo = SPIManager.get().getService(IUserManager.class).getShopeeUserInfo();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopeePhone", userInfo.getPhone());
            jsonObject.put("shopeeCyCode", AdapterCore.getAppEnvHandler().getCyCode());
            jsonObject.put("shopeeUserName", userInfo.getUserName());
            jsonObject.put("shopeeEmail", userInfo.getEmail());
            jsonObject.put("shopeeAvatarURLString", userInfo.getAvatar());
            jsonObject.put("shopeeStatus", userInfo.getStatus().getValue());
            jsonObject.put("shopeeUserID", userInfo.getUserId());
        } catch (JSONException e) {
            SLog.e(TAG, "--getShopeeUserSession--", e);
        }
        promise.resolve(jsonObject.toString());
    }

    /**
     * For example, with cyCode "44", "00447123" loses "00" to give "447123" and is kept, while
     * "7123" becomes "447123". Null or empty input is returned unchanged.
     */
    private String filterPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        if (phone.startsWith(PREFIX_00)) {
            phone = phone.substring(2);
        }
        String cyCode = AdapterCore.getAppEnvHandler().getCyCode();
        if (!phone.startsWith(cyCode)) {
            phone = cyCode + phone;
        }
        return phone;
    }

    /**
     * 透传log
     * 没有promise
     */
    @ReactMethod
    public void log(String param) {
        // A log call has no promise. Empty input, or an entry with an empty "info", is dropped.
        if (TextUtils.isEmpty(param)) {
            return;
        }

        LogEntry entry = GsonUtil.GSON.f(param, LogEntry.class);
        if (TextUtils.isEmpty(LogEntry.getMessage(entry))) {
            return;
        }

        // Levels 1 to 4 map to debug, info, warn and error. 0 and every other value go to verbose.
        switch (LogEntry.getLevel(entry)) {
            case LOG_LEVEL_DEBUG: {
                SLog.d(ANDROID_RN_TAG + LogEntry.getTag(entry), LogEntry.getMessage(entry));
                break;
            }
            case LOG_LEVEL_INFO: {
                SLog.i(ANDROID_RN_TAG + LogEntry.getTag(entry), LogEntry.getMessage(entry));
                break;
            }
            case LOG_LEVEL_WARN: {
                SLog.w(ANDROID_RN_TAG + LogEntry.getTag(entry), LogEntry.getMessage(entry));
                break;
            }
            case LOG_LEVEL_ERROR: {
                SLog.e(ANDROID_RN_TAG + LogEntry.getTag(entry), LogEntry.getMessage(entry));
                break;
            }
            case LOG_LEVEL_VERBOSE:
            default: {
                SLog.v(ANDROID_RN_TAG + LogEntry.getTag(entry), LogEntry.getMessage(entry));
                break;
            }
        }
    }

    @ReactMethod
    public void logUpload(String param) {
        if (TextUtils.isEmpty(param)) {
            SLog.w(TAG, "RN call logUpload with empty content~, will return");
            return;
        }

        LogUploadData logUploadData = GsonUtil.GSON.f(param, LogUploadData.class);
        if (TextUtils.isEmpty(LogUploadData.getSceneKey(logUploadData))) {
            SLog.w(TAG, "RN call logUpload(" + param + ") no sceneKey~, will return");
            return;
        }

        LiveLogManager.triggeredScene(LogUploadData.getSceneKey(logUploadData));
    }

    /**
     * Gson target for {"key":...,"extend":...}. Only the key is read in this class.
     */
    public class LogUploadData {
        @SerializedName("key")
        private String sceneKey;
        @SerializedName("extend")
        private String extend;

        public static String getSceneKey(LogUploadData logUploadData) {
            return logUploadData.sceneKey;
        }
    }

    /**
     * Gson target for {"level":int,"tag":...,"info":...}. The JSON "info" field fills message.
     */
    public class LogEntry {
        @SerializedName("level")
        private int level;
        @SerializedName("tag")
        private String tag;
        @SerializedName("info")
        private String message;

        public static String getMessage(LogEntry logEntry) {
            return logEntry.message;
        }

        public static int getLevel(LogEntry logEntry) {
            return logEntry.level;
        }

        public static String getTag(LogEntry logEntry) {
            return logEntry.tag;
        }
    }

    @ReactMethod
    public void saveSeed(String param, Promise promise) {
        SLog.d(TAG, "saveSeed");
        // Resolves true only when a non-empty seed and uid were both sent and stored. Empty input,
        // a missing field or text that is not JSON resolves false.
        if (TextUtils.isEmpty(param)) {
            promise.resolve(false);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(param);
                String seed = jsonObject.optString("seed");
                String uid = jsonObject.optString("uid");
                if (!TextUtils.isEmpty(seed) && !TextUtils.isEmpty(uid)) {
                    // The sent seed is converted by SoftTokenUtil before storage. getAuthenData is
                    // the only method in this module that calls setSofttokenSeedKey.
                    String encodeSeed = SoftTokenUtil.getDecodeSeedWithSeedKey(seed);
                    SoftTokenUtil.setSofttokenSeed(uid, encodeSeed);
                    promise.resolve(true);
                } else {
                    promise.resolve(false);
                }
            } catch (JSONException e) {
                SLog.w(TAG, "saveSeed is throw: " + e);
                promise.resolve(false);
            }
        }
    }

    @ReactMethod
    public void getAuthenData(String param, Promise promise) {
        SLog.d(TAG, "getAuthenData: " + param);
        // "{}" is resolved for empty input, a missing uid or any exception during building, so
        // JavaScript always gets a JSON object.
        String resultData = "{}";
        if (TextUtils.isEmpty(param)) {
            promise.resolve(resultData);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(param);
                String uid = jsonObject.optString("uid");
                if (!TextUtils.isEmpty(uid)) {
                    //获取设备上缓存的seed
                    String seed;
                    seed = SoftTokenUtil.getSofttokenSeed(uid);

                    //初始化获取num
                    String key = EncryptUtils.generateKey();
                    String seedKey = EncryptUtils.generateKey();
                    SoftTokenUtil.setSofttokenSeedKey(seedKey);

                    String softtoken = "";

                    // One time reading feeds both the random value and the TOTP period, so they
                    // refer to the same instant.
                    long totalMillis = TrueTimeControl.currentTimeMillis();
                    String num = EncryptUtils.getRandom(totalMillis);
                    if (!TextUtils.isEmpty(seed)) {
                        long peroidTimestamp = TotpUtils.getTime(totalMillis);
                        // The token is generated only when a seed is stored for this uid, with 6
                        // digits. Without a seed, "softToken" stays "".
                        softtoken = TotpUtils.generateTOTP(seed, peroidTimestamp, "6");
                    }
                    String format = "getAuthenData softtoken uid:" + uid + "   time:" + totalMillis;
                    AdapterCore.getLogHandler().d(TAG, format);

                    s dataJson = new s();
                    dataJson.s("softToken", softtoken);
                    dataJson.s("aesKey", seedKey);
                    dataJson.s("random", num);
                    // The inner JSON is AES-256 encrypted with key. key is then RSA-encrypted with
                    // getPK2() under "dataKey", so the receiver needs the matching private key to
                    // read "data".
                    String data = EncryptUtils.encryptByAES256(dataJson.toString(), key);
                    AdapterCore.getLogHandler().d(TAG, "getAuthenData data:" + data);

                    s resultJson = new s();
                    resultJson.s("data", data);
                    resultJson.s("dataKey", EncryptUtils.encryptByRSA(key, BkeKeyManager.getInstance().getPK2()));
                    resultJson.s("publicKeyAuthen", SecretDataGenerator.getPublicKeyAuthen());
                    resultJson.s("softToken", softtoken);
                    promise.resolve(resultJson.toString());
                } else {
                    promise.resolve(resultData);
                }
            } catch (Exception e) {
                SLog.w(TAG, "getAuthenData is throw: " + e);
                promise.resolve(resultData);
            }
        }
    }

    /**
     * 数据打点
     */
    @ReactMethod
    public void record(String data, Promise promise) {
        SLog.d(TAG, "record:" + data);
        // The promise resolves null at once, before the tracking check, so JavaScript never waits
        // on tracking or sees its errors.
        promise.resolve(null);
        if (!TrackingHandler.enableTracking()) {
            SLog.d(TAG, "tracking is disable");
            return;
        }

        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject rn = new JSONObject(data);
                JSONObject datum = rn.optJSONObject("data");
                Map<String, Object> feature = new HashMap<>();
                if (datum != null) {
                    // Nested objects under "data" become nested maps. page, section, target and
                    // operation default to "" through optString.
                    handleData(datum, feature);
                }
                AdapterCore.getTrackingHandler().customPost(rn.optString("page"),
                        rn.optString("section"),
                        rn.optString("target"),
                        rn.optString("operation"),
                        feature);
            } catch (Exception e) {
                SLog.w(TAG, "record is throw: " + e);
            }
        }
    }

    //判断其中有没有value是json
    private Map<String, Object> handleData(@NotNull JSONObject rn, Map<String, Object> feature) {
        Iterator<String> iterator = rn.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = rn.opt(key);
            if (value instanceof JSONObject) {
                try {
                    feature.put(key, handleData((JSONObject) value, new HashMap<>()));
                } catch (Exception e) {
                    SLog.w(TAG, "handleData is throw: ", e);
                }
            } else {
                feature.put(key, value);
            }
        }
        return feature;
    }

    @ReactMethod
    public void logout(Promise promise) {
        SLog.d(TAG, "SeaBankToolkitModule logout");

        IUserManager iUserManager = SPIManager.get().getService(IUserManager.class);
        // Local sign-out steps run first, and JavaScript is told about the logout only afterwards,
        // so the page reacting to it already sees the signed-out state.
        iUserManager.unAuthorized();

        //将当前本地的cardNumber置空
        CardNumber.setCardNum("");

        AppProxy.getInstance().unAuthorized(true);

        SendSendReactEventImpl.getInstance().sendLogoutSuccessToRN();
        ToastResponse result = new ToastResponse(1);
        promise.resolve(NavigatorResultConverter.GSON.o(result));
    }

    @ReactMethod
    public void selectLocalFile(String data, Promise promise) {
        SLog.d(TAG, "--selectLocalFile-- " + data);
        if (TextUtils.isEmpty(data)) {
            promise.resolve(null);
            return;
        }

        SeaBankToolkitHelper.FileSelectorData fileSelectorData = null;
        try {
            // A parse failure is only logged, and the helper is then called with null selector
            // data.
            fileSelectorData = GsonUtils.fromJson(data, SeaBankToolkitHelper.FileSelectorData.class);
        } catch (Exception error) {
            AdapterCore.getLogHandler().e(TAG, "Exception is " + error);
        }

        if (getHelper() != null) {
            getHelper().selectFile(getCurrentActivity(), fileSelectorData, new PromiseResolver<>(promise));
        } else {
            SLog.e(TAG, "--selectLocalFile-- getHelper() is null");
        }
    }

    /*
     * 点击拍照
     * */
    @ReactMethod
    public void takePhoto(int reactTag, String param, Promise promise) {
        SLog.d(TAG, "--takePhoto-- data:" + param);
        // takePhoto passes true as the second helper argument, where pickImage passes false. On a
        // tag mismatch both resolve with an ImagePickerResult of RESULT_CANCELED.
        UiThreadUtil.runOnUiThread(() -> {
            if (isMatchingReactTag(reactTag)) {
                DBImagePickerData imagePickData = GsonUtil.GSON.f(param, DBImagePickerData.class);
                getHelper().pickImage(getCurrentActivity(), true, imagePickData, new PromiseResolver<>(promise));
            } else {
                promise.resolve(NavigatorResultConverter.GSON.o(new ImagePickerResult(Activity.RESULT_CANCELED)));
            }
        });
    }

    @ReactMethod
    public void pickImage(int reactTag, String param, Promise promise) {
        SLog.d(TAG, "--pickImage-- data:" + param);
        UiThreadUtil.runOnUiThread(() -> {
            if (isMatchingReactTag(reactTag)) {
                DBImagePickerData imagePickData = GsonUtil.GSON.f(param, DBImagePickerData.class);
                getHelper().pickImage(getCurrentActivity(), false, imagePickData, new PromiseResolver<>(promise));
            } else {
                promise.resolve(NavigatorResultConverter.GSON.o(new ImagePickerResult(Activity.RESULT_CANCELED)));
            }
        });
    }

    /*
     * 下载人脸模型
     * */
    @ReactMethod
    public void triggerFacialDownload(Promise promise) {
        SLog.d(TAG, "triggerFacialDownload");
        // The download runs with the application context, so it does not depend on the current
        // activity.
        AuroraModelLoader.getInstance().downloadModels(AppProxy.getInstance().getContext());
    }

    /*
     * 检测面部识别是否就绪。
     * */
    @ReactMethod
    public void isFacialReady(Promise promise) {
        SLog.d(TAG, "isFacialReady");

        // The answer is built from Boolean.TRUE alone, without checking the models that
        // triggerFacialDownload fetches.
        s json = new s();
        json.p(Boolean.TRUE, "isReady");
        SLog.d(TAG, "isFacialReady:" + json.toString());
        promise.resolve(json.toString());
    }

    /*
     * 获取配置项
     *
     */
    @ReactMethod
    public void getConfigureWithKey(String key, Promise promise) {
        SLog.d(TAG, "getConfigureWithKey:" + key);

        if (!TextUtils.isEmpty(key)) {
            // The key is looked up in both cached configs, slots 0 and 1, and ConfigUtils builds
            // the answer. An empty key resolves "{}".
            promise.resolve(ConfigUtils.getConfigureWithKey(key, ConfigManager.getInstance().getConfigFromCache(0),
                    ConfigManager.getInstance().getConfigFromCache(1)));
        } else {
            promise.resolve("{}");
        }
    }


    /*
     * 根据query里的推送path跳转到native或者rn
     *
     */
    @ReactMethod
    public void pushFromNative(String data, Promise promise) {
        SLog.d(TAG, "pushFromNative:" + data);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(data)) {
                    SLog.w(TAG, "pushFromNative json is empty");
                } else {
                    Bundle urlBundle = RouterUtils.getBundleFromJsonObject(data);
                    String page = urlBundle.getString("page", "");
                    // A page without an "rn/" or "n/" prefix is fixed up. For example, "home"
                    // becomes "rn/home" when ReactPathManager knows it as a simple page path, and
                    // "n/home" otherwise.
                    if (!(page.startsWith("rn/") || page.startsWith("n/"))) {
                        SLog.w(TAG, "Illegal path:" + page);

                        //兼容一下错误的请求入参
                        if (ReactPathManager.getInstance().isSimpleRnPagePath(page)) {
                            page = "rn/" + page;
                        } else {
                            page = "n/" + page;
                        }
                    }
                    String paramString = urlBundle.getString("paramString", "");

                    boolean clear = urlBundle.getBoolean("clear", false);

                    // The activity that is current for the module may be null, for example before
                    // a page is attached. The app-wide store is then tried.
                    Activity activity = getCurrentActivity();
                    if (activity == null) {
                        activity = CurrentActivityStore.getInstance().getCurrentActivity();
                    }
                    SLog.d(TAG, "pushFromNative activity:" + activity);

                    Bundle bundle = RouterUtils.getBundleFromJsonObject(paramString);
                    if (!TextUtils.isEmpty(page)) {
                        // With "clear" set, the target page goes in "pushPath" and the route goes
                        // to "/user/prelogin" instead of the page itself.
                        if (clear) {
                            bundle.putString("pushPath", page);
                            LiteRouter.get().
                                    build("/user/prelogin").
                                    extras(bundle).
                                    push(activity);
                        } else {
                            LiteRouter.get().
                                    build(page).
                                    extras(bundle).
                                    push(activity);
                        }
                    } else {
                        SLog.w(TAG, "pushFromNative page is empty");
                    }
                }
                // Runs even when the payload was empty: the pending login runnable is cancelled
                // and a login-success event is posted.
                HandlerUtils.sMainBkeHandler.removeCallbacks(LoginUtil.get().loginRunable);
                //对app某些场景登录判空逻辑，发送消息告诉原生：登录成功。
                LoginUtil.get().postLoginSuccessEvent();
            }
        });
    }
}
