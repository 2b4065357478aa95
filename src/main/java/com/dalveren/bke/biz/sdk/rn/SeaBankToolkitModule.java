/*
 * Exposes native services to React Native JavaScript as the module registered under NAME:
 * encrypted key-value storage, log forwarding and tracking, user session data, soft-token data,
 * biometric status and binding, popups, page navigation, file and image picking, screen-capture
 * blocking and permission settings. Most bridge methods take a JSON string, call a native service
 * and resolve the promise with a JSON string. Work that touches views is posted to the UI thread.
 * Activity results, image and file picking, biometric verification and the steps after a biometric
 * bind start are handed to the SeaBankToolkitHelper built in initHelper. State shared across calls
 * is the cached biometric whitelist answer with its sync time, the single popup dialog and the
 * loading dialog.
 */
package com.dalveren.bke.biz.sdk.rn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.base.cer.CerUtils;
import com.dalveren.bke.biz.base.event.BeforeDismiss;
import com.dalveren.bke.biz.base.event.RNToFacialEvent;
import com.dalveren.bke.biz.sdk.cer.CertVerifyUtils;
import com.dalveren.bke.biz.sdk.implement.TrackingHandler;
import com.dalveren.bke.biz.sdk.net.NetErrorUpgradeManager;
import com.dalveren.bke.biz.sdk.security.SecurityHelper;
import com.dalveren.bke.biz.sdk.util.ActivityUtil;
import com.dalveren.bke.biz.sdk.util.ConfigUtils;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.base.net.param.resp.BiometricsResp;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.liveness.model.AuroraModelLoader;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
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
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.bke.lib.media.bean.DBImagePickerResult;
import com.dalveren.react.sdk.bridge.protocol.PopupData;
import com.dalveren.react.sdk.bridge.protocol.ReactPermissionResponse;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.sdk.SdkManager;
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

@ReactModule(name = SeaBankToolkitModule.NAME)
public class SeaBankToolkitModule extends ReactBaseActivityResultModule<SeaBankToolkitHelper> {
    /**
     * Prefix added to the tag of every line that log() writes, so JavaScript log lines can be told
     * apart from native ones.
     */
    public static final String ANDROID_RN_TAG = "[A_RN]";
    public static final int SOFTTOKEN_V1 = 1;
    public static final int SOFTTOKEN_V2 = 2;
    public static final String NAME = "GASeaBankKit";

    private static final String TAG = SeaBankToolkitModule.class.getSimpleName();

    /**
     * Values accepted in the "level" field of the JSON passed to log(); any other value is logged
     * as verbose.
     */
    private static final int LOG_LEVEL_VERBOSE = 0;
    private static final int LOG_LEVEL_DEBUG = 1;
    private static final int LOG_LEVEL_INFO = 2;
    private static final int LOG_LEVEL_WARN = 3;
    private static final int LOG_LEVEL_ERROR = 4;

