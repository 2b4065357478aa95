/*
 * A React Native bridge module that extends the base toolkit module and exposes banking helpers to
 * JavaScript. Most bridge methods return their result through a Promise, usually as a JSON string.
 * Failures mostly resolve an empty or default value; only getRdVerifyInfo and getSessionToken
 * reject. The new methods cover password encryption, soft-token generation, encrypted login
 * parameters, host user info, session tokens, biometric key binding and signing, and runtime
 * permission checks and requests. They share state through the IUserManager service from
 * SPIManager, the soft-token seed store in SoftTokenUtil, the biometric key maps in SignUtil and
 * the parent's mPermissionMap.
 */
package com.dalveren.bke.biz.sdk.rename.sdk;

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
import com.facebook.react.bridge.ReactMethod;
import com.facebook.shopee.react.bridge.ReactApplicationContext;
import com.facebook.shopee.react.modules.core.PermissionAwareActivity;
import com.facebook.shopee.react.modules.core.PermissionListener;
import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.event.FirebaseEvent;
import com.dalveren.bke.biz.sdk.ProLoginDelegate;
import com.dalveren.bke.biz.sdk.SeaBankSDK;
import com.dalveren.bke.biz.sdk.rename.helper.SeaBankToolkitHelper;
import com.dalveren.bke.biz.sdk.util.BusinessProcessUtils;
import com.dalveren.bke.biz.sdk.util.ConfigUtils;
import com.dalveren.bke.biz.sdk.util.HostUserInfo;
import com.dalveren.bke.biz.user.data.User;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.rn.PromiseResolver;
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
import com.dalveren.react.sdkv2.bridge.protocol.DataResponse;
import com.dalveren.react.sdkv2.bridge.protocol.ReactPermissionResponse;
import com.dalveren.react.sdkv2.util.GsonUtil;
import com.dalveren.sdk.ShopeeSDK;
import com.dalveren.sdk.modules.app.userinfo.UserInfo;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Every override from here to unbanScreen only forwards to the parent class with the same
 * arguments, so its behaviour is defined there; the methods after them are what this subclass
 * adds.
 */
public class SeaBankToolKitModuleV2 extends SeaBankToolkitModule {

    private static final String TAG = "SeaBankToolKitModule";
    /**
     * Request code passed to requestPermissions; the result listener matches it so that it answers
     * only its own request.
     */
    private static final int REQUEST_CODE = 1001;
    /**
     * JSON field name that the biometric methods read from their params through getFromJson.
     */
    private static final String BIO_KEY = "bioKey";

