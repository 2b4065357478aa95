/*
 * Exposes native banking-SDK functions to React Native JavaScript as promise-returning bridge
 * methods. Some methods are implemented here: biometric checks and key signing, user and session
 * updates through the IUserManager service, password and verification-data encryption, soft-token
 * generation, and Android permission checks and requests. Most of the rest only forward to the
 * parent SeaBankToolkitModule. Nearly every path looks up IUserManager from SPIManager on each
 * call rather than caching it, and replies to JavaScript with a JSON string, a boolean or a plain
 * string. Several methods read their input from a JSON string through getFromJson, which yields an
 * empty string whenever parsing or lookup fails.
 */
package com.dalveren.bke.biz.sdk.rn.module;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.event.FirebaseEvent;
import com.dalveren.bke.biz.sdk.ProLoginDelegate;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.rn.SeaBankToolkitHelper;
import com.dalveren.bke.biz.sdk.rn.SeaBankToolkitModule;
import com.dalveren.bke.biz.sdk.util.BusinessProcessUtils;
import com.dalveren.bke.biz.sdk.util.ConfigUtils;
import com.dalveren.bke.biz.sdk.util.HostUserInfo;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.bke.biz.user.rn.module.biometric.BioData;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.util.SoftTokenUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.utils.SignUtil;
import com.dalveren.bke.lib.compactmodule.rn.permission.CheckPermissionRequest;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.TotpUtils;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.ReactPermissionResponse;
import com.dalveren.react.sdk.util.GsonUtil;
import com.dalveren.sdk.SdkManager;
import com.dalveren.sdk.modules.app.userinfo.UserInfo;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SeaBankToolKitModuleV2 extends SeaBankToolkitModule {
    private static final String TAG = "SeaBankToolKitModuleV2";

    /**
     * JSON field read from the bridge input by the bio verify, bind, unbind and lookup methods to
     * get the key that SignUtil uses.
     */
    private final static String BIO_KEY = "bioKey";

    /**
     * Request code for requestAppPermission. The result listener only acts on callbacks carrying
     * this code.
     */
    private static final int REQUEST_CODE = 1001;

    public SeaBankToolKitModuleV2(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Maps canAuth to a numeric code for JavaScript: 0 when biometric auth is usable, -1
     * otherwise. No other values are produced here.
     */
    @ReactMethod
    public void getBioType(Promise promise) {
        if (canAuth()) {
            promise.resolve(0);
        } else {
            promise.resolve(-1);
        }
    }

    /**
     * Same check as getBioType, but resolves the raw boolean from canAuth instead of a numeric
     * code.
     */
    @ReactMethod
    public void bioAuthSupported(Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "canAuth");
        promise.resolve(canAuth());
    }

    /**
     * Parses a User from JSON, merges it into the user manager and persists it. It then binds the
     * stored phone number to the stored user id, but only when both are non-empty after the
     * update. Empty input skips all of this, and any parse or update exception is only logged. The
     * promise still resolves true in every case, so a true result does not mean the user was
     * saved.
     */
    @ReactMethod
    public void updateUserInfo(String data, Promise promise) {
        // The raw payload is logged only in debug builds.
        if (AppProxy.getInstance().isDebug()) {
            AdapterCore.getLogHandler().d(TAG, "updateUserInfo data: " + data);
        }
        if (!TextUtils.isEmpty(data)) {
            try {
                User user = GsonUtil.GSON.fromJson(data, User.class);

                IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                userManager.updateUser(user);
                userManager.save();

                String userId = userManager.getUserId();
                String phoneNo = userManager.getPhoneNo();
                if (!TextUtils.isEmpty(phoneNo) && !TextUtils.isEmpty(userId)) {
                    SoftTokenUtil.bindPhoneWithUid(phoneNo, userId);
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, e.toString());
            }
        }
        // A null promise is tolerated, so this method can also be called directly from native code
        // without a callback.
        if (promise != null) {
            promise.resolve(true);
        }
    }

    /**
     * Returns a JSON string holding the two public-key indexes under publicKeyH and publicKeyP. If
     * either getter throws, the exception is logged and whatever was already put is still
     * returned. For example, a failure on the second getter yields an object with only publicKeyH.
     */
    @ReactMethod
    public void getPublicKeyIndex(Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "react call getPublicKeyIndex");
        JSONObject publicKeyIndexJsonObject = new JSONObject();
        try {
            publicKeyIndexJsonObject.put("publicKeyH", SecretDataGenerator.getIndexH());
            publicKeyIndexJsonObject.put("publicKeyP", SecretDataGenerator.getIndexP());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "getPublicKeyIndex is throw: ", e);
        }
        promise.resolve(publicKeyIndexJsonObject.toString());
    }

    /**
     * Expects JSON with a password and an optional random. It returns JSON with secretData, ek and
     * the random that was used. Empty input or any exception yields an empty or partly filled
     * object, never a rejection, so callers must check that the fields are present.
     */
    @ReactMethod
    public void encryptPassword(String data, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "react call encryptPassword");
        JSONObject secretDataJsonObject = new JSONObject();
        if (TextUtils.isEmpty(data)) { 
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            promise.resolve(secretDataJsonObject.toString());
            return;
        }
        try {
            JSONObject dataObject = new JSONObject(data);
            String password = dataObject.optString("password");
            // When the caller sends no random, one is derived from the TrueTime-corrected clock.
            // That value is echoed back in the result so the caller knows which random went into
            // the encryption.
            String random = dataObject.optString("random", EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis()));
            // Both public keys are chosen by the live-environment flag, so live and non-live
            // builds encrypt with different key material.
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword2(
                    password, random, BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                    BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));

            secretDataJsonObject.put("secretData", secretDataDTO.getSecretData());
            secretDataJsonObject.put("ek", secretDataDTO.getEk());
            secretDataJsonObject.put("random", random);
            promise.resolve(secretDataJsonObject.toString());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "Exception: " + Log.getStackTraceString(e));
            promise.resolve(secretDataJsonObject.toString());
        }
    }

    @ReactMethod
    public void hasPassword(Promise promise) {
        super.hasPassword(promise);
    }

    /**
     * Forwards the page-type check to the parent unchanged.
     */
    @ReactMethod
    public void isPageExists(int typeOfPage, Promise promise) {
        super.isPageExists(typeOfPage, promise);
    }

    /**
     * 指紋能力是否可用
     */
    private boolean canAuth() {
        // Biometric auth counts as available only when the finger status equals 1 and the
        // app-level touch-ID feature flag is on. Any other status value, or the flag being off,
        // returns false.
        int fingerResult = FingerManager.getFingerStatus(AppProxy.getInstance().getContext());
        AdapterCore.getLogHandler().d(TAG, "fingerResult: " + fingerResult);
        boolean flag = (1 == fingerResult) && AppProxy.getInstance().isEnableTouchIDFun();

        SLog.d(TAG, "biometrics is supported: " + flag);
        return flag;
    }

    @ReactMethod
    public void isLoggedIn(Promise promise) {
        super.isLoggedIn(promise);
    }

    /**
     * Passes the login payload to BusinessProcessUtils.authorization with false, then stores the
     * refreshToken field from the same JSON. A missing token or unavailable user manager is only
     * logged. The promise resolves true regardless.
     */
    @ReactMethod
    public void rnLogin(String data, Promise promise) {
        BusinessProcessUtils.authorization(data, false);

        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        String refreshToken = getFromJson("refreshToken", data);
        if (userManager == null || TextUtils.isEmpty(refreshToken)) {
            AdapterCore.getLogHandler().w(TAG, "userManager is null or refreshToken is empty");
        } else {
            userManager.setRefreshToken(refreshToken);
        }
        promise.resolve(true);
    }

    /**
     * Clears authorization through the user manager when it is available. There is no promise, so
     * JavaScript gets no completion signal.
     */
    @ReactMethod
    public void unAuthorize() {
        AdapterCore.getLogHandler().d(TAG, "unAuthorize");

        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        if (userManager == null) {
            AdapterCore.getLogHandler().w(TAG, "userManager is null");
        } else {
            userManager.unAuthorized();
        }
    }

    /**
     * Same flow as rnLogin, except authorization is called with true. The refreshToken handling
     * and the unconditional true result are identical.
     */
    @ReactMethod
    public void rnSignUp(String data, Promise promise) {
        BusinessProcessUtils.authorization(data, true);

        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        String refreshToken = getFromJson("refreshToken", data);
        if (userManager == null || TextUtils.isEmpty(refreshToken)) {
            AdapterCore.getLogHandler().w(TAG, "userManager is null or refreshToken is empty");
        } else {
            userManager.setRefreshToken(refreshToken);
        }
        promise.resolve(true);
    }

    /**
     * Builds HostUserInfo JSON from the SDK user-info module. It resolves an empty string, not a
     * rejection, when the SDK is not initialised or no user info exists.
     */
    @ReactMethod
    public void getHostUserSession(Promise promise) {
        if (!SeaBankSDK.getInstance().hasInit()) {
            AdapterCore.getLogHandler().d(TAG, "SeaBankSDK isn't init");
            promise.resolve("");
            return;
        }

        HostUserInfo info = new HostUserInfo();
        UserInfo accountInfo = SdkManager.getInstance().userInfoModule.getUserInfo();
        if (accountInfo == null) {
            AdapterCore.getLogHandler().d(TAG, "getHostUserSession userInfo is null");
            promise.resolve("");
            return;
        }

        String phone = accountInfo.phone;
        String hostPhoneNo = "";
        if (TextUtils.isEmpty(phone)) {
            SLog.d(TAG, "user's hostPhone is empty~~");
        } else {
            // Normalises the phone so it always carries the 63 prefix. For example, 00631234 loses
            // 00 to become 631234 and is kept, while 1234 becomes 631234. An empty phone leaves
            // hostPhone as an empty string.
            if (phone.startsWith("00")) {
                hostPhoneNo = phone.substring(2);
            } else {
                hostPhoneNo = phone;
            }
            if (!hostPhoneNo.startsWith("63")) {
                hostPhoneNo = "63" + hostPhoneNo;
            }
        }


        info.hostPhone = hostPhoneNo;
        info.hostEmail = accountInfo.email;
        info.hostAvatarURLString = accountInfo.avatar;
        // userId and status are turned into strings with String.valueOf, so JavaScript receives
        // them as text.
        info.hostUserID = String.valueOf(accountInfo.userId);
        info.hostUserName = accountInfo.username;
        info.hostUserNickName = accountInfo.nickname;
        info.hostStatus = String.valueOf(accountInfo.status);
        // The country code is fixed at 63, not taken from the account.
        info.hostCyCode = "63";

        promise.resolve(GsonUtils.toJson(info));
    }

    /**
     * Resolves JSON with one boolean. It is true when the AppManager activity stack is non-empty,
     * or when the current activity is recognised by ProLoginDelegate. Either condition alone is
     * enough.
     */
    @ReactMethod
    public void isInSeabankPage(Promise promise) {
        Activity currentActivity = getCurrentActivity();
        boolean isSeaBankActivity = currentActivity != null && ProLoginDelegate.isSeaBankActivity(currentActivity);
        AbstractCollection<?> activityStack = AppManager.getInstance().getActivityStack();
        boolean hasActivityStack = activityStack != null && !activityStack.isEmpty();
        JSONObject object = new JSONObject();
        try {
            object.put("inSeabank", hasActivityStack || isSeaBankActivity);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "JSONException: " + Log.getStackTraceString(e));
        }
        promise.resolve(object.toString());
    }


    /**
     * Shows the biometric dialog through BusinessProcessUtils.bioVerify. The lambda only runs on a
     * verified result and then signs a challenge with the key from the input. Without a key, it
     * still resolves success but leaves out uid, time and signature.
     */
    @ReactMethod
    public void openBioVerifyDialog(String data, Promise promise) {
        BusinessProcessUtils.bioVerify(new PromiseResolver<BioData>(promise), getCurrentActivity(), result -> {
            String key = getFromJson(BIO_KEY, data);
            if (TextUtils.isEmpty(key)) {
                result.resolve(new BioData(true, "onSucceeded but no uid"));
                return;
            }
            String clientTime = EncryptUtils.getRandom(System.currentTimeMillis());
            IUserManager userManager = SPIManager.get().getService(IUserManager.class);
            String uid = userManager.getUserId();
            // The signed text is the user id and the client random joined by an underscore. For
            // example, uid 42 and random R give 42_R. The caller gets uid, clientTime and sign
            // back so the same text can be rebuilt and checked.
            String plainText = uid + "_" + clientTime;

            String sign = SignUtil.sign(key, plainText);

            AdapterCore.getLogHandler().d(TAG, "plainText " + plainText + ", bioKey " + key);
            result.resolve(new BioData(true, "onSucceeded", uid, clientTime, sign));
        });
    }

    /**
     * Resolves JSON with the current token and refreshToken from the user manager. A failure while
     * building it rejects with the GALogin_Error code.
     */
    @ReactMethod
    public void getSessionToken(Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "getSessionToken");
        try {
            JSONObject object = new JSONObject();
            object.put("token", SPIManager.get().getService(IUserManager.class).getToken());
            object.put("refreshToken", SPIManager.get().getService(IUserManager.class).getRefreshToken());
            promise.resolve(object.toString());
        } catch (Exception e) {
            promise.reject("GALogin_Error", "json assembled failed");
        }
    }

    /**
     * Packs verification data using two keys. A fresh AES key made on every call encrypts a JSON
     * payload. That AES key is then RSA-encrypted with PK2 and returned as dataKey. Empty input
     * and any exception reject the promise.
     */
    @ReactMethod
    public void getRdVerifyInfo(String data, Promise promise) {
        JSONObject rdVerifyInfoJSON = new JSONObject();
        if (TextUtils.isEmpty(data)) {
            promise.reject("getRdVerifyInfo_Error", "data is empty");
            return;
        }
        try {
            JSONObject dataObject = new JSONObject(data);
            boolean needNewAesKey = dataObject.optBoolean("needNewAesKey", false);
            String random = dataObject.optString("random", EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis()));
            String aesKey = EncryptUtils.generateKey();
            String seedKey;
            // With needNewAesKey false, the seed key already stored by ProviderHelper is reused.
            // With true, a new key is generated and persisted first, and that key is what later
            // calls reuse.
            if (!needNewAesKey) {
                seedKey = ProviderHelper.getSofttokenSeedKey();
            } else {
                seedKey = EncryptUtils.generateKey();
                ProviderHelper.setSofttokenSeedKey(seedKey);
            }
            IUserManager userManager = SPIManager.get().getService(IUserManager.class);
            String uid = userManager.getUserId();
            String seed = SoftTokenUtil.getSofttokenSeed(uid);
            String softToken = "";
            String softToken2 = "";
            // Soft tokens are computed only when a seed is stored for the current uid. Both
            // 6-digit codes use the same timestamp, one with TOTP and one with TOTP256. An empty
            // code posts a FirebaseEvent but does not stop the method.
            if (!TextUtils.isEmpty(seed)) {
                long timestamp = System.currentTimeMillis();
                softToken = TotpUtils.generateTOTP(seed, TotpUtils.getTime(timestamp), "6");
                softToken2 = TotpUtils.generateTOTP256(seed, TotpUtils.getTime(timestamp), "6");
                if (TextUtils.isEmpty(softToken) || TextUtils.isEmpty(softToken2)) {
                    // failed to generate softtoken
                    EventBus.getDefault().post(new FirebaseEvent(4));
                }
                rdVerifyInfoJSON.put("softToken", softToken);
                rdVerifyInfoJSON.put("softToken2", softToken2);
            }
            AdapterCore.getLogHandler().d(TAG, "getLoginParam softtoken uid:" + uid);

            // The encrypted payload always carries softToken and softToken2, as empty strings when
            // there is no seed. The aesKey property holds the soft-token seed key, not the
            // per-call AES key.
            JsonObject rdVerifyInfo = new JsonObject();
            rdVerifyInfo.addProperty("softToken", softToken);
            rdVerifyInfo.addProperty("softToken2", softToken2);
            rdVerifyInfo.addProperty("aesKey", seedKey);
            rdVerifyInfo.addProperty("random", random);

            String encryptData = EncryptUtils.encryptByAES256(rdVerifyInfo.toString(), aesKey);
            AdapterCore.getLogHandler().d(TAG, "getLoginParam data:" + encryptData);
            rdVerifyInfoJSON.put("data", encryptData);
            rdVerifyInfoJSON.put("dataKey", EncryptUtils.encryptByRSA(aesKey, BkeKeyManager.getInstance().getPK2()));
            rdVerifyInfoJSON.put("random", random);
            promise.resolve(rdVerifyInfoJSON.toString());
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, e.toString());
            promise.reject(e);
        }
    }

    /**
     * bioKey is read before the dialog opens so the success callback can bind it. Binding returns
     * a new key map, which goes back in BioData. A missing key still resolves success, without a
     * map.
     */
    @ReactMethod
    public void openBioBindingDialog(String data, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "openBioBindingDialog " + data);

        String bioKey = getFromJson(BIO_KEY, data);
        BusinessProcessUtils.bioVerify(new PromiseResolver<BioData>(promise), getCurrentActivity(), result -> {
            if (!TextUtils.isEmpty(bioKey)) {
                result.resolve(new BioData(true, "onSucceeded", SignUtil.bindNewBioKeyMap(bioKey)));
            } else {
                AdapterCore.getLogHandler().w(TAG, "bioKey is empty");
                result.resolve(new BioData(true, "onSucceeded but no bioKey"));
            }
        });
    }

    /**
     * Unbinds the key map only for a non-empty bioKey. The promise resolves true either way,
     * including when the input was unparsable.
     */
    @ReactMethod
    public void unbindBioKey(String data, Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "unbindBioKey");

        String bioKey = getFromJson(BIO_KEY, data);
        if (!TextUtils.isEmpty(bioKey)) {
            SignUtil.unBindBioKeyMap(bioKey);
        }
        promise.resolve(true);
    }

    /**
     * Resolves true only when a key map exists for the bioKey and holds an RSAPrivateKey entry. A
     * missing key or a null map gives false.
     */
    @ReactMethod
    public void hasBioPriKey(String data, Promise promise) {
        String bioKey = getFromJson(BIO_KEY, data);
        if (!TextUtils.isEmpty(bioKey)) {
            Map<String, String> map = SignUtil.getBioKeyMap(bioKey);
            promise.resolve(map != null && map.containsKey("RSAPrivateKey"));
        } else {
            AdapterCore.getLogHandler().w(TAG, "uid is empty");
            promise.resolve(false);
        }
    }

    /**
     * Wipes user data from the user manager and the config manager. It then overwrites the stored
     * bio key map entry with an empty string and resolves true.
     */
    @ReactMethod
    public void resetUserInfo(Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "resetUserInfo");

        SPIManager.get().getService(IUserManager.class).eraseUserInfo();
        ConfigManager.getInstance().eraseUserInfo();
        AdapterCore.getStorageAdapterHandler().putString(SignUtil.getKeyBioMapName(), "");
        promise.resolve(true);
    }

    /**
     * Stores a seed for a uid and returns a soft token. The seed is replaced by its decoded form
     * when decoding yields something non-empty. The uid falls back to the stored user id. The seed
     * is saved only when both seed and uid are non-empty. Empty input or an exception resolves an
     * empty string.
     */
    @ReactMethod
    public void getSoftTokenWithSeed(String data, Promise promise) {
        if (TextUtils.isEmpty(data)) {
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            promise.resolve("");
            return;
        }
        try {
            JSONObject dataObject = new JSONObject(data);
            String seed = dataObject.optString("seed");
            String seedTmp = SoftTokenUtil.getDecodeSeedWithSeedKey(seed);
            if (!TextUtils.isEmpty(seedTmp)) {
                seed = seedTmp;
            }
            String uid = dataObject.optString("uid");
            if (TextUtils.isEmpty(uid)) {
                IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                uid = userManager.getUserId();
            }
            if (!TextUtils.isEmpty(seed) && !TextUtils.isEmpty(uid)) {
                SoftTokenUtil.setSofttokenSeed(uid, seed);
            }
            String softToken;
            // version defaults to 2. Any value other than 1 asks for the true variant. Version 1
            // asks for the false variant and falls back to the true variant when that yields
            // empty. For example, version 1 with an empty result makes a second call with true.
            int version = dataObject.optInt("version", 2);
            if (version != 1) {
                softToken = SoftTokenUtil.getSofttoken(uid, true);
            } else {
                softToken = SoftTokenUtil.getSofttoken(uid, false);
            }
            if (TextUtils.isEmpty(softToken)) {
                softToken = SoftTokenUtil.getSofttoken(uid, true);
            }
            promise.resolve(softToken);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getSoftTokenWithSeed is throw: ", e);
            promise.resolve("");
        }
    }

    /**
     * The whole input string is used as the lookup key into the cached configuration. The cached
     * value is resolved as-is.
     */
    @ReactMethod
    public void getConfigureSameWithNative(String data, Promise promise) {
        SLog.d(TAG, "getConfigureSameWithNative:" + data);
        String configData = ConfigUtils.getConfigureWithKeyFromCache(data);
        promise.resolve(configData);
    }

    /**
     * Resolves a permission response listing one boolean per requested name, in the same order.
     * Names are mapped to system permissions through the inherited mPermissionMap. A parse
     * failure, null list or missing activity still resolves success, but with a null list.
     */
    @ReactMethod
    public void checkAppPermission(String data, Promise promise) {
        CheckPermissionRequest checkPermissionRequest = null;
        try {
            checkPermissionRequest = GsonUtils.fromJson(data, CheckPermissionRequest.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(getName(), "checkAppPermission json convert error", e);
        }
        // Falls back to AppManager's tracked activity when the bridge has no current activity.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            currentActivity = AppManager.getInstance().currentActivity();
        }
        if (checkPermissionRequest != null && checkPermissionRequest.getPermissionList() != null && currentActivity != null) {
            ArrayList<Boolean> result = new ArrayList<>(checkPermissionRequest.getPermissionList().size());
            for (String permissionStr : checkPermissionRequest.getPermissionList()) {
                int status;
                // Below API 33, notifications are not a runtime permission, so for the entry that
                // maps to notification the result comes from areNotificationsEnabled instead of
                // checkSelfPermission. For example, with notifications switched off on API 30 that
                // entry is false.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && "notification".equals(mPermissionMap.get(permissionStr))) {
                    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(currentActivity);
                    if (notificationManagerCompat.areNotificationsEnabled()) {
                        status = PackageManager.PERMISSION_GRANTED;
                    } else{
                        status = PackageManager.PERMISSION_DENIED;
                    }
                } else {
                    status = ContextCompat.checkSelfPermission(currentActivity, mPermissionMap.get(permissionStr));
                }
                result.add(status == PackageManager.PERMISSION_GRANTED);
            }

            promise.resolve(DataResponse.success(new ReactPermissionResponse(result)).toJson());
        } else {
            promise.resolve(DataResponse.success(new ReactPermissionResponse(null)).toJson());
        }
    }

    /**
     * Asks the system for the mapped permissions and resolves one boolean per grant result. Unlike
     * checkAppPermission, an unusable request, a missing activity, or an activity that is not a
     * PermissionAwareActivity resolves an error response straight away.
     */
    @ReactMethod
    public void requestAppPermission(String data, Promise promise) {
        CheckPermissionRequest checkPermissionRequest = null;
        try {
            checkPermissionRequest = GsonUtils.fromJson(data, CheckPermissionRequest.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(getName(), "requestAppPermission json convert error", e);
        }

        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            currentActivity = AppManager.getInstance().currentActivity();
        }
        if (checkPermissionRequest == null || checkPermissionRequest.getPermissionList() == null || currentActivity == null) {
            AdapterCore.getLogHandler().w(TAG, "requestAppPermission: checkPermissionRequest is null or permissionList is null or activity is null");
            promise.resolve(DataResponse.error().toJson());
            return;
        }
        if (!(currentActivity instanceof PermissionAwareActivity)) {
            promise.resolve(DataResponse.error().toJson());
            AdapterCore.getLogHandler().w(TAG, "requestAppPermission: current activity is not PermissionAwareActivity. current is " + currentActivity.getClass().getSimpleName());
            return;
        }

        ArrayList<String> systemPermissionList = new ArrayList<>();
        for (String permissionStr : checkPermissionRequest.getPermissionList()) {
            systemPermissionList.add(mPermissionMap.get(permissionStr));
        }

        // An effectively final copy is needed because the anonymous listener below captures the
        // activity.
        Activity finalCurrentActivity = currentActivity;
        // The rationale state is captured before the request so the later log can tell whether a
        // system prompt was involved. It counts as involved when the rationale was shown either
        // before or after the request.
        boolean isSystemDialogShowBeforeReq = BusinessProcessUtils.checkShouldShowRequestPermissionRationale(currentActivity, systemPermissionList.toArray(new String[0]));
        ((PermissionAwareActivity)currentActivity).requestPermissions(systemPermissionList.toArray(new String[checkPermissionRequest.getPermissionList().size()]), REQUEST_CODE, new PermissionListener() {
            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Only callbacks for REQUEST_CODE resolve the promise. Returning true tells React
                // Native's PermissionAwareActivity to drop this listener after it has run once.
                if (requestCode == REQUEST_CODE) {
                    // result has one entry per grant result. Entries are true for
                    // PERMISSION_GRANTED and false for anything else, so one denial makes
                    // permissionGranted false.
                    ArrayList<Boolean> result = new ArrayList<>(grantResults.length);
                    boolean permissionGranted = true;
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            result.add(false);
                            permissionGranted = false;
                        } else {
                            result.add(true);
                        }
                    }

                    if (permissionGranted) {
                        AdapterCore.getLogHandler().i(TAG, "permission granted");
                    } else {
                        if (isSystemDialogShowBeforeReq || BusinessProcessUtils.checkShouldShowRequestPermissionRationale(finalCurrentActivity, permissions)) {
                            AdapterCore.getLogHandler().i(TAG, "permissionDenied, system popup");
                        } else {
                            AdapterCore.getLogHandler().i(TAG, "permissionDenied, no system popup");
                        }
                    }
                    ReactPermissionResponse response = new ReactPermissionResponse(result);
                    promise.resolve(DataResponse.success(response).toJson());
                }
                return true;
            }
        });
    }

    /**
     * Forwards the client-certificate check to the parent.
     */
    @ReactMethod
    public void checkClientCert(Promise promise) {
        super.checkClientCert(promise);
    }

    /**
     * Reads one field of a JSON string. Malformed JSON, null data or a missing key are logged and
     * give an empty string, which callers treat as absent.
     */
    private String getFromJson(String key, String data) {
        String result = "";
        try {
            JSONObject object = new JSONObject(data);
            result = object.getString(key);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "parse input json failed", e);
        }
        return result;
    }

    /**
     * Returns the parent's helper unchanged.
     */
    @Override
    public SeaBankToolkitHelper initHelper(IReactHost mHost) {
        return super.initHelper(mHost);
    }

    /**
     * The bridge name comes from the parent, so JavaScript reaches this subclass under the same
     * name as the parent module.
     */
    @Override
    @NonNull
    public String getName() {
        return super.getName();
    }

    /**
     * Exposes the parent's constants unchanged.
     */
    @Override
    @ReactMethod
    public Map<String, Object> getConstants() {
        return super.getConstants();
    }

    /**
     * Forwards record calls to the parent unchanged.
     */
    @Override
    @ReactMethod
    public void record(String data, Promise promise) {
        super.record(data, promise);
    }

    /**
     * Fire-and-forget log forwarding with no promise.
     */
    @ReactMethod
    public void log(String data) {
        super.log(data);
    }

    /**
     * Forwards log upload requests to the parent, with no result returned to JavaScript.
     */
    @ReactMethod
    public void logUpload(String data) {
        super.logUpload(data);
    }

    /**
     * File selection is handled by the parent.
     */
    @ReactMethod
    public void selectLocalFile(String data, Promise promise) {
        super.selectLocalFile(data, promise);
    }

    /**
     * Popup display is handled by the parent, keyed by popupCode.
     */
    @ReactMethod
    public void showPopup(int popupCode, String data, Promise promise) {
        super.showPopup(popupCode, data, promise);
    }

    /**
     * Forwards the file load and its inverse flag to the parent.
     */
    @ReactMethod
    public void load(String fileName, boolean isInverse) {
        super.load(fileName, isInverse);
    }

    /**
     * Declared as a blocking synchronous bridge method, so JavaScript gets the parent's value back
     * directly instead of through a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getSync(String key) {
        return super.getSync(key);
    }

    /**
     * Asynchronous counterpart of getSync, with no result returned.
     */
    @ReactMethod
    public void setSync(String key, String value) {
        super.setSync(key, value);
    }

    /**
     * Forwards the facial-verification error title to the parent.
     */
    @ReactMethod
    public void facialVerifyError(String errorTitle, Promise promise) {
        super.facialVerifyError(errorTitle, promise);
    }

    /**
     * Photo capture is handled by the parent, using the given direction and style.
     */
    @ReactMethod
    public void takePhoto(int takePhotoDirection, String style, Promise promise) {
        super.takePhoto(takePhotoDirection, style, promise);
    }

    /**
     * Logout is handled entirely by the parent.
     */
    @ReactMethod
    public void logout(Promise promise) {
        super.logout(promise);
    }

    /**
     * Forces a session refresh in the parent.
     */
    @ReactMethod
    public void forceUpdateUserSession(Promise promise) {
        super.forceUpdateUserSession(promise);
    }

    /**
     * Session retrieval is handled by the parent.
     */
    @ReactMethod
    public void getUserSession(Promise promise) {
        super.getUserSession(promise);
    }

    /**
     * Host-app session retrieval is handled by the parent.
     */
    @Override
    @ReactMethod
    public void getShopeeUserSession(Promise promise) {
        super.getShopeeUserSession(promise);
    }

    /**
     * Forwards image picking, with its count and style, to the parent.
     */
    @ReactMethod
    public void pickImage(int pickPhotoCount, String style, Promise promise) {
        super.pickImage(pickPhotoCount, style, promise);
    }

    /**
     * Page opening by URL is handled by the parent.
     */
    @ReactMethod
    public void openPage(String url) {
        super.openPage(url);
    }

    /**
     * SSL repair is handled by the parent.
     */
    @ReactMethod
    public void startSSLRepair(Promise promise) {
        super.startSSLRepair(promise);
    }

    /**
     * Forwards the push-notification permission check to the parent.
     */
    @ReactMethod
    public void checkPNPermission(int permissionType, String data, Promise promise) {
        super.checkPNPermission(permissionType, data, promise);
    }

    /**
     * Forwards the request to show permission settings to the parent.
     */
    @ReactMethod
    public void showPermissionsSetting(int permissionType, String data) {
        super.showPermissionsSetting(permissionType, data);
    }

    /**
     * Facial readiness is reported by the parent.
     */
    @ReactMethod
    public void isFacialReady(Promise promise) {
        super.isFacialReady(promise);
    }

    public void showLoading(Activity activity) {
        super.showLoading(activity);
    }

    /**
     * Native-only counterpart of showLoading. It is also not exported to JavaScript.
     */
    public void hideLoading(Activity activity) {
        super.hideLoading(activity);
    }

    /**
     * System settings navigation is handled by the parent.
     */
    @ReactMethod
    public void openSystemSetting(String data) {
        super.openSystemSetting(data);
    }

    /**
     * Seed saving is handled by the parent.
     */
    @ReactMethod
    public void saveSeed(String seed, Promise promise) {
        super.saveSeed(seed, promise);
    }

    /**
     * Device risk data comes from the parent.
     */
    @ReactMethod
    public void getDeviceRisk(Promise promise) {
        super.getDeviceRisk(promise);
    }

    /**
     * Closing the SDK is handled by the parent.
     */
    @ReactMethod
    public void closeSdk(Promise promise) {
        super.closeSdk(promise);
    }

    /**
     * Screen banning is handled by the parent.
     */
    @ReactMethod
    public void banScreen(Promise promise) {
        super.banScreen(promise);
    }

    /**
     * Undoes banScreen through the parent.
     */
    @ReactMethod
    public void unbanScreen(Promise promise) {
        super.unbanScreen(promise);
    }

    /**
     * The facial download trigger is handled by the parent.
     */
    @ReactMethod
    public void triggerFacialDownload(Promise promise) {
        super.triggerFacialDownload(promise);
    }

    /**
     * Returns the parent's soft token. Unlike getSoftTokenWithSeed, it takes no seed input.
     */
    @ReactMethod
    public void getSofttoken(Promise promise) {
        super.getSofttoken(promise);
    }

    /**
     * Forwards pushFromNative data to the parent.
     */
    @ReactMethod
    public void pushFromNative(String data, Promise promise) {
        super.pushFromNative(data, promise);
    }

    /**
     * Asynchronous store through the parent.
     */
    @ReactMethod
    public void set(String key, String value) {
        super.set(key, value);
    }

    /**
     * Promise-based read through the parent.
     */
    @ReactMethod
    public void get(String key, Promise promise) {
        super.get(key, promise);
    }

    /**
     * Forwards the pre-dismiss hook to the parent.
     */
    @ReactMethod
    public void beforeDismiss() {
        super.beforeDismiss();
    }

    /**
     * Reads a configuration value through the parent. getConfigureSameWithNative reads its value
     * from the local cache instead.
     */
    @ReactMethod
    public void getConfigureWithKey(String data, Promise promise) {
        super.getConfigureWithKey(data, promise);
    }

    /**
     * Bio checking is handled by the parent.
     */
    @ReactMethod
    public void checkBio(String data, Promise promise) {
        super.checkBio(data, promise);
    }

    /**
     * Authentication data comes from the parent.
     */
    @ReactMethod
    public void getAuthenData(String data, Promise promise) {
        super.getAuthenData(data, promise);
    }

    /**
     * Forwards the biometric status change to the parent.
     */
    @ReactMethod
    public void changeBiometricStatus(String data, Promise promise) {
        super.changeBiometricStatus(data, promise);
    }

    /**
     * Biometric status comes from the parent.
     */
    @ReactMethod
    public void getBiometricStatus(Promise promise) {
        super.getBiometricStatus(promise);
    }

    /**
     * Activity results go straight to the parent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Host pause is handled by the parent.
     */
    @Override
    public void onHostPause() {
        super.onHostPause();
    }

    /**
     * New intents go straight to the parent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