    /**
     * The one loading dialog this module may show; showLoading replaces it and hideLoading clears
     * it once dismissed.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * The popup currently built by sureCommonDialog, or null; set back to null by cancelDialog,
     * which both of its buttons call.
     */
    public CommonDialog commonDialog;
    /**
     * Values sent back as "action" when the popup's negative or positive button is pressed.
     */
    private static final int DIALOG_NEGATIVE_CODE = 0;
    private static final int DIALOG_POSITIVE_CODE = 1;
    /**
     * Maps permission names sent from JavaScript to Android permission strings. Because
     * NOTIFICATION is a compile-time constant, using it in this initializer before its declaration
     * is legal.
     */
    public static Map<String, String> mPermissionMap = new HashMap<String, String>() {
        {
            put("contact", "android.permission.READ_CONTACTS");
            put("calendar", "android.permission.WRITE_CALENDAR");
            put("calendar_read", "android.permission.READ_CALENDAR");
            put("camera", "android.permission.CAMERA");
            put("location", "android.permission.ACCESS_FINE_LOCATION");
            put("record_audio", "android.permission.RECORD_AUDIO");
            // On API 33 (TIRAMISU) and above both "storage" and "gallery" map to
            // READ_MEDIA_IMAGES; below it both map to WRITE_EXTERNAL_STORAGE.
            put("storage", Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE");
            put("gallery", Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
              ? "android.permission.WRITE_EXTERNAL_STORAGE" : "android.permission.READ_MEDIA_IMAGES");
            // This entry holds the NOTIFICATION marker rather than a permission string;
            // openSystemSetting and checkPNPermission compare against it to take the notification
            // path.
            put("push_notification", NOTIFICATION);
        }};
    /**
     * Marker value stored in mPermissionMap for push notifications.
     */
    public static final String NOTIFICATION = "notification";

    /**
     * Cached answer of the last successful biometrics whitelist request, as String.valueOf of the
     * response's verify field; empty until the first success, which makes getBiometricStatus wait
     * for a request.
     */
    private String verify = "";
    /**
     * Wall-clock time of the last successful whitelist request; set together with verify in
     * syncStatus.
     */
    private long lastSyncSuccessTime = 0L;
    /**
     * 5 * 60 * 1000 = 300000 ms, so a cached whitelist answer older than five minutes triggers a
     * background refresh.
     */
    private static final int TIME_INTERNAL = 5 * 60 * 1000;

    /**
     * Values sent as "type" in biometric status results; getBiometricStatus also compares the
     * fingerprint status against the -2 value.
     */
    public interface SDBBiometricType {
        int SDBBiometricTypeUnknown = -2;
        int SDBBiometricTypeNone = -1;
        int SDBBiometricTypeTouchID = 0;
        int SDBBiometricTypeFaceID = 1;
    }

    /**
     * Prefix that filterPhone strips from the front of a phone number before adding the country
     * code.
     */
    private static final String PREFIX_00 = "00";

    public SeaBankToolkitModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public SeaBankToolkitHelper initHelper(IReactHost reactHost) {
        return new SeaBankToolkitHelper((reactHost));
    }

    /** The React tag of the current host screen, or -1 when the current activity hosts no React view. */
    private int getReactTag() {
        IReactHost host = getReactHost();
        return host != null ? host.getReactTag() : -1;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Intents delivered to the host activity are ignored by this module.
     */
    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        SeaBankToolkitHelper helper = getHelper();
        if(helper != null){
            helper.onActivityResult(requestCode, resultCode, data);
        } else {
            SLog.e(TAG,"--onActivityResult-- helper is null");
        }
    }

    /**
     * 获取设备风险
     */
    @ReactMethod
    public void getDeviceRisk(Promise promise) {
        boolean isSafe = SecurityHelper.getInstance().checkRisk();
        SLog.d(TAG, "call function getDeviceRisk:" + isSafe);
        JSONObject obj = new JSONObject();
        try {
            obj.put("isSafe", isSafe);
        } catch (JSONException e) {
            SLog.w(TAG, "" + Log.getStackTraceString(e));
        }

        promise.resolve(obj.toString());
    }

    @ReactMethod
    public void hasPassword(Promise promise) {
        isLoggedIn(promise);
    }

    @ReactMethod
    public void get(String key, Promise promise) {
        String rlt = ProviderHelper.getRnDataWithDecrypt(key);
        SLog.d(TAG,"call get(" + key + ") rlt is empty: " + TextUtils.isEmpty(rlt));
        promise.resolve(TextUtils.isEmpty(rlt) ? null : rlt);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getSync(String key) {
        String rlt = ProviderHelper.getRnDataWithDecrypt(key);
        SLog.d(TAG,"call getSync(" + key + ") rlt is empty: " + TextUtils.isEmpty(rlt));

        return TextUtils.isEmpty(rlt) ? null : rlt;
    }

    @ReactMethod
    public void set(String key, String value) {
        SLog.d(TAG,"call set(" + key + ")");
        ProviderHelper.saveRnDataWithEncrypt(key, value);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void setSync(String key, String value) {
        SLog.d(TAG,"call setSync(" + key + ")");
        ProviderHelper.saveRnDataWithEncrypt(key, value);
    }

  /**
   * 发送日志
   */
  @ReactMethod
  public void log(String content) {
    if (TextUtils.isEmpty(content)) {
      return;
    }

    // Gson leaves a missing "level" at 0, so such a line is logged as verbose.
    LogData logData = GsonUtil.GSON.fromJson(content, LogData.class);
    if(TextUtils.isEmpty(LogData.getInfo(logData))) {
      return;
    }
    // Example: {"level":3,"tag":"Home","info":"x"} becomes SLog.w("[A_RN]Home", "x"); a level of 7
    // falls to the default and is logged verbose.
    switch (LogData.getLevel(logData)) {
      case LOG_LEVEL_DEBUG:
        SLog.d(ANDROID_RN_TAG + LogData.getTag(logData), LogData.getInfo(logData));
        break;
      case LOG_LEVEL_INFO:
        SLog.i(ANDROID_RN_TAG + LogData.getTag(logData), LogData.getInfo(logData));
        break;
      case LOG_LEVEL_WARN:
        SLog.w(ANDROID_RN_TAG + LogData.getTag(logData), LogData.getInfo(logData));
        break;
      case LOG_LEVEL_ERROR:
        SLog.e(ANDROID_RN_TAG + LogData.getTag(logData), LogData.getInfo(logData));
        break;
      case LOG_LEVEL_VERBOSE:
      default:
        SLog.v(ANDROID_RN_TAG + LogData.getTag(logData), LogData.getInfo(logData));
        break;
    }
  }

  /**
   * 触发日志上传
   */
  @ReactMethod
  public void logUpload(String content) {
    String methodName = "logUpload";
    if (TextUtils.isEmpty(content)) {
      SLog.w(TAG, "RN call " + methodName + " with empty content~, will return");
      return;
    }

    LogUploadData logUploadData = GsonUtil.GSON.fromJson(content, LogUploadData.class);
    if (TextUtils.isEmpty(LogUploadData.getKey(logUploadData))) {
      SLog.w(TAG, "RN call " + methodName + "(" + content + ") no sceneKey~, will return");
      return;
    }

    LiveLogManager.triggeredScene(LogUploadData.getKey(logUploadData));
  }

    /**
     * 动态添加敏感数据记录事件
     */
    @ReactMethod
    public void record(String content, Promise promise) {

        SLog.d(TAG, "record:" + content);
        promise.resolve(null);
        // The promise is resolved at once, before tracking is checked. Missing page, section, target or
        // operation fields are sent as "" because optString defaults to "".
        if (!TrackingHandler.enableTracking()) {
            SLog.d(TAG, "tracking is disable");
            return;
        }

        if(TextUtils.isEmpty(content)){
            return;
        }

        try {
            // Nested objects under "data" are turned into nested maps by handleData before
            // posting; a malformed string is caught below and only logged.
            JSONObject recordObject = new JSONObject(content);
            JSONObject data = recordObject.optJSONObject("data");
            Map<String , Object> params = new HashMap<>();
            if(data != null){
                params = handleData(data,params);
            }

            AdapterCore.getTrackingHandler().customPost(
                recordObject.optString("page"),
                recordObject.optString("section"),
                recordObject.optString("target"),
                recordObject.optString("operation"),
                params);
        } catch (Exception e){
            SLog.w(TAG, "record is throw: " + e);
        }
    }

    @ReactMethod
    public void openSystemSetting(String permission) {
      String method = "openSystemSetting";
      SLog.d(TAG, "---" + method + "---");

      UiThreadUtil.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          openSystemSetting(getCurrentActivity(), permission);
        }
      });
    }

