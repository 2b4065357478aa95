/*
 * Handles the phone-number step's scene-dependent behaviour: which endpoint and headers a request
 * uses, building an encrypted registration payload, verifying a referral code, and opening local
 * legal documents in the web route. The scene string on BaseModelData drives most choices;
 * setBundle fills in a registration scene when it is empty, and the switches below throw
 * NullPointerException if the scene is null. Referral verification is asynchronous:
 * verifyReferralCode posts the request and hands results to ReferralCodeVerifyObserver, which
 * calls back into the package-private helpers here for loading, toasts and focus. Many remaining
 * methods forward to shared helper classes unchanged.
 */
package com.dalveren.bke.biz.sdk.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.base.param.BaseRequestParam;
import com.dalveren.bke.biz.base.spi.IViewModelDispatch;
import com.dalveren.bke.biz.sdk.container.user.net.api.ReferralCodeVerifyParam;
import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.user.base.net.param.req.UserParam;
import com.dalveren.bke.biz.user.base.net.param.req.UserParamBuilder;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.user.spi.ShopeeUserInfo;
import com.dalveren.bke.biz.user.viewmodel.IPhoneNumViewModel;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModelHelper;
import com.dalveren.bke.biz.user.viewmodel.UserBaseViewModelHelper;
import com.dalveren.bke.biz.user.viewmodel.softtoken.ISofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.sdk.combine.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumViewModelImpl implements IPhoneNumViewModel {
    private static final String TAG = "PhoneNumViewModelImpl";
    /**
     * Icon shown with the referral error toasts in ReferralCodeVerifyObserver; it is
     * package-private so that class can read it.
     */
    static final int TOAST_ICON_RES_ID = R.drawable.bke_ic_variants;

    @Override
    public UserParam wrapPhoneNumData(UserParamBuilder userParamBuilder, BaseModelData baseModelData, String phoneNumber) {
        // Only the two registration scenes get a payload; any other scene returns null before the
        // builder is touched, so callers must handle a null UserParam.
        if (!"SHOPEEPAY_SEABANK_REGISTRATION_SDK".equals(baseModelData.getScene()) && !"SHOPEE_LINKAGE_REGISTRATION".equals(baseModelData.getScene())) {
            return null;
        }

        // Copies the linked account's profile into the builder when user info is available;
        // without it these fields stay unset and the request is still built.
        ShopeeUserInfo userInfo = SPIManager.get().getService(IUserManager.class).getShopeeUserInfo();
        if (null != userInfo) {
            userParamBuilder
                    .shopeeUid(userInfo.getUserId())
                    .shopeeStatus(userInfo.getStatus().getValue())
                    .shopeeUserName(userInfo.getUserName())
                    .shopeePhone(userInfo.getPhone())
                    .shopeeEmail(userInfo.getEmail())
                    .shopeeAvatar(userInfo.getAvatar());
        }
        // Two separate keys are made: key encrypts the JSON body and is itself RSA-encrypted with
        // the value from getPK2 as dataKey, while aesKey travels inside the body and is also kept
        // as the soft-token seed key.
        try {
            // random comes from the TrueTimeControl clock and is sent twice, inside the encrypted
            // body and as the plain random field.
            String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
            String key = EncryptUtils.generateKey();
            String aesKey = EncryptUtils.generateKey();
            // The seed key is stored before any encryption runs, so it stays set even when a later
            // step in this block throws.
            SPIManager.get().getService(ISofttokenViewModel.class).setSofttokenSeedKey(aesKey);
            // The body before encryption has the form {"aesKey":"...","random":"..."}, with fields
            // in insertion order.
            JsonObject set = new JsonObject();
            set.addProperty("aesKey", aesKey);
            set.addProperty("random", random);

            userParamBuilder
                    .data(EncryptUtils.encryptByAES256(set.toString(), key,
                            "AES/CBC/PKCS7Padding"))
                    .dataKey(EncryptUtils.encryptByRSA(key,
                            BkeKeyManager.getInstance().getPK2()))
                    .random(random);
        } catch (Exception e) {
            // Failures are only logged; the builder is still built below, possibly missing data,
            // dataKey or random depending on which call threw.
            AdapterCore.getLogHandler().w(TAG, "register:" + Log.getStackTraceString(e));
        }

        return userParamBuilder.build(UserParam.class);
    }


    /**
     * Focuses the referral code input and simulates a tap so the cursor lands at the end of its text.
     */
    final void focusReferralCodeEditText(Activity activity) {
        // Does nothing if the view is absent or not an EditText, so layouts without the referral
        // field are skipped.
        if (activity.findViewById(R.id.referral_input_edit) instanceof EditText) {
            EditText editText = activity.findViewById(R.id.referral_input_edit);
            editText.setFocusable(true);
            // The tap runs 200 ms later through the decor view's handler on the UI thread, not
            // immediately.
            activity.getWindow().getDecorView().postDelayed(() -> {

                // A DOWN then UP pair at (10, 10) in the view's own coordinates is passed straight
                // to onTouchEvent to simulate a tap on the field.
                MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
                editText.onTouchEvent(motionEvent);
                MotionEvent motionEvent2 = MotionEvent.obtain(SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
                editText.onTouchEvent(motionEvent2);

                // Setting the selection afterwards overrides wherever the simulated tap put the
                // cursor, e.g. a 6-character code leaves the cursor at index 6.
                editText.setSelection(editText.getText().length());
            }, 200);
        }
    }


    /**
     * Both loading helpers are no-ops unless the activity is a BaseActivity; the observer and the
     * runnable call them around the referral request.
     */
    final void hideLoading(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.hideLoading();
        }
    }

    final void showLoading(Activity activity) {
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showLoading();
        }
    }


    /**
     * Reads from the application's resources, so no activity is needed to resolve the string.
     */
    final String getStringByResourceId(int id) {
        return AppProxy.getInstance().getApplication().getResources().getString(id);
    }

    @Override
    public String getContactTemplatePath(Activity activity) {
        return PhoneNumViewModelHelper.getPhoneNumErrorMessage(this, activity);
    }

    @Override
    public HashMap<String, String> getPhoneNumHeaders(BaseModelData baseModelData) {
        // Only the password-update and one-time-password scenes send the authorization header
        // carrying the current user token; every other scene gets null, not an empty map.
        switch (baseModelData.getScene()) {
            case "UPDATE_LOGIN_PASSWORD":
            case "ONE_TIME_PASSWORD":
                HashMap<String, String> headers = new HashMap<>();
                headers.put("shopee-banking-authorization", SPIManager.get().getService(IUserManager.class).getToken());
                return headers;
            default:
                break;
        }

        return null;
    }

    @Override
    public String getPhoneNumUrl(BaseModelData baseModelData) {
        String url = null;

        // Both registration scenes share one URL, the two password-update scenes share another,
        // and each forgot-password scene has its own; an unknown scene returns null.
        switch (baseModelData.getScene()) {
            case "SHOPEEPAY_SEABANK_REGISTRATION_SDK":
            case "SHOPEE_LINKAGE_REGISTRATION":
                url = UserApiManager.getInstance().getRigsterUrl();
                break;
            case "UPDATE_LOGIN_PASSWORD":
            case "ONE_TIME_PASSWORD":
                url = UserApiManager.getInstance().getPwdUpdateUrl();
                break;
            case "FORGOT_PASSWORD":
                url = UserApiManager.getInstance().getPwdForgetUrl();
                break;
            case "FORGOT_PASSWORD_POST_LOGIN":
                url = UserApiManager.getInstance().getPwdForgetUrl2();
                break;
            default:
                break;
        }

        return url;
    }

    @Override
    public void doRequestErrorInWhiteList(Activity activity, String phoneNum, BaseModelData baseModelData) {
        JSONObject param = new JSONObject();
        try {
            param.put("phone", phoneNum);
            param.put("cyCode", AdapterCore.getAppEnvHandler().getCyCode());
            param.put("requestKey", "" + baseModelData.getRequestKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SLog.d(TAG, "params is " + param.toString());
    }

    @Override
    public void trackDownLoadContractMessage(PhoneNumViewModel.DownLoadContractMessageForTracking itemStartMessage, PhoneNumViewModel.DownLoadContractMessageForTracking itemSuccessMessage, PhoneNumViewModel.DownLoadContractMessageForTracking itemFailedMessage, PhoneNumViewModel viewModel) {
        // Forwards all three tracking messages to the helper; the two-message overload below does
        // nothing.
        PhoneNumViewModelHelper.trackContractDownload(this, itemStartMessage, itemSuccessMessage, itemFailedMessage, viewModel);
    }

    @Override
    public void trackDownLoadContractMessage(PhoneNumViewModel.DownLoadContractMessageForTracking itemStartMessage, PhoneNumViewModel.DownLoadContractMessageForTracking itemFailedMessage, PhoneNumViewModel viewModel) { /*intentional empty method*/ }

    @Override
    public void sendLogoutSuccessToRN() {
        IViewModelDispatch.sendLogoutSuccessToRN(this);
    }

    @Override
    public boolean initData(ViewModel owner) {
        return IViewModelDispatch.initData(this,owner);
    }

    @Override
    public boolean verifyReferralCode(String phone, ObservableField<String> referralCodeObservable, Activity activity, PhoneNumViewModel viewModel) {
        ReferralCodeVerifyParam param = new ReferralCodeVerifyParam();
        // The code is read once here, so later edits to the observable don't change this request,
        // though the observer may clear it on some errors.
        param.referralCode = referralCodeObservable.get();
        param.phone = phone;
        BaseRequestParam.RdVerifyInfo rdVerifyInfo = new BaseRequestParam.RdVerifyInfo();
        // The device fingerprint is attached through RdVerifyInfo alongside the code and phone.
        rdVerifyInfo.deviceFingerprint = AdapterCore.getSecurityAdapterHandler().getDeviceFingerPrint();
        param.rdVerifyInfo = rdVerifyInfo;

        ApiGenerator.post(UserApiManager.getInstance().getReferralCodeCheckUrl(), param).subscribe(new ReferralCodeVerifyObserver(this, activity, viewModel, phone, referralCodeObservable));
        return true;
    }

    @Override
    public boolean setBundle(BaseModelData baseModelData, Bundle bundle) {
        // An empty or null scene is set to the first registration scene and returns true without
        // consulting the helper; otherwise the helper's result is returned as is.
        if (TextUtils.isEmpty(baseModelData.getScene())) {
            baseModelData.setScene("SHOPEEPAY_SEABANK_REGISTRATION_SDK");
            return true;
        }

        return PhoneNumViewModelHelper.isPhoneNumRequestInvalid(this, baseModelData, bundle);
    }

    //取公共函数和扩展里面的
    @Override
    public String source() {
        return UserBaseViewModelHelper.getUserBaseTag(this);
    }

    @Override
    public boolean initData(BaseModelData baseModelData) {
        return UserBaseViewModelHelper.isUserBaseDataValid(this, baseModelData);
    }

    @Override
    public Object provideData(String key) {
        return UserBaseViewModelHelper.getUserBaseExtra(this, key);
    }

    @Override
    public String authErrorCode(String procCode, String retriable, String subProcCode) {
        return UserBaseViewModelHelper.buildUserBaseText(this, procCode, retriable, subProcCode);
    }

    @Override
    public boolean needShowTitleInToolbar(BaseModelData baseModelData) {
        return UserBaseViewModelHelper.isUserBaseRetryable(this, baseModelData);
    }

    @Override
    public boolean initViewData(ViewModel owner, BaseModelData baseModelData) {
        return UserBaseViewModelHelper.isUserBaseStateChanged(this, owner, baseModelData);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel ViewModel, String procCode, String retriable, String text) {
        return UserBaseViewModelHelper.handleUserBaseResult(this, activity, ViewModel, procCode, retriable, text);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoLoginPage(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoMainPage(this, context, bundle);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        IViewModelDispatch.gotoHelpCenterPage(this, context, bundle);
    }

    @Override
    public void openPrivacyNotice(Activity activity) {
        // Local HTML under PhoneNumViewModel.FILE_DIR opens in the /app/web route; every period is
        // removed from the title, e.g. "A.B." becomes "AB".
        String path = "file://" + PhoneNumViewModel.FILE_DIR + "0009.html";
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        bundle.putString("webTitle", activity.getApplication().getResources().getString(R.string.bke_title_privacy_notice_page).replace(".", ""));
        AdapterCore.getRouterAdapterHandler().push(activity, "/app/web", bundle);
    }

    @Override
    public void openTerms(Activity activity) {
        // Unlike the other two document pages, the terms title keeps its periods and is read from
        // the activity's resources.
        String path = "file://" + PhoneNumViewModel.FILE_DIR + "0001.html";
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        bundle.putString("webTitle", activity.getResources().getString(R.string.bke_btn_sa_tos));
        AdapterCore.getRouterAdapterHandler().push(activity, "/app/web", bundle);
    }

    @Override
    public boolean needDownloadPrivacyNotice() {
        return true;
    }

    @Override
    public void openPrivacy(Activity activity) {
        // Same pattern as openPrivacyNotice, with a different file and title string.
        String path = "file://" + PhoneNumViewModel.FILE_DIR + "0002.html";
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        bundle.putString("webTitle", activity.getApplication().getResources().getString(R.string.bke_btn_sa_pp).replace(".", ""));
        AdapterCore.getRouterAdapterHandler().push(activity, "/app/web", bundle);
    }
}