    public SeaBankToolKitModuleV2(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public SeaBankToolkitHelper initHelper(IReactHost reactHost) {
        return super.initHelper(reactHost);
    }

    @Override
    @ReactMethod
    public void banScreen(Promise promise) {
        super.banScreen(promise);
    }

    @Override
    @ReactMethod
    public void beforeDismiss() {
        super.beforeDismiss();
    }

    @Override
    @ReactMethod
    public void changeBiometricStatus(String params, Promise promise) {
        super.changeBiometricStatus(params, promise);
    }

    @Override
    @ReactMethod
    public void checkBio(String params, Promise promise) {
        super.checkBio(params, promise);
    }

    @Override
    @ReactMethod
    public void checkClientCert(Promise promise) {
        super.checkClientCert(promise);
    }

    @Override
    @ReactMethod
    public void checkPNPermission(int type, String params, Promise promise) {
        super.checkPNPermission(type, params, promise);
    }

    @Override
    @ReactMethod
    public void closeSdk(Promise promise) {
        super.closeSdk(promise);
    }

    @Override
    @ReactMethod
    public void facialVerifyError(String params, Promise promise) {
        super.facialVerifyError(params, promise);
    }

    @Override
    @ReactMethod
    public void forceUpdateUserSession(Promise promise) {
        super.forceUpdateUserSession(promise);
    }

    @Override
    @ReactMethod
    public void get(String key, Promise promise) {
        super.get(key, promise);
    }

    @Override
    @ReactMethod
    public void getAuthenData(String params, Promise promise) {
        super.getAuthenData(params, promise);
    }

    @Override
    @ReactMethod
    public void getBiometricStatus(Promise promise) {
        super.getBiometricStatus(promise);
    }

    @Override
    @ReactMethod
    public void getConfigureWithKey(String key, Promise promise) {
        super.getConfigureWithKey(key, promise);
    }

    @Override
    @ReactMethod
    public Map<String, Object> getConstants() {
        return super.getConstants();
    }

    @Override
    @ReactMethod
    public void getDeviceRisk(Promise promise) {
        super.getDeviceRisk(promise);
    }

    @Override
    @NonNull
    public String getName() {
        return super.getName();
    }

    @Override
    @ReactMethod
    public void getShopeeUserSession(Promise promise) {
        super.getShopeeUserSession(promise);
    }

    @Override
    @ReactMethod
    public void getSofttoken(Promise promise) {
        super.getSofttoken(promise);
    }

    /**
     * Marked as a blocking synchronous bridge method, so the value returns directly to the JS
     * caller instead of through a Promise.
     */
    @Override
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getSync(String key) {
        return super.getSync(key);
    }

    @Override
    @ReactMethod
    public void getUserSession(Promise promise) {
        super.getUserSession(promise);
    }

    @Override
    @ReactMethod
    public void hasPassword(Promise promise) {
        super.hasPassword(promise);
    }

    @Override
    public void hideLoading(Activity activity) {
        super.hideLoading(activity);
    }

    @Override
    @ReactMethod
    public void isFacialReady(Promise promise) {
        super.isFacialReady(promise);
    }

    @Override
    @ReactMethod
    public void isLoggedIn(Promise promise) {
        super.isLoggedIn(promise);
    }

    @Override
    @ReactMethod
    public void isPageExists(int pageId, Promise promise) {
        super.isPageExists(pageId, promise);
    }

    @Override
    @ReactMethod
    public void load(String params, boolean enabled) {
        super.load(params, enabled);
    }

    @Override
    @ReactMethod
    public void log(String message) {
        super.log(message);
    }

    @Override
    @ReactMethod
    public void logUpload(String params) {
        super.logUpload(params);
    }

    @Override
    @ReactMethod
    public void logout(Promise promise) {
        super.logout(promise);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHostPause() {
        super.onHostPause();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    @ReactMethod
    public void openPage(String params) {
        super.openPage(params);
    }

    @Override
    @ReactMethod
    public void openSystemSetting(String params) {
        super.openSystemSetting(params);
    }

    @Override
    @ReactMethod
    public void pickImage(int requestCode, String params, Promise promise) {
        super.pickImage(requestCode, params, promise);
    }

    @Override
    @ReactMethod
    public void pushFromNative(String params, Promise promise) {
        super.pushFromNative(params, promise);
    }

    @Override
    @ReactMethod
    public void record(String params, Promise promise) {
        super.record(params, promise);
    }

    @Override
    @ReactMethod
    public void saveSeed(String params, Promise promise) {
        super.saveSeed(params, promise);
    }

    @Override
    @ReactMethod
    public void selectLocalFile(String params, Promise promise) {
        super.selectLocalFile(params, promise);
    }

    @Override
    @ReactMethod
    public void set(String key, String value) {
        super.set(key, value);
    }

    @Override
    @ReactMethod
    public void setSync(String key, String value) {
        super.setSync(key, value);
    }

    @Override
    public void showLoading(Activity activity) {
        super.showLoading(activity);
    }

    @Override
    @ReactMethod
    public void showPermissionsSetting(int requestCode, String params) {
        super.showPermissionsSetting(requestCode, params);
    }

    @Override
    @ReactMethod
    public void showPopup(int type, String params, Promise promise) {
        super.showPopup(type, params, promise);
    }

    @Override
    @ReactMethod
    public void startSSLRepair(Promise promise) {
        super.startSSLRepair(promise);
    }

    @Override
    @ReactMethod
    public void takePhoto(int requestCode, String params, Promise promise) {
        super.takePhoto(requestCode, params, promise);
    }

    @Override
    @ReactMethod
    public void triggerFacialDownload(Promise promise) {
        super.triggerFacialDownload(promise);
    }

    @Override
    @ReactMethod
    public void unbanScreen(Promise promise) {
        super.unbanScreen(promise);
    }

    /**
     * Returns "" when json is null or malformed, or when the key is missing, because each of these
     * throws inside the try. Callers treat "" as "not supplied".
     */
    private String getFromJson(String key, String json) {
        String value = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            value = jsonObject.getString(key);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "parse input json failed", e);
        }
        return value;
    }

    /**
     * Expects {"password": ..., "random": optional} and resolves {"secretData", "ek", "random"}.
     * The random is echoed back so the caller can send the same value with the ciphertext. Empty
     * input resolves "{}" rather than rejecting.
     */
    @ReactMethod
    public void encryptPassword(String data, Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "react call encryptPassword");
        JSONObject response = new JSONObject();
        if (TextUtils.isEmpty(data)) {
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            promise.resolve(response.toString());
            return;
        }
        try {
            JSONObject dataJson = new JSONObject(data);
            String password = dataJson.optString("password");
            // The fallback random is built from the TrueTimeControl clock, but it is used only
            // when the "random" key is absent. It is still computed on every call, because Java
            // evaluates arguments eagerly.
            String random = dataJson.optString("random", EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis()));
            // Both public keys are chosen by the live-environment flag, so live and non-live
            // builds encrypt with different key pairs.
            SecretDataDTO result = SecretDataGenerator.encryptPassword2(password, random,
                    BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                    BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive()));
            response.put("secretData", result.getSecretData());
            response.put("ek", result.getEk());
            response.put("random", random);
            promise.resolve(response.toString());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "Exception: " + Log.getStackTraceString(e));
            // On any failure the promise still resolves, with whatever fields were put so far,
            // often none.
            promise.resolve(response.toString());
        }
    }

    /**
     * Input is {"seed", "uid", "version"}. The method stores the seed for the user, then resolves
     * the current soft token, or "" on empty input or any exception.
     */
    @ReactMethod
    public void getSoftTokenWithSeed(String data, Promise promise) {
        boolean hasData = !TextUtils.isEmpty(data);
        if (!hasData) {
            AdapterCore.getLogHandler().e(TAG, "react call data is empty!");
            promise.resolve("");
            return;
        }
        try {
            JSONObject dataJson = new JSONObject(data);
            String softtokenSeed = dataJson.optString("seed");
            // The seed is first passed through the seed-key decoder. A non-empty decoded value
            // replaces the raw one; otherwise the raw seed is used as given.
            String deSeed = SoftTokenUtil.getDecodeSeedWithSeedKey(softtokenSeed);
            if (!TextUtils.isEmpty(deSeed)) {
                softtokenSeed = deSeed;
            }
            String userId = dataJson.optString("uid");
            // A missing uid falls back to the logged-in user's id from the user manager.
            if (TextUtils.isEmpty(userId)) {
                userId = SPIManager.get().getService(IUserManager.class).getUserId();
            }
            // The seed is stored only when both seed and uid are present. Otherwise the token
            // comes from a previously stored seed.
            if (!TextUtils.isEmpty(softtokenSeed) && !TextUtils.isEmpty(userId)) {
                SoftTokenUtil.setSofttokenSeed(userId, softtokenSeed);
            }
            String softToken;
            // Version defaults to 2. Only version 1 uses the false flag; every other value uses
            // true. For example, version 1 first tries getSofttoken(uid, false), and if that is
            // empty, the next step retries with true.
            int version = dataJson.optInt("version", 2);
            softToken = version != 1 ? SoftTokenUtil.getSofttoken(userId, true) : SoftTokenUtil.getSofttoken(userId, false);
            if (TextUtils.isEmpty(softToken)) {
                softToken = SoftTokenUtil.getSofttoken(userId, true);
            }
            promise.resolve(softToken);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "getSoftTokenWithSeed is throw: ", e);
            promise.resolve("");
        }

    }

    /**
     * Resolves {"publicKeyH", "publicKeyP"} with the key indexes from SecretDataGenerator. A
     * failure still resolves, with the fields gathered so far.
     */
    @ReactMethod
    public void getPublicKeyIndex(Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "react call getPublicKeyIndex");
        JSONObject response = new JSONObject();
        try {
            response.put("publicKeyH", SecretDataGenerator.getIndexH());
            response.put("publicKeyP", SecretDataGenerator.getIndexP());
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "getPublicKeyIndex is throw: ", e);
        }
        promise.resolve(response.toString());
    }

    /**
     * Resolves the host app's user as a HostUserInfo JSON string, or "" when the SDK is not
     * initialised or no user info is available.
     */
    @ReactMethod
    public void getHostUserSession(final Promise promise) {
        if (!SeaBankSDK.getInstance().hasInit()) {
            AdapterCore.getLogHandler().d(TAG, "SeaBankSDK isn't init");
            promise.resolve("");
            return;
        }
        HostUserInfo data = new HostUserInfo();
        UserInfo userInfo = ShopeeSDK.getInstance().userInfoModule.getUserInfo();
        if (userInfo == null) {
            AdapterCore.getLogHandler().d(TAG, "getHostUserSession userInfo is null");
            promise.resolve("");
            return;
        }
        // Phone normalisation: a leading "00" is removed, then "63" is prefixed unless already
        // present. For example, "00912" becomes "912" and then "63912"; "63912" stays as is;
        // "0912" becomes "630912". An empty phone is sent as "".
        String phone = userInfo.phone;
        if (TextUtils.isEmpty(phone)) {
            SLog.d(TAG, "user's shopeePhone is empty~~");
            phone = "";
        } else {
            if (phone.startsWith("00")) {
                phone = phone.substring(2);
            }
            if(!phone.startsWith("63")) {
                phone = "63" + phone;
            }
        }
        data.hostPhone = phone;
        data.hostEmail = userInfo.email;
        data.hostAvatarURLString = userInfo.avatar;
        // The numeric userId and status fields are turned into strings with String.valueOf for the
        // JSON payload.
        data.hostUserID = String.valueOf(userInfo.userId);
        data.hostUserName = userInfo.userName;
        data.hostUserNickName = userInfo.nickName;
        data.hostStatus = String.valueOf(userInfo.status);
        // The country code is fixed and does not come from userInfo.
        data.hostCyCode = "63";
        promise.resolve(GsonUtils.toJson(data));
    }

    /**
     * Builds encrypted login-verification data. Empty input and any exception reject the promise;
     * this is unlike most methods here, which resolve defaults.
     */
    @ReactMethod
    public void getRdVerifyInfo(String data, Promise promise) {
        JSONObject response = new JSONObject();
        if (TextUtils.isEmpty(data)) {
            promise.reject("getRdVerifyInfo_Error", "data is empty");
            return;
        }
        try {
            JSONObject dataJson = new JSONObject(data);
            boolean needRefresh = dataJson.optBoolean("needNewAesKey", false);
            // As in encryptPassword, the caller's "random" is used when present; otherwise one is
            // made from the TrueTimeControl clock. The value is echoed in the response.
            String random = dataJson.optString("random", EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis()));
            // A fresh AES key made on every call, used only to encrypt this response's payload. It
            // travels to the server RSA-encrypted as "dataKey".
            String encryptKeyAes = EncryptUtils.generateKey();
            String aesKey;
            // The stored seed key is reused unless needNewAesKey is true. In that case a new key
            // is generated and persisted before use, so later reads of getSofttokenSeedKey return
            // it.
            if (!needRefresh) {
                aesKey = ProviderHelper.getSofttokenSeedKey();

            } else {
                aesKey = EncryptUtils.generateKey();
                ProviderHelper.setSofttokenSeedKey(aesKey);
            }
            String userId = SPIManager.get().getService(IUserManager.class).getUserId();
            String softToken = "";
            String softToken2 = "";
            String seed = SoftTokenUtil.getSofttokenSeed(userId);
            boolean hasSeed = !TextUtils.isEmpty(seed);
            if (hasSeed) {
                // Both tokens share one timestamp, so the two variants are computed for the same
                // time step.
                long time = System.currentTimeMillis();
                softToken = TotpUtils.generateTOTP(seed, TotpUtils.getTime(time), "6");
                softToken2 = TotpUtils.generateTOTP256(seed, TotpUtils.getTime(time), "6");
                // If either token generation yields empty, an analytics event is posted. The
                // (possibly empty) tokens are still sent.
                if (TextUtils.isEmpty(softToken) || TextUtils.isEmpty(softToken2)) {
                    EventBus.getDefault().post(new FirebaseEvent(4));
                }
                response.put("softToken", softToken);
                response.put("softToken2", softToken2);
            }
            AdapterCore.getLogHandler().d(TAG, "getLoginParam softtoken uid:" + userId);

            // The encrypted payload always carries softToken, softToken2, aesKey and random. The
            // tokens are "" when the user has no stored seed, and in that case the plain softToken
            // fields are also left out of the response.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("softToken", softToken);
            jsonObject.addProperty("softToken2", softToken2);
            jsonObject.addProperty("aesKey", aesKey);
            jsonObject.addProperty("random", random);
            String encrypted = EncryptUtils.encryptByAES256(jsonObject.toString(), encryptKeyAes);
            AdapterCore.getLogHandler().d(TAG, "getLoginParam data:" + encrypted);
            response.put("data", encrypted);
            // The per-call AES key is RSA-encrypted with the PK2 public key, so only the holder of
            // the matching private key can decrypt "data".
            response.put("dataKey", EncryptUtils.encryptByRSA(encryptKeyAes, BkeKeyManager.getInstance().getPK2()));
            response.put("random", random);
            promise.resolve(response.toString());
        } catch (Exception e) {

            AdapterCore.getLogHandler().e(TAG, e.toString());
            promise.reject(e);
        }
    }

    /**
     * Applies the login authorization (sign-up flag false), then stores the refresh token from
     * params when there is one. It always resolves true, even when the token could not be saved.
     */
    @ReactMethod
    public void rnLogin(String params, Promise promise) {
        BusinessProcessUtils.authorization(params, false);
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        String refreshToken = getFromJson("refreshToken", params);
        if (userManager != null && !TextUtils.isEmpty(refreshToken)) {
            userManager.setRefreshToken(refreshToken);
        } else {
            AdapterCore.getLogHandler().w(TAG, "userManager is null or refreshToken is empty");
        }
        promise.resolve(true);
    }

    /**
     * Same flow as rnLogin, but passes true as the sign-up flag to authorization.
     */
    @ReactMethod
    public void rnSignUp(String params, Promise promise) {
        BusinessProcessUtils.authorization(params, true);
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        String refreshToken = getFromJson("refreshToken", params);
        if (userManager != null && !TextUtils.isEmpty(refreshToken)) {
            userManager.setRefreshToken(refreshToken);
        } else {
            AdapterCore.getLogHandler().w(TAG, "userManager is null or refreshToken is empty");
        }
        promise.resolve(true);
    }

    /**
     * Resolves {"inSeabank": true} when either the current activity is recognised by
     * ProLoginDelegate or the AppManager activity stack holds at least one activity. Either
     * condition alone is enough.
     */
    @ReactMethod
    public void isInSeabankPage(Promise promise) {
        Activity activity = getCurrentActivity();
        boolean isSeabankActivity = activity != null && ProLoginDelegate.isSeaBankActivity(activity);
        AbstractCollection<?> activityStack = AppManager.getInstance().getActivityStack();
        boolean hasActivities = activityStack != null && !activityStack.isEmpty();
        JSONObject response = new JSONObject();
        try {
            response.put("inSeabank", hasActivities || isSeabankActivity);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "JSONException: " + Log.getStackTraceString(e));
        }
        promise.resolve(response.toString());
    }

    /**
     * Clears user data in three places: the user manager, the config manager, and the stored
     * biometric key map, which is overwritten with "". It always resolves true.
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
     * Resolves {"token", "refreshToken"} from the user manager. Any exception, including a missing
     * service, rejects with "GALogin_Error".
     */
    @ReactMethod
    public void getSessionToken(Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "getSessionToken");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", SPIManager.get().getService(IUserManager.class).getToken());
            jsonObject.put("refreshToken", SPIManager.get().getService(IUserManager.class).getRefreshToken());
            promise.resolve(jsonObject.toString());
        } catch (Exception exception) {
            promise.reject("GALogin_Error", "json assembled failed");
        }

    }

    /**
     * Merges a Gson-parsed User into the user manager and saves it. Parse or update errors are
     * only logged, and a non-null promise always resolves true, even for empty data.
     */
    @ReactMethod
    public void updateUserInfo(String data, Promise promise) {
        // The raw payload is logged only in debug builds.
        if (AppProxy.getInstance().isDebug()) {
            AdapterCore.getLogHandler().d(TAG, "updateUserInfo data: " + data);
        }
        if (!TextUtils.isEmpty(data)) {
            try {
                User user = GsonUtil.gson.fromJson(data, User.class);
                IUserManager userManager = SPIManager.get().getService(IUserManager.class);
                userManager.updateUser(user);
                userManager.save();
                String uid = userManager.getUserId();
                String mobile = userManager.getPhoneNo();
                // After saving, the stored phone is bound to the uid for soft-token lookup, but
                // only when both are non-empty.
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(uid)) {
                    SoftTokenUtil.bindPhoneWithUid(mobile, uid);
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().e(TAG, e.toString());
            }
        }
        if (promise != null) {
            promise.resolve(true);
        }

    }

    @ReactMethod
    public void bioAuthSupported(Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "canAuth");
        // Resolves the boolean from canAuth.
        promise.resolve(canAuth());
    }

    /**
     * Shows biometric verification and, on success, binds a new key map for the bioKey in params.
     * It resolves BioData carrying the result of bindNewBioKeyMap.
     */
    @ReactMethod
    public void openBioBindingDialog(String params, final Promise promise) {
        AdapterCore.getLogHandler().d(TAG, "openBioBindingDialog " + params);
        // bioKey is read before the dialog opens. The callback only runs after verification
        // succeeds, so failures are answered by bioVerify through the PromiseResolver.
        String bioKey = getFromJson(BIO_KEY, params);
        BusinessProcessUtils.bioVerify(new PromiseResolver<>(promise), getCurrentActivity(), onPromiseResolve -> {
            if (TextUtils.isEmpty(bioKey)) {
                AdapterCore.getLogHandler().w(TAG, "bioKey is empty");
                // A missing bioKey still counts as a verified success, but no key map is created.
                onPromiseResolve.resolve(new BioData(true, "onSucceeded but no bioKey"));
            } else {
                onPromiseResolve.resolve(new BioData(true, "onSucceeded", SignUtil.bindNewBioKeyMap(bioKey)));
            }
        });
    }

    @ReactMethod
    public void getBioType(Promise promise) {
        // Maps canAuth to 0 when supported and -1 when not.
        if (canAuth()) {
            promise.resolve(0);
        } else {
            promise.resolve(-1);
        }
    }

    /**
     * After successful biometric verification, signs uid + "_" + random with the private key
     * stored under bioKey. It resolves uid, random and signature so the signature can be checked
     * against the same plain text.
     */
    @ReactMethod
    public void openBioVerifyDialog(String params, final Promise promise) {
        BusinessProcessUtils.bioVerify(new PromiseResolver<>(promise), getCurrentActivity(), onPromiseResolve -> {
            final String bioKey = getFromJson("bioKey", params);
            // Without a bioKey, it resolves success with no uid, random or signature.
            if (TextUtils.isEmpty(bioKey)) {
                onPromiseResolve.resolve(new BioData(true, "onSucceeded but no uid"));
                return;
            }
            String random = EncryptUtils.getRandom(System.currentTimeMillis());
            String uid = SPIManager.get().getService(IUserManager.class).getUserId();
            // For example, uid "42" and random "r1" give the signed text "42_r1".
            String plainText = uid + "_" + random;
            String bioSign = SignUtil.sign(bioKey, plainText);
            AdapterCore.getLogHandler().d(TAG, "plainText " + plainText + ", bioKey " + bioKey);
            onPromiseResolve.resolve(new BioData(true, "onSucceeded", uid, random, bioSign));
        });
    }

    @ReactMethod
    public void getConfigureSameWithNative(String key, final Promise promise) {
        SLog.d(TAG, "getConfigureSameWithNative:" + key);
        // Reads the value from the cached native configuration, so JS and native see the same
        // value.
        promise.resolve(ConfigUtils.getConfigureWithKeyFromCache(key));
    }

    @ReactMethod
    public void checkAppPermission(String permissionDTOJson, final Promise promise) {
        // 申请单个权限时，返回当前权限是否已经享有。对于申请全部权限时，如果部分已经获得，
        // 则已经拥有的权限返回成功状态，未拥有的权限返回失败状态。
        CheckPermissionRequest checkPermissionRequest = null;
        try {
            // A parse failure leaves the request null, which leads to the null-list success
            // response below rather than an error.
            checkPermissionRequest = GsonUtils.fromJson(permissionDTOJson, CheckPermissionRequest.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(this.getName(), "checkAppPermission json convert error", e);
        }

        // Falls back to the activity tracked by AppManager when the bridge has no current
        // activity.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            currentActivity = AppManager.getInstance().currentActivity();
        }

        // A missing request, list or activity resolves success with a null list, not an error;
        // requestAppPermission treats the same cases as errors.
        if (checkPermissionRequest != null && checkPermissionRequest.getPermissionList() != null && currentActivity != null) {
            // Results are added in the same order as the requested names, so JS can match them by
            // index. JS names are turned into Android permission strings through the parent's
            // mPermissionMap.
            List<Boolean> booleanPermissionList = new ArrayList<>(checkPermissionRequest.getPermissionList().size());

            for (String permission : checkPermissionRequest.getPermissionList()) {
                if (Build.VERSION.SDK_INT < 33 && "notification".equals(mPermissionMap.get(permission))) {
                    // android < 33 不支持 POST_NOTIFICATIONS
                    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(currentActivity);
                    // Below API 33 there is no POST_NOTIFICATIONS runtime permission, so the
                    // notification entry reports whether notifications are enabled for the app.
                    if (notificationManagerCompat.areNotificationsEnabled()) {
                        booleanPermissionList.add(true);
                    } else {
                        booleanPermissionList.add(false);
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(currentActivity, mPermissionMap.get(permission)) != PackageManager.PERMISSION_GRANTED) {
                        booleanPermissionList.add(false);
                    } else {
                        booleanPermissionList.add(true);
                    }
                }

            }
            promise.resolve(DataResponse.success(new ReactPermissionResponse(booleanPermissionList)));
        } else {
            promise.resolve(DataResponse.success(new ReactPermissionResponse(null)));
        }
    }

    @ReactMethod
    public void requestAppPermission(String checkPermissionRequestJson, final Promise promise) {
        // 申请单个权限时，RN 显示系统弹窗，返回申请结果；对于申请全部权限时，如果部分已经获得，则已经
        // 拥有的权限返回成功状态待调用，走申请权限弹窗，返回每个权限的申请结果。
        // 对于一键申请权限时，返回全部权限申请结果。
        CheckPermissionRequest checkPermissionRequest = null;
        try {
            checkPermissionRequest = GsonUtils.fromJson(checkPermissionRequestJson, CheckPermissionRequest.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(this.getName(), "requestAppPermission json convert error", e);
        }

        // Same activity fallback as checkAppPermission.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            currentActivity = AppManager.getInstance().currentActivity();
        }

        if (checkPermissionRequest != null && checkPermissionRequest.getPermissionList() != null && currentActivity != null) {
            // Only a PermissionAwareActivity can route the permission result back to a listener,
            // so any other activity resolves an error without asking.
            if (!(currentActivity instanceof PermissionAwareActivity)) {
                promise.resolve(DataResponse.error());
                AdapterCore.getLogHandler().w(TAG, "requestAppPermission: current activity is not PermissionAwareActivity. current is " + currentActivity.getClass().getSimpleName());
                return;
            }

            List<String> permissions = new ArrayList<>();
            for (String permission : checkPermissionRequest.getPermissionList()) {
                permissions.add(mPermissionMap.get(permission));
            }
            // 请求权限前判断是否需要弹授权弹框
            boolean shouldShowRequestPermissionRationaleFirst =
                BusinessProcessUtils.checkShouldShowRequestPermissionRationale(currentActivity, permissions.toArray(new String[0]));
            // currentActivity is reassigned above, so this effectively final copy is needed for
            // the anonymous listener to capture it.
            Activity finalCurrentActivity = currentActivity;
            ((PermissionAwareActivity) currentActivity).requestPermissions(permissions.toArray(new String[checkPermissionRequest.getPermissionList().size()]), REQUEST_CODE, new PermissionListener() {
                @Override
                public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    // Results for other request codes are ignored and leave this promise
                    // unresolved, although the listener still returns true.
                    if (requestCode == REQUEST_CODE) {
                        List<Boolean> booleanPermissionList = new ArrayList<>(grantResults.length);
                        // 0: granted, -1: Denied
                        boolean permissionGranted = true;
                        // Builds one boolean per grant result in result order. permissionGranted
                        // stays true only if every entry is granted.
                        for (int i = 0; i < grantResults.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                                permissionGranted = false;
                                booleanPermissionList.add(false);
                            } else {
                                booleanPermissionList.add(true);
                            }
                        }

                        if (permissionGranted) {
                            AdapterCore.getLogHandler().i(TAG, "permission granted");
                        } else {
                            // Here permissions is the callback's String[] parameter, which shadows
                            // the outer list. The rationale check, before or after the request,
                            // only selects which log line is written.
                            if (shouldShowRequestPermissionRationaleFirst || BusinessProcessUtils.checkShouldShowRequestPermissionRationale(finalCurrentActivity, permissions)) {
                                AdapterCore.getLogHandler().i(TAG, "permissionDenied, system popup");
                            } else {
                                AdapterCore.getLogHandler().i(TAG, "permissionDenied, no system popup");
                            }
                        }
                        ReactPermissionResponse reactPermissionResponse = new ReactPermissionResponse(booleanPermissionList);
                        promise.resolve(DataResponse.success(reactPermissionResponse));
                    }
                    return true;
                }
            });
        } else {
            // Unlike checkAppPermission, bad input or no activity resolves an error response.
            AdapterCore.getLogHandler().w(TAG, "requestAppPermission: checkPermissionRequest is null or permissionList is null or activity is null");
            promise.resolve(DataResponse.error());
        }
    }

    @ReactMethod
    public void hasBioPriKey(String params, Promise promise) {
        // Resolves true only when the key map stored for bioKey exists and contains an
        // "RSAPrivateKey" entry. An empty bioKey resolves false.
        String bioKey = getFromJson(BIO_KEY, params);
        if (!TextUtils.isEmpty(bioKey)) {
            Map<String, String> map = SignUtil.getBioKeyMap(bioKey);
            boolean hasBioPriKey = map != null && map.containsKey("RSAPrivateKey");
            promise.resolve(hasBioPriKey);
        } else {
            AdapterCore.getLogHandler().w(TAG, "uid is empty");
            promise.resolve(false);
        }
    }

    @ReactMethod
    public void unbindBioKey(String params, Promise promise) {
        AdapterCore.getLogHandler().i(TAG, "unbindBioKey");
        String bioKey = getFromJson(BIO_KEY, params);
        // Unbinds only when a bioKey is supplied; it always resolves true.
        if (!TextUtils.isEmpty(bioKey)) {
            SignUtil.unBindBioKeyMap(bioKey);
        }
        promise.resolve(true);
    }

    /**
     * Has no promise, so JS gets no confirmation. A missing user manager is only logged.
     */
    @ReactMethod
    public void unAuthorize() {
        AdapterCore.getLogHandler().d(TAG, "unAuthorize");
        IUserManager userManager = SPIManager.get().getService(IUserManager.class);
        if (userManager != null) {
            userManager.unAuthorized();
        } else {
            AdapterCore.getLogHandler().w(TAG, "userManager is null");
        }
    }

    /**
     * 判断生物验证是否支持
     */
    private boolean canAuth() {
        // Any finger status other than 1 yields false even when the touch-ID switch is on, and an
        // enabled hardware status yields false when the switch is off.
        boolean isSupported = false;
        int result = FingerManager.getFingerStatus(AppProxy.getInstance().getContext());
        AdapterCore.getLogHandler().d(TAG, "fingerResult: " + result);
        // 手机硬件支持 && 打开touchId开关项 = touchId支持
        if (result == 1 && AppProxy.getInstance().isEnableTouchIDFun()) {
            isSupported = true;
        }
        SLog.d(TAG, "biometrics is supported: " + isSupported);
        return isSupported;
    }
}