    /**
     * Opens the app's notification settings when the JavaScript permission name maps to
     * NOTIFICATION; any other name, including unknown ones, opens the app details screen.
     */
    public void openSystemSetting(Activity activity, String permission) {
      if (NOTIFICATION.equals(mPermissionMap.get(permission))) {
        gotoNotificationSetting(activity);
      } else {
        // The "package" URI names this app so the system shows its own details page, where its
        // permissions can be changed.
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)
        );
        // Adds NEW_TASK so the settings screen opens as its own task rather than inside this app's
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
      }
    }

    /**
     * Picks the notification-settings intent by API level so the screen for this app is opened on
     * both old and new systems.
     */
    private void gotoNotificationSetting(Activity activity) {
      Intent intent = new Intent();
      // API 26 (O) and later take the package through EXTRA_APP_PACKAGE; earlier systems read the
      // package name and uid from the extras set below.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
      } else {
        // 8.0以下系统使用旧的extra
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("app_package", activity.getPackageName());
        intent.putExtra("app_uid", activity.getApplicationInfo().uid);
      }
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      activity.startActivity(intent);
    }

    /**
     * 获取用户Session
     */
    @ReactMethod
    public void getUserSession(Promise promise) {
        IUserManager iUserManager = SPIManager.get().getService(IUserManager.class);
        IUserInfo iUserInfo = iUserManager.getUserInfo();

        UserInfoModule sdkInit = SdkManager.getInstance().userInfoModule;
        // Host user data comes from SdkManager when its user module exists; otherwise uid and
        // phone fall back to the user manager's host user info.
        UserInfo hostUserData = sdkInit != null ?
            SdkManager.getInstance().userInfoModule.getUserInfo() : null;
        String hostUid = hostUserData != null ?
            String.valueOf(hostUserData.userId) : iUserManager.getShopeeUserInfo().getUserId();
        String hostPhone = hostUserData != null ?
            filterPhone(hostUserData.phone) : iUserManager.getShopeeUserInfo().getPhone();
        // The serialized IUserInfo is the base object; the puts below add or overwrite keys on top
        // of it.
        String userInfoJSON = GsonUtil.GSON.toJson(iUserInfo);
        JSONObject jsonObject = null;
        try{
        JSONObject userInfoObject = new JSONObject(userInfoJSON);
        // The "userid" key carries the token from getToken(), not the user id; the user id goes
        // under "uid".
        userInfoObject.put("userid", iUserManager.getToken());
        userInfoObject.put("uid", iUserManager.getUserId());
        userInfoObject.put("newD", iUserManager.getNewD());
        userInfoObject.put("phone", iUserManager.getPhoneNo());
        userInfoObject.put("cyCode", AdapterCore.getAppEnvHandler().getCyCode());
        userInfoObject.put("shopeePhone", hostPhone);
        userInfoObject.put("shopeeCyCode",AdapterCore.getAppEnvHandler().getCyCode());
        userInfoObject.put("shopeeUid", hostUid);
        userInfoObject.put("entryPointId", iUserManager.getEntryPointId());
        jsonObject = userInfoObject;
        } catch (JSONException e) {
            SLog.w(TAG, "getUserSession to RN:" + Log.getStackTraceString(e));
        }

        // The full object is sent when it was built and has "userid"; org.json drops a key whose
        // value is null, so a null token also leads to the fallback below.
        if(jsonObject != null && jsonObject.has("userid")){
            SLog.d(TAG, "getUserSession to RN");
            promise.resolve(jsonObject.toString());
        } else {
            // Fallback splices into the raw JSON text: the closing brace is cut off and the token
            // is appended. Example: {"a":1} becomes {"a":1,"userid":"T"} and then
            // {"a":1,"userid":"T","newD":"N"}.
            String token = ",\"userid\":\"" + iUserManager.getToken() + "\"}";
            String resultTemp = userInfoJSON.substring(0, userInfoJSON.length() - 1) + token;
            String newD = ",\"newD\":\"" + iUserManager.getNewD() + "\"}";
            String result = resultTemp.substring(0, resultTemp.length() - 1) + newD;
            SLog.d(TAG, "getUserSession to RN");
            promise.resolve(result);
        }

    }

    /**
     * Normalizes a phone number to start with the app's country code. Example with getCyCode()
     * returning "65": "0065812" becomes "65812" and is kept; "812" becomes "65812". Null or empty
     * input is returned as is.
     */
    private String filterPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.startsWith(PREFIX_00)) {
                phone = phone.substring(2);
            }
            String mMyCyCode = AdapterCore.getAppEnvHandler().getCyCode();
            if(!phone.startsWith(mMyCyCode)){
                phone = mMyCyCode + phone;
            }
        }
        return phone;
    }

    /**
     * being dismissed
     */
    @ReactMethod
    public void beforeDismiss() {
        SLog.d(TAG, "beforeDismiss");
        EventBus.getDefault().post(new BeforeDismiss());
    }

    /**
     * 获取 softtoken 认证数据
     */
    @ReactMethod
    public void getAuthenData(String uid, Promise promise) {
        SLog.d(TAG, "getAuthenData: " + uid);
        if(TextUtils.isEmpty(uid)){
            promise.resolve("{}");
        } else {
            try {
                // The parameter arrives as a JSON string like {"uid":"..."} and is replaced by the
                // uid it contains.
                JSONObject jsonObject = new JSONObject(uid);
                uid = jsonObject.optString("uid");

                if(TextUtils.isEmpty(uid)){
                    promise.resolve("{}");
                } else {
                    String seedBase64 = SoftTokenUtil.getSofttokenSeed(uid);
                    // Two fresh keys are made: key encrypts the payload and is itself
                    // RSA-encrypted below; aesKey is stored through setSofttokenSeedKey and also
                    // sent inside the payload.
                    String key = EncryptUtils.generateKey();
                    String aesKey = EncryptUtils.generateKey();
                    SoftTokenUtil.setSofttokenSeedKey(aesKey);
                    // The TOTP uses TrueTimeControl's clock and the same timestamp feeds the
                    // random value; without a stored seed softToken stays "".
                    long currentTimeMillis = TrueTimeControl.currentTimeMillis();
                    String random = EncryptUtils.getRandom(currentTimeMillis);
                    String softToken = "";
                    if (!TextUtils.isEmpty(seedBase64)){
                        softToken = TotpUtils.generateTOTP(seedBase64, TotpUtils.getTime(currentTimeMillis), "6");
                    }

                    AdapterCore.getLogHandler().d(TAG,"getAuthenData softtoken uid:" + uid + "   time:" + currentTimeMillis);

                    JsonObject data = new JsonObject();
                    data.addProperty("softToken", softToken);
                    data.addProperty("aesKey", aesKey);
                    data.addProperty("random", random);
                    // The payload {softToken, aesKey, random} is AES-256 encrypted with key.
                    String v2Data = EncryptUtils.encryptByAES256(data.toString(), key);
                    AdapterCore.getLogHandler().d(TAG,"getAuthenData data is empty: " + TextUtils.isEmpty(v2Data));
                    JsonObject json = new JsonObject();
                    json.addProperty("data", v2Data);
                    // key is RSA-encrypted with the public key from BkeKeyManager.getPK2() and
                    // sent as "dataKey"; softToken is also placed at the top level.
                    json.addProperty("dataKey", EncryptUtils.encryptByRSA(key, BkeKeyManager.getInstance().getPK2()));
                    json.addProperty("publicKeyAuthen", SecretDataGenerator.getPublicKeyAuthen());
                    json.addProperty("softToken", softToken);

                    promise.resolve(json.toString());
                }
            } catch (Exception e) {
                SLog.w(TAG, "getAuthenData is throw: " + e);
                promise.resolve("{}");
            }
        }
    }

    /**
     * 按key获取配置
     */
    @ReactMethod
    public void getConfigureWithKey(String key, Promise promise) {
        SLog.d(TAG, "getConfigureWithKey:" + key);

        if(!TextUtils.isEmpty(key)){
            promise.resolve(ConfigUtils.getConfigureWithKey(key, ConfigManager.getInstance().getConfigFromCache(0), ConfigManager.getInstance().getConfigFromCache(1)));
        } else {
            promise.resolve("{}");
        }
    }

    /**
     * 获取小shopper信息
     */
    @ReactMethod
    public void getShopeeUserSession(Promise promise) {
        SLog.d(TAG, "SeaBankToolkitModule getShopeeUserSession");
        ShopeeUserInfo hostUserInfo = SPIManager.get().getService(IUserManager.class).getShopeeUserInfo();
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a missing field is absent from the
            // result rather than set to null. If a put throws, the fields added before it are
            // still sent.
            json.put("shopeePhone", hostUserInfo.getPhone())
                    .put("shopeeCyCode", AdapterCore.getAppEnvHandler().getCyCode())
                    .put("shopeeUserName", hostUserInfo.getUserName())
                    .put("shopeeEmail", hostUserInfo.getEmail())
                    .put("shopeeAvatarURLString", hostUserInfo.getAvatar())
                    .put("shopeeStatus", hostUserInfo.getStatus().getValue())
                    .put("shopeeUserID", hostUserInfo.getUserId());
        } catch (JSONException e) {
            SLog.e(TAG, "--getShopeeUserSession--", e);
        }
        promise.resolve(json.toString());
    }

    /**
     * 强制刷新用户信息后返回用户Session
     */
    @ReactMethod
    public void forceUpdateUserSession(Promise promise) {
        IUserManager iUserManager = SPIManager.get().getService(IUserManager.class);
        iUserManager.forceRequestUpdate(new ResultCallBack<IUserInfo>() {
            @Override
            public void onSuccess(IUserInfo object) {
                SLog.d(TAG, "forceUpdateUserSession - forceRequestUpdate - getCurrentUserInfo " +
                        "onSuccess, User has been saved during the process~");
                getUserSession(promise);
            }

            @Override
            public void onFail(String code, String errorMsg) {
                SLog.e(TAG, "forceUpdateUserSession onFail code:" + code + " errorMsg:" + errorMsg);
                com.dalveren.react.sdk.bridge.modules.base.PromiseResolver promiseResolver =
                        new com.dalveren.react.sdk.bridge.modules.base.PromiseResolver(promise);
                // Non-numeric error codes are sent as -1; for example "E01" gives -1 and "1002"
                // gives 1002.
                int errorCode = -1;
                try {
                    errorCode = Integer.parseInt(code);
                } catch (NumberFormatException e) {
                    SLog.d(TAG, "METHOD_GET code:" + code + " NumberFormatException:", e);
                }
                promiseResolver.resolve(new ReturnData(errorCode, errorMsg));
            }
        });
    }

    /**
     * iscurPage check
     */
    @ReactMethod
    public void isPageExists(int reactTag, Promise promise) {
        String method = "isPageExists";
        SLog.d(TAG, "---" + method + "---");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    json.put("exists", isMatchingReactTag(reactTag));
                    json.put("visible", reactTag == getReactTag());
                } catch (JSONException e) {
                    SLog.w(TAG, "" + Log.getStackTraceString(e));
                }
                promise.resolve(json.toString());
            }
        });
    }

    /**
     * friendly dialog
     */
    @ReactMethod
    public void showPopup(int reactTag, String optionJson, Promise promise) {
        SLog.d(TAG, "GASeaBankKit showPopup get called,popup data is:" + optionJson);
        // The activity used for the dialog comes from ActivityUtil.getPopupActivity, not directly
        // from the current activity.
        Activity activity = ActivityUtil.getPopupActivity(getCurrentActivity());
        if (activity == null) {
            SLog.w(TAG, "GASeaBankKit showPopup but activity is null");
            return;
        }
        if (isMatchingReactTag(reactTag)) {
            PopupData popupData = null;
            try {
                // A parse error leaves popupData null, which sureCommonDialog rejects, so no
                // dialog is shown.
                popupData = GsonUtil.GSON.fromJson(optionJson, PopupData.class);
            } catch (Exception e) {
                SLog.w(TAG, "GASeaBankKit showPopup popupData transfer to object error");
                e.printStackTrace();
            }
            showCommonDialog(activity, popupData, promise);
        } else {
            SLog.w(TAG, "GASeaBankKit showPopup reactTag is not matching," +
                    "params reactTag is " + reactTag + ", current activity tag is " + getReactTag());
        }
    }

    /**
     * push page
     */
    @ReactMethod
    public void openPage(String page) {
        String method = "openPage";
        SLog.d(TAG, "---" + method + "---");
        ThreadUtils.runOnUiThread(() -> {
            // Parsing happens on the UI thread, so malformed JSON throws there rather than to the
            // caller.
            OpenPageData pageData = GsonUtil.GSON.fromJson(page, OpenPageData.class);
            if (null != pageData) {
                List<String> pages = pageData.pages;
                if (null != pages) {
                    innerOpenPage(pages);
                }
            }
        });
    }

    /**
     * Consumes the shared pages list from the front: entries without an "rn/" or "n/" prefix are
     * removed and skipped, and the first matching one is removed and pushed. Example:
     * ["x","rn/a","n/b"] drops x and pushes rn/a; once the new activity is created the call
     * repeats and pushes n/b; on the next creation the list is empty and the callback is
     * unregistered.
     */
    private void innerOpenPage(List<String> pages) {
        String method = "openPage";
        Activity currentActivity = getCurrentActivity();
        if (null != currentActivity) {
            Iterator<String> it = pages.iterator();
            String page = null;
            // page is reset to null for each skipped entry, so it ends non-null only when a
            // routable entry was found.
            while (it.hasNext()) {
                page = it.next();
                SLog.d(TAG, "---" + method + "---%s", page);
                if (page.startsWith("rn/") || page.startsWith("n/")) {
                    it.remove();
                    break;
                } else {
                    it.remove();
                    page = null;
                }
            }

            if (!TextUtils.isEmpty(page)) {
                // The lifecycle callback registered below calls this method again with the same,
                // already shortened list when the next activity is created.
                AdapterCore.getRouterAdapterHandler().push(currentActivity, page);
                // 新页面创建后继续打开剩余页面
                LifeCycleUtils.register(currentActivity.getApplication(), new LifeCycleUtils.ILifeCycleCallback() {
                    @Override
                    public void onCrateCallback(Activity activity) {
                        if (activity.getIntent() != null) {
                            Bundle extras = activity.getIntent().getExtras();
                            SLog.d(TAG, "onCrateCallback %s, %s", activity.getClass().getSimpleName(),
                                    extras != null ? extras.toString() : "");
                        }
                        innerOpenPage(pages);
                    }
                });
            } else {
                // Once nothing is left to open, the creation callback is removed so later
                // activities do not restart the chain.
                SLog.d(TAG, "no page need to open");
                if (null != getCurrentActivity()) {
                    LifeCycleUtils.unregister(getCurrentActivity().getApplication());
                }
            }
        }
    }

    @ReactMethod
    public void load(String page, boolean fromNative) {

    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void checkClientCert(Promise promise) {
        SLog.d(TAG,"checkClientCert ~ ");
        String useClientCer = CertVerifyUtils.getSdkUseClientCer();
        boolean expired;
        // A name starting with "cer/" is loaded with getInternalCertificate; any other value reads
        // the certificate file at CerUtils.getCerFilePath() through getCdnCertificate.
        if(!useClientCer.startsWith("cer/")){
            expired = CerManager.get().checkCertifateDuration(
                    CerManager.get().getCdnCertificate(new File(CerUtils.getCerFilePath())));
        } else {
            expired = CerManager.get().checkCertifateDuration(
                    CerManager.get().getInternalCertificate(useClientCer));
        }

        JsonObject data = new JsonObject();
        data.addProperty("isValid", expired);
        promise.resolve(data.toString());
    }

    @ReactMethod
    public void startSSLRepair(Promise promise) {
        SLog.d(TAG,"startSSLRepair ~ ");
        NetErrorUpgradeManager.get().startSSLRepair(getCurrentActivity());
    }

    @ReactMethod
    public void pushFromNative(String paramsJson, Promise promise) {
        SLog.d(TAG,"pushFromNative:" + paramsJson);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(paramsJson)) {
                    Bundle bundle = RouterUtils.getBundleFromJsonObject(paramsJson);
                    String path = bundle.getString("page", "");
                    // A path without an "rn/" or "n/" prefix gets one: "rn/" when ReactPathManager
                    // knows it as a simple React page, "n/" otherwise. Example: "home" becomes
                    // "rn/home" or "n/home".
                    if(!(path.startsWith("rn/") || path.startsWith("n/"))){
                        SLog.w(TAG, "Illegal path:" + path);
                        if(ReactPathManager.getInstance().isSimpleRnPagePath(path)){
                          path = "rn/" + path;
                        } else {
                          path = "n/" + path;
                        }
                    }
                    // paramString is itself a JSON string and becomes the extras of the pushed
                    // route; clear defaults to false.
                    String paramString = bundle.getString("paramString", ""); // is JsonStr
                    boolean clearStack = bundle.getBoolean("clear", false);
                    Activity activity = getCurrentActivity();
                    // Falls back to CurrentActivityStore when the bridge has no current activity.
                    if (activity == null) {
                        activity = CurrentActivityStore.getInstance().getCurrentActivity();
                    }
                    SLog.d(TAG,"pushFromNative activity:" + activity);
                    Bundle rBundle = RouterUtils.getBundleFromJsonObject(paramString);
                    if (!TextUtils.isEmpty(path)) {
                        // With clear set, the "/user/prelogin" route is pushed with the target
                        // path in "pushPath", instead of pushing the target directly.
                        if(clearStack){
                            rBundle.putString("pushPath", path);
                            LiteRouter.get().build("/user/prelogin").extras(rBundle).push(activity);
                        } else {
                            LiteRouter.get().build(path).extras(rBundle).push(activity);
                        }
                    } else {
                        SLog.w(TAG, "pushFromNative page is empty");
                    }
                } else {
                    SLog.w(TAG, "pushFromNative json is empty");
                }

                // 发送登录成功事件
                HandlerUtils.sMainBkeHandler.removeCallbacks(LoginUtil.get().loginRunable);
                // The pending login runnable is removed before the success event is posted, so
                // only this event is sent; this runs even when the JSON was empty.
                LoginUtil.get().postLoginSuccessEvent();
            }
        });
    }

    @ReactMethod
    public void isFacialReady(Promise promise) {
        SLog.d(TAG, "isFacialReady");
        JsonObject data = new JsonObject();
        data.addProperty("isReady", Boolean.TRUE);
        SLog.d(TAG, "isFacialReady:" + data.toString());
        promise.resolve(data.toString());
    }

    @ReactMethod
    public void facialVerifyError(String content, Promise promise) {
        SLog.d(TAG, "facialVerifyError:" + content);
        EventBus.getDefault().post(new RNToFacialEvent(1, content));
    }

    @ReactMethod
    public void isLoggedIn(Promise promise) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", SPIManager.get().getService(IUserManager.class).isLogin());
            promise.resolve(json.toString());
        } catch (Throwable tx) {
            SLog.d(TAG, "call hasPassword Exception:", tx);
            promise.resolve("{}");
        }

    }

    /**
     * Refreshes the cached whitelist answer in the background without answering anyone.
     */
    private void syncStatus() throws JSONException {
        syncStatus(null, null);
    }

    /**
     * Requests the biometrics whitelist. On success the answer is cached in verify with the time;
     * with json and promise given, the status is then resolved through resultStatus. Errors and a
     * null response resolve enable false with type -2.
     */
    private void syncStatus(JSONObject json, final Promise promise) throws JSONException {
        CommonUserBiz.biometricsVerify()
                .subscribe(new BaseRespV2Observer<BiometricsResp>() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        super.onError(errorCode, errorMessage);
                        SLog.d(TAG,"onError:" + errorCode, " msg:" + errorMessage);
                        try {
                            // With null json or promise this is a background refresh and there is
                            // no caller to answer.
                            if(null != json && null != promise){
                                json.put("enable", false);
                                json.put("type", SDBBiometricType.SDBBiometricTypeUnknown);
                                json.put("encroll", FingerManager.getFingerStatus(AppProxy.getInstance().getContext()) != -1);
                                promise.resolve(json.toString());
                            }
                        } catch (JSONException e){
                            if(null != json && null != promise) {
                                promise.resolve(json.toString());
                            }
                        }
                    }

                    @Override
                    public void onSuccess(BiometricsResp biometricsResp) {
                        try {
                            if (biometricsResp == null) {
                                SLog.d(TAG,"biometricsVerify success but biometricsResp is null");
                                if(null != json && null != promise){
                                    json.put("enable", false);
                                    json.put("type", SDBBiometricType.SDBBiometricTypeUnknown);
                                    json.put("encroll", FingerManager.getFingerStatus(AppProxy.getInstance().getContext()) != -1);
                                    promise.resolve(json.toString());
                                }
                            } else {
                                SLog.d(TAG, "set resultStatus:" + biometricsResp.verify);
                                // The sync time is stamped only on a non-null response, so failed
                                // requests do not postpone the next refresh.
                                lastSyncSuccessTime = System.currentTimeMillis();

                                verify = String.valueOf(biometricsResp.verify);
                                if (null != json && null != promise) {
                                    resultStatus(json, promise);
                                }
                            }
                        } catch (JSONException e){
                            SLog.d(TAG,"biometricsVerify success, but parsing JSONException:",e);
                            if(null != json && null != promise) {
                                promise.resolve(json.toString());
                            }
                        }
                    }
                });
    }

    /**
     * if biometric activate
     */
    @ReactMethod
    public void getBiometricStatus(Promise promise) {
        SLog.d(TAG,"getBiometricStatus");
        JSONObject json = new JSONObject();
        // getFingerStatus is compared with the -2 value, and later with -1 for enrolment.
        boolean fingerInvalid = SDBBiometricType.SDBBiometricTypeUnknown == FingerManager.getFingerStatus(AppProxy.getInstance().getContext());
        try {
            if(fingerInvalid){
                SLog.d(TAG,"biometrics can not be use because cannot support by hardware");
                json.put("enable", false);
                json.put("type", SDBBiometricType.SDBBiometricTypeUnknown);
                json.put("encroll", false);
                promise.resolve(json.toString());
                return;
            }
            // With no cached whitelist answer, the reply waits for the network request; otherwise
            // it is given at once from the cache.
            if(TextUtils.isEmpty(verify)) {
                syncStatus(json, promise);
            } else {
                SLog.d(TAG, "get resultStatus:" + verify);
                resultStatus(json, promise);
                // The cached answer is used first and refreshed afterwards, so a stale result can
                // be served once. Example: 301000 ms since the last success exceeds 300000 and
                // starts a refresh.
                if(System.currentTimeMillis() - lastSyncSuccessTime > TIME_INTERNAL) {
                    syncStatus();
                }
            }
        } catch (JSONException e) {
            SLog.d(TAG, "getBiometricStatus JSONException:", e);
            promise.resolve(json.toString());
        }
    }

    /**
     * 根据白名单校验结果和本地生物识别密钥返回状态
     */
    private void resultStatus(JSONObject resultObj, Promise promise) throws JSONException {
        // Only the exact string "false" counts as not whitelisted; any other cached value takes
        // the key-map path.
        if(TextUtils.equals("false", verify)){
            SLog.d(TAG,"biometricsVerify success but device is not in whitelist");
            resultObj.put("enable", false);
            resultObj.put("type", SDBBiometricType.SDBBiometricTypeNone);
            resultObj.put("encroll", FingerManager.getFingerStatus(AppProxy.getInstance().getContext()) != -1);
        } else {
            String uid = SPIManager.get().getService(IUserManager.class).getUserId();
            Map<?, ?> bioKeyMap = SignUtil.getBioKeyMap(uid);
            // A null key map or one without "RSAPrivateKey" counts as not bound.
            boolean enable = bioKeyMap != null && bioKeyMap.containsKey("RSAPrivateKey");
            SLog.d(TAG, "biometricsVerify success enable " + enable);

            boolean encroll = FingerManager.getFingerStatus(AppProxy.getInstance().getContext()) != -1;
            // With no fingerprint enrolled, the stored bio key map for the user is removed, so a
            // later enrolment needs a new bind.
            if (!encroll) {
                SignUtil.unBindBioKeyMap(uid);
            }
            // Example: enrolled with a key gives enable true; enrolled without a key, or a key
            // with no enrolment, gives false.
            resultObj.put("enable", (!encroll || !enable) ? false : true);
            resultObj.put("type", SDBBiometricType.SDBBiometricTypeTouchID);
            resultObj.put("encroll", encroll);
        }
        promise.resolve(resultObj.toString());
    }

    /**
     * open biometric button
     */
    @ReactMethod
    public void changeBiometricStatus(String finger, Promise promise) {
        SLog.d(TAG,"changeBiometricStatus:" + finger);
        Activity activity = getCurrentActivity();
        // The loading dialog is shown before parsing, so every branch below hides it.
        showLoading(activity);
        JSONObject json = new JSONObject();
        String uid = SPIManager.get().getService(IUserManager.class).getUserId();
        try {
            JSONObject jsonObject = new JSONObject(finger);
            // getBoolean throws when "enable" is missing or not boolean. The catch hides the
            // loading dialog and rejects.
            boolean enable = jsonObject.getBoolean("enable");
            if (enable) {
                // The string arguments are passed to the server as they stand.
                CommonUserBiz.biometricsBindStart(
                        "ACTIVATE_TOUCHID_SHOPEEPAY_SEABANK_LOGIN",
                        "BE",
                        "",
                        "TOUCH_ID"
                ).subscribe(new BaseRespV2Observer<BaseInfoResp>() {
                    @Override
                    public void onSuccess(BaseInfoResp baseInfoResp) {

                        SLog.d(TAG,"biometricsBind onSucceeded tranId:" + baseInfoResp.tranId
                                + " step:" + baseInfoResp.step + " scene:" + baseInfoResp.scene
                                + " rdExtraInfo:" + baseInfoResp.rdExtraInfo);
                        hideLoading(activity);
                        // On success the remaining bind steps run in the helper, which resolves
                        // the promise through PromiseResolver.
                        getHelper().nextStep(activity,baseInfoResp, new PromiseResolver(promise));
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        hideLoading(activity);
                        SLog.d(TAG,"biometricsBind onError:" + errorCode + " msg:" + errorMessage);
                        try {
                            json.put("success", false);
                            json.put("errorMsg", errorMessage);
                            // A failed bind also removes any local bio key map, so no half-bound
                            // key is left.
                            SignUtil.unBindBioKeyMap(uid);
                        } catch (JSONException e) {
                            SLog.w(TAG, "" + Log.getStackTraceString(e));
                        }
                        promise.resolve(json.toString());
                    }
                });
            } else {
                hideLoading(activity);
                // Disabling removes the key map before answering {"success": true, "errorMsg":
                // "Unbind"}.
                SignUtil.unBindBioKeyMap(uid);
                try {
                    json.put("success", true);
                    json.put("errorMsg", "Unbind");
                    promise.resolve(json.toString());
                    // The cipher key is deleted after the promise is resolved; a failure there is
                    // only logged.
                    new CipherHelper().deleteKey();
                } catch (Exception e) {
                    SLog.w(TAG, "" + Log.getStackTraceString(e));
                }
            }
        } catch (JSONException e) {
            SLog.w(TAG, "" + Log.getStackTraceString(e));
            hideLoading(activity);
            promise.reject(e);
        }


    }

    @ReactMethod
    public void logout(Promise promise) {
        SLog.d(TAG, "SeaBankToolkitModule logout");
        com.dalveren.react.sdk.bridge.modules.base.PromiseResolver promiseResolver =
                new com.dalveren.react.sdk.bridge.modules.base.PromiseResolver(promise);
        SPIManager.get().getService(IUserManager.class).unAuthorized();
        CardNumber.setCardNum("");
        AppProxy.getInstance().unAuthorized(true);
        SendSendReactEventImpl.getInstance().sendLogoutSuccessToRN();
        promiseResolver.resolve(new ToastResponse(1));
    }

    @ReactMethod
    public void checkBio(String options, Promise promise) {
        Activity activity = getCurrentActivity();
        try {
            JSONObject jsonObject = new JSONObject(options);
            String transformText = jsonObject.optString("transformText");
            String titleText = jsonObject.optString("titleText");
            getHelper().bioVerify(activity, transformText, titleText, promise);
        } catch (JSONException e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    /**
     * Builds commonDialog from popupData without showing it. Nothing is built when popupData is
     * null or both title and content are empty; with neither button text, "OK" is used for the
     * positive button.
     */
    private void sureCommonDialog(final Activity activity, PopupData popupData,final Promise resultPromise) {
        if (popupData == null) {
            SLog.w(TAG, "GASeaBankKit sureConfirmDialog get called, but popupData object is null");
            return;
        }

        String title = popupData.getTitle();
        String msg = popupData.getContent();
        String okText = popupData.getOkText();
        String cancelText = popupData.getCancelText();
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(msg)) {
            SLog.w(TAG, "GASeaBankKit sureConfirmDialog get called, but title and content all null");
            return;
        }
        if (TextUtils.isEmpty(okText) && TextUtils.isEmpty(cancelText)) {
            okText = "OK";
        }

        // Any existing dialog is cancelled first, so each popup is built with its own popupData
        // and promise. Both buttons clear commonDialog, so the
        // next popup builds afresh.
        cancelDialog();
        if (null == commonDialog) {
            commonDialog = new CommonDialog.Builder(activity)
                    .setNegative(cancelText)
                    .setPositive(okText)
                    .setTitleMsg(title)
                    .setMsg(msg)
                    .setHasTitle(! TextUtils.isEmpty(title))
                    .build();
            commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    cancelDialog();
                    JSONObject json = new JSONObject();
                    try {
                        // The button result sent to JavaScript is {"action": 0} for negative and
                        // {"action": 1} for positive, as a string.
                        json.put("action", DIALOG_NEGATIVE_CODE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(resultPromise != null) {
                        resultPromise.resolve(json.toString());
                    }
                }

                @Override
                public void positiveButtonClick() {
                    cancelDialog();
                    JSONObject json = new JSONObject();
                    try {
                        json.put("action", DIALOG_POSITIVE_CODE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(resultPromise != null) {
                        resultPromise.resolve(json.toString());
                    }
                }
            });
            SLog.d(TAG, "GASeaBankKit sureCommonDialog get called, common dialog has been built");
        }
    }

    /**
     * Builds and shows the popup on the UI thread; if sureCommonDialog built nothing, commonDialog
     * is null and nothing is shown.
     */
    private void showCommonDialog(final Activity activity, final PopupData popupData,final Promise resultPromise) {
        SLog.d(TAG, "GASeaBankKit showCommonDialog get called");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sureCommonDialog(activity, popupData, resultPromise);
                // The isShowing check stops show() from being called twice on the same dialog.
                if (null != commonDialog && !commonDialog.isShowing()) {
                    commonDialog.show();
                }
            }
        });

    }

    /**
     * Cancels the popup if it is showing and always clears the field, so the next popup is built
     * afresh.
     */
    private void cancelDialog() {
        SLog.d(TAG, "GASeaBankKit cancelDialog get called");
        if (null != commonDialog && commonDialog.isShowing()) {
            commonDialog.cancel();
            SLog.d(TAG, "GASeaBankKit common dialog has been canceled");
        }
        commonDialog = null;
    }

    /**
     * Shows a loading dialog on activity, dismissing any loading dialog still showing first; a
     * null activity only logs a warning.
     */
    public void showLoading(final Activity currActivity) {
        if (currActivity == null) {
            SLog.w(TAG, "BiometricModule showLoading but activity is null");
            return;
        }
        SLog.d(TAG, "BiometricModule showLoading");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replacing without dismissing would leave the old dialog on screen with no
                // reference to close it.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dimiss();
                }
                mLoadingDialog = new LoadingDialog(currActivity);
                mLoadingDialog.show();
            }
        });
    }

    /**
     * Dismisses the loading dialog on the UI thread; the field is cleared only when it was
     * showing.
     */
    public void hideLoading(final Activity currActivity) {
        if (currActivity == null) {
            SLog.w(TAG, "BiometricModule hideLoading but activity is null");
            return;
        }
        SLog.d(TAG, "BiometricModule hideLoading");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dimiss();
                    mLoadingDialog = null;
                }
            }
        });
    }

    /**
     * 将JSONObject递归转换为Map
     */
    private Map<String,Object> handleData(@NotNull JSONObject data, Map<String, Object> params) {
        Iterator<String> iterator = data.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object obj = data.opt(key);
            if (obj instanceof JSONObject) {
               Map<String,Object> subParams = new HashMap<>();
                try {
                    params.put(key,handleData((JSONObject) obj,subParams));
                } catch (Exception e){
                    SLog.w(TAG, "handleData is throw: ", e);
                }
            } else  {
                params.put(key,obj);
            }
        }
        return params;
    }

    @ReactMethod
    public void closeSdk(Promise promise) {
        String medthod = "closeSdk";
        SLog.d(TAG,"---" + medthod + "---");
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject json = new JSONObject();
                try {
                    // The check runs before finishAllActivity, so it describes the state before
                    // closing.
                    json.put("result", (AppManager.getInstance().isActivityStackEmpty()) || (AppProxy.getInstance().getMainActivity() == null));
                    promise.resolve(json.toString());
                } catch (Exception e) {
                    SLog.w(TAG, "" + Log.getStackTraceString(e));
                }
                // Runs even when building the result fails, so activities are finished either way.
                AppManager.getInstance().finishAllActivity();

            }
        });

    }

    @ReactMethod
    public void selectLocalFile(String selectParams, Promise promise) {
      SLog.d(TAG,"--selectLocalFile-- " + selectParams);
      SeaBankToolkitHelper.FileSelectorData data = null;
      if (TextUtils.isEmpty(selectParams)) {
        promise.resolve(null);
        return;
      }
      try{
        // A parse failure leaves data null, and the helper is still called with it.
        data = GsonUtils.fromJson(selectParams, SeaBankToolkitHelper.FileSelectorData.class);
      } catch (Exception e) {
        AdapterCore.getLogHandler().e(TAG,"Exception is " + e);
      }

      if(getHelper() != null){
        getHelper().selectFile(getCurrentActivity(), data, new PromiseResolver(promise));
      } else {
        SLog.e(TAG, "--selectLocalFile-- getHelper() is null");
      }
    }


    @ReactMethod
    public void takePhoto(int reactTag, String commonData, Promise promise) {
      SLog.d(TAG,"--takePhoto-- data:" + commonData);
      UiThreadUtil.runOnUiThread(() -> {
          if(isMatchingReactTag(reactTag)){
              DBImagePickerData data = GsonUtil.GSON.fromJson(commonData, DBImagePickerData.class);
              getHelper().pickImage(getCurrentActivity(), true, data, new PromiseResolver(promise));
          } else {
              promise.resolve(GsonUtil.GSON.toJson(new DBImagePickerResult(0)));
          }
      });
    }


    /**
     * 图片选择器
     */
    @ReactMethod
    public void pickImage(int reactTag, String commonData, Promise promise) {
        SLog.d(TAG, "--pickImage-- data:" + commonData);
        UiThreadUtil.runOnUiThread(() -> {
            if (isMatchingReactTag(reactTag)){
                DBImagePickerData data = GsonUtil.GSON.fromJson(commonData, DBImagePickerData.class);
                getHelper().pickImage(getCurrentActivity(), false, data, new PromiseResolver(promise));
            } else {
                promise.resolve(GsonUtil.GSON.toJson(new DBImagePickerResult(0)));
            }
        });
    }

    /**
     * 屏幕防截屏
     */
    @ReactMethod
    public void banScreen(Promise promise) {
      Activity activity = getCurrentActivity();
      SLog.d(TAG, "banScreen:" + activity);
      if (activity != null && !activity.isDestroyed()) {
        activity.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
          }
        });
      }
    }

    /**
     * 取消防截屏
     */
    @ReactMethod
    public void unbanScreen(Promise promise) {
      Activity activity = getCurrentActivity();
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
    public void triggerFacialDownload(Promise promise) {
      SLog.d(TAG, "triggerFacialDownload");
      AuroraModelLoader.getInstance().downloadModels(AppProxy.getInstance().getContext());
    }

    @ReactMethod
    public void saveSeed(String s, Promise promise) {
        SLog.d(TAG, "saveSeed");
        if(TextUtils.isEmpty(s)){
            promise.resolve(false);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String seed = jsonObject.optString("seed");
                String uid = jsonObject.optString("uid");
                if(TextUtils.isEmpty(seed) || TextUtils.isEmpty(uid)){
                    promise.resolve(false);
                } else {
                    String decodeSeed = SoftTokenUtil.getDecodeSeedWithSeedKey(seed);
                    SoftTokenUtil.setSofttokenSeed(uid, decodeSeed);

                    promise.resolve(true);
                }
            } catch (JSONException e) {
                SLog.w(TAG,"saveSeed is throw: " + e);
                promise.resolve(false);
            }
        }
    }

    @ReactMethod
    public void getSofttoken(Promise promise) {
        String uid = SPIManager.get().getService(IUserManager.class).getUserId();
        SLog.d(TAG,"getSofttoken:" + (uid != null ? uid.length() : 0));
        if(! TextUtils.isEmpty(uid)){
            String softtoken = SoftTokenUtil.getSofttoken(uid);
            promise.resolve(softtoken);
        } else {
            promise.resolve("");
        }
    }

    @ReactMethod
    public void showPermissionsSetting(int reactTag, String permissionsJson) {
      SLog.d(TAG, "---showPermissionsSetting---");
      ThreadUtils.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Activity activity = SeaBankToolkitModule.this.getCurrentActivity();
          if(null == activity) {
            return;
          }
          // The view is bound with the request's title, subtitle, permissions and both text lists
          // before it is set as the dialog content.
          final Dialog dialog = new Dialog(activity, 0);
          PermissionSettingView permissionSettingView = new PermissionSettingView(activity);
          PermissionSettingRequest permissionSettingRequest = GsonUtil.GSON.fromJson(permissionsJson, PermissionSettingRequest.class);
          permissionSettingView.bindData(
              permissionSettingRequest.getTitle(),
              permissionSettingRequest.getSubTitle(),
              permissionSettingRequest.getPermissions(),
              permissionSettingRequest.getPermissionEnableTexts(),
              permissionSettingRequest.getPermissionEnabledTexts()
          );
          permissionSettingView.setBtnClickCallback(new PermissionSettingView.IBtnClickCallback() {
            @Override
            public void btnClick(boolean isEnabled, String permission) {
              // Any button click only dismisses the dialog; the clicked permission and its state
              // are not used here.
              dialog.dismiss();
            }
          });
          dialog.setContentView(permissionSettingView);
          Window dialogWindow = dialog.getWindow();
          if (dialogWindow != null) {
            // Dimming is cleared and padding removed so the view covers the screen over a
            // transparent background.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setAttributes(lp);
          }
          dialog.show();
        }
      });
    }

    @ReactMethod
    public void checkPNPermission(int reactTag, String permissionJson, Promise promise) {
      RequestPermissionRequest request = GsonUtil.GSON.fromJson(permissionJson, RequestPermissionRequest.class);
      com.dalveren.react.sdk.bridge.modules.base.PromiseResolver resolver =
          new com.dalveren.react.sdk.bridge.modules.base.PromiseResolver(promise);
      if(null == getCurrentActivity() || null == request.getPermissionList()) {
        resolver.resolve(DataResponse.success(new ReactPermissionResponse(null)));
        return;
      }
      ArrayList<Boolean> resultList = new ArrayList<>(request.getPermissionList().size());
      // Only names that map to NOTIFICATION add an entry, so other names are skipped. Example:
      // ["camera","push_notification"] yields [true] or [false].
      for (String s : request.getPermissionList()) {
        if (NOTIFICATION.equals(mPermissionMap.get(s))) {
          Activity activity = getCurrentActivity();
          NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
          if (notificationManagerCompat.areNotificationsEnabled()) {
            resultList.add(true);
          } else {
            resultList.add(false);
          }
        }
      }
      resolver.resolve(DataResponse.success(new ReactPermissionResponse(resultList)));
    }

    /**
     * Gson target for openPage; pages keeps the routes in order and is consumed by innerOpenPage.
     */
    public static class OpenPageData {
        List<String> pages;
    }

    /**
     * Gson target for logUpload; only key is read through getKey.
     */
    public static class LogUploadData {
        @SerializedName("key")
        private String key;
        @SerializedName("extend")
        private String extend;

        public static String getKey(LogUploadData data) {
            return data.key;
        }
    }

    /**
     * Gson target for log; a missing level stays 0, which is verbose.
     */
    public static class LogData {
        @SerializedName("info")
        private String info;
        @SerializedName("level")
        private int level;
        @SerializedName("tag")
        private String tag;

        public static String getInfo(LogData data) {
            return data.info;
        }

        public static int getLevel(LogData data) {
            return data.level;
        }

        public static String getTag(LogData data) {
            return data.tag;
        }
    }
}
