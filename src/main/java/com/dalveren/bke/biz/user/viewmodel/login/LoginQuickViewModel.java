/*
 * Drives the quick-login screen for a returning user. It chooses which phone number and name to
 * show, gates the login button on input validity, and starts password, PIN or fingerprint login
 * through the inherited pwdLogin, pinLogin and bioLogin calls. Most getters and checks first ask
 * the ILoginQuickViewModel service from SPIManager, and a non-empty string or a true result from
 * it replaces the built-in logic. initIfUseTmpPhone sets ifUseTmpPhone and tmpPhone, which
 * getPhoneNo, getUserName and getUserPhone then read, so it has to run before them. Results reach
 * the view through ObservableField values and the SingleLiveEvent fields in quickUI and the
 * inherited uc.
 */
package com.dalveren.bke.biz.user.viewmodel.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.model.LoginModel;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.biometric.touchid.FingerManager;
import com.dalveren.bke.lib.biometric.touchid.FingerprintCallback;
import com.dalveren.bke.lib.biometric.utils.SignUtil;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.sdk.combine.R;

import java.util.Map;

public class LoginQuickViewModel extends LoginViewModel<LoginModel> {

    private static final String TAG = "LoginQuickViewModel";

    /**
     * Hook service; its interface defaults return "" or false, which every caller here treats as
     * "fall through to the built-in behavior".
     */
    private ILoginQuickViewModel loginQuickViewModelImpl = SPIManager.get().getService(ILoginQuickViewModel.class);
    private IUserManager userManagerImpl = SPIManager.get().getService(IUserManager.class);

    //phone input validity
    private boolean inputPhoneLegit = false;

    //password input validity
    private boolean inputPwdLegit = false;

    /**
     * Set only by initIfUseTmpPhone; when true, tmpPhone replaces the stored user's phone in
     * getPhoneNo and getUserPhone, and getUserName returns empty.
     */
    public boolean ifUseTmpPhone = false;

    /**
     * When true, inputPwdLegit enables the login button whatever the inputs are.
     */
    public boolean flagCrossSellUser = false; //whether the user is a cross-sell user

    public String tmpPhone = "";
    //password field live data
    public ObservableField<String> password_quick = new ObservableField<>("");

    //login button live data
    public ObservableField<Boolean> login_quick = new ObservableField<>(false);

    /**
     * View-facing one-shot events for this screen, separate from the inherited uc events.
     */
    public LoginQuickViewModel.UIChangeObservable quickUI = new LoginQuickViewModel.UIChangeObservable();

    public class UIChangeObservable {
        //edittext
        public SingleLiveEvent<String> passwordQucikTextChanged = new SingleLiveEvent<>();
        /**
         * Receives the server's PIN error message to show; the guide dialog's cancel button sets
         * it to "" to clear it.
         */
        public SingleLiveEvent<String> pinLoginError = new SingleLiveEvent<>();;
        /**
         * Posted with "" when a PIN error sends the user to the password guide dialog instead of
         * showing the error inline.
         */
        public SingleLiveEvent<String> resetLoginError = new SingleLiveEvent<>();;
    }

    /**
     * monitor password
     */
    public ObservableField<TextWatcher> passwordQuickObservableField = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Pushes the whole current text after every edit, not the changed range.
            quickUI.passwordQucikTextChanged.setValue(editable.toString());
        }
    });

    /**
     * Capitalizes the first letter and lowercases the rest, e.g. "jOHN" becomes "John"; null,
     * empty and one-character names are returned unchanged.
     */
    private String changeCase(String userName) {
        if(TextUtils.isEmpty(userName) || userName.length() <= 1)
            return userName;
        return userName.substring(0, 1).toUpperCase() + userName.substring(1).toLowerCase();
    }

    /**
     * Offers to leave PIN login: the positive button sets the login type to QUICK and has the
     * activity create the QUICK fragment; the negative button clears the PIN error.
     */
    private void showSwitchToPwdLoginGuideDialog(LoginActivity activity, String message) {
        if (!ActivityUtils.isActivityActive(activity))
            return;
        CommonDialog guideDialog = new CommonDialog.Builder(activity)
                .setHasTitle(false)
                .setMsg(message)
                .setNegativeId(R.string.bke_bt_cancel)
                .setPositiveId(R.string.bke_alert_login_with_password_btn)
                .build();
        // Not cancelable, so the dialog can only be closed through one of its two buttons, each of
        // which runs its callback.
        guideDialog.setCancelable(false);
        guideDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                guideDialog.cancel();
                if(quickUI != null && quickUI.pinLoginError != null)
                    quickUI.pinLoginError.setValue("");
            }

            @Override
            public void positiveButtonClick() {
                guideDialog.cancel();
                setLoginType(LoginType.QUICK);
                activity.createFragment(LoginType.QUICK);
            }
        });
        if(!guideDialog.isShowing()) {
            guideDialog.show();
        }
    }

    /**
     * auto touch
     * start fingerprint verification automatically when the touch id icon is visible.
     *
     * @param iv_finger_touch_id
     */
    public void autoFinger(final Activity activity, ImageView iv_finger_touch_id) {
        // Fingerprint prompting depends on setTouchId having made the icon visible; an INVISIBLE
        // or GONE icon means no auto prompt.
        if (iv_finger_touch_id.getVisibility() != View.VISIBLE) {
            return;
        }

        // No automatic prompt while a forced or advised app update is pending.
        if (AppProxy.getInstance().getForcedUpdate() || AppProxy.getInstance().getAdviceUpdate()) {
            //因为app升级了，这时不自动弹出指纹
            return;
        }

        // Needs a BaseActivity whose confirmDialog is not on screen, so the prompt does not stack
        // over an open confirmation dialog.
        if (!(activity instanceof BaseActivity) || (((BaseActivity) activity).confirmDialog != null && ((BaseActivity) activity).confirmDialog.isShowing())) {
            return;
        }
        fingerVerify(activity);

        // Tracked only after the prompt was started, with the current login type.
        loginQuickViewModelImpl.trackingAutoFinger(LoginData.getInstance().getLoginType());
    }

    /**
     * verify finger
     *
     * @param activity Current activity instance
     */
    public void fingerVerify(final Activity activity) {
        // Each FingerprintCallback method maps one outcome of the fingerprint check to a login
        // call, toast, log or UI event.
        new FingerManager.Builder(activity).callback(new FingerprintCallback() {
            @Override
            public void onSucceeded() {
                // Logs in with the phone normalized by dillPhoneNumWithRule and the inherited
                // baseModelData.
                bioLogin(activity, userManagerImpl.dillPhoneNumWithRule(getPhoneNo()), baseModelData);
                AdapterCore.getEventHandler().setHasUserTriggerEvent(true);
            }

            @Override
            public void onFailed() {
                ToastUtils.showToast(new ToastData(getApplication().getString(R.string.bke_authen_incorrecttouchid), "failure"));
            }

            @Override
            public void onCancel() {
                AdapterCore.getLogHandler().d(TAG,"User actively cancel touch id.");
            }

            // Too many failures: SAError receives a bundle whose "msg" key holds the lock text,
            // and fingerVerifyFailedTooMuch receives the current user id.
            @Override
            public void onLock() {
                Bundle bundle = new Bundle();
                bundle.putString("msg",getApplication().getString(R.string.bke_alert_biometric_lock_desc));
                uc.SAError.setValue(bundle);
                uc.fingerVerifyFailedTooMuch.setValue(LoginData.getInstance().getUserManager().getUserId());
            }

            @Override
            public void log(String msg) {
                AdapterCore.getTrackingHandler().uploadEvent(msg);
            }

            // The enrolled fingerprints changed, so a toast is shown and the same
            // fingerVerifyFailedTooMuch event fires with the user id.
            @Override
            public void onDataChange() {
                ToastUtils.showToast(new ToastData(getApplication().getString(R.string.bke_authen_touchid_changeinsettings), "failure"));
                uc.fingerVerifyFailedTooMuch.setValue(LoginData.getInstance().getUserManager().getUserId());
            }

            @Override
            public void onNoneEnrolled() {
                // No enrolled fingerprint is reported to the user exactly like a failed match.
                onFailed();
            }

            @Override
            public void onHwUnavailable() {
                // Unavailable hardware is also reported as a failed match.
                onFailed();
            }
        }).fingerprintColor(getApplication().getResources().getColor(R.color.bke_orange)).build();
    }

    /**
     * quick password login
     */
    public String getPassword() {
        // A non-empty password from the hook wins over the input field.
        String password = loginQuickViewModelImpl.getPassword(this);
        if (!TextUtils.isEmpty(password))
            return password;

        // With hidePwd true the field holds encrypted text, which characterCryptoManager decrypts;
        // a null hidePwd value counts as false.
        if(hidePwd.getValue()!=null&& hidePwd.getValue()) {
            AdapterCore.getLogHandler().d(TAG,"quick pwd with decrypt");
            return characterCryptoManager.decryptString(password_quick.get());
        }else{
            AdapterCore.getLogHandler().d(TAG,"quick pwd with no decrypt");
            return password_quick.get();
        }
    }

    /**
     * QuickLogin get phone number
     */
    public String getPhoneNo() {
        String phoneNo = loginQuickViewModelImpl.getPhoneNo(this);
        if (!TextUtils.isEmpty(phoneNo))
            return phoneNo;

        // Order of sources: hook value, then tmpPhone when in use, then the stored user's phone.
        if(ifUseTmpPhone){
            return tmpPhone;
        }else{
            return LoginData.getInstance().getUserManager().getPhoneNo();
        }
    }

    public String getUserName() {
        String userName = loginQuickViewModelImpl.getUserName(this);
        if (!TextUtils.isEmpty(userName))
            return userName;

        // With a temporary phone the name is empty; otherwise the first name is preferred over the
        // user name, and both go through changeCase.
        if(ifUseTmpPhone){
            return "";
        }else{
            if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserInfo().getFirstName())) {
                return changeCase(LoginData.getInstance().getUserManager().getUserInfo().getFirstName());
            }
            if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserName())) {
                return changeCase(LoginData.getInstance().getUserManager().getUserName());
            }
        }

        AdapterCore.getLogHandler().w(TAG,"the user name is empty");
        return "";
    }

    public String getUserPhone() {
        String userPhone = loginQuickViewModelImpl.getUserPhone(this);
        if (!TextUtils.isEmpty(userPhone))
            return userPhone;

        String phone = LoginData.getInstance().getUserManager().getPhoneNo();
        if(ifUseTmpPhone){
            phone = tmpPhone;
        }
        if (!TextUtils.isEmpty(phone)) {
            // Masks the middle of the number, e.g. country code "62" and phone "81234567890" give
            // "+62 81***890".
            return "+" + LoginData.getInstance().getUserManager().getUserInfo().getCyCode() + " " + phone.substring(0, 2) + "***" + phone.substring(phone.length() - 3);
        }
        return "";
    }

    public void initIfUseTmpPhone(){
        if (loginQuickViewModelImpl.initIfUseTmpPhone(this))
            return;

        // Cases: no temp phone clears the flag; a temp phone with no stored phone, or one
        // differing from the stored phone, is used; a temp phone equal to the stored phone leaves
        // both fields as they were.
        String tmp = LoginData.getInstance().getTmpPhone();
        String phone = LoginData.getInstance().getUserManager().getPhoneNo();
        if(TextUtils.isEmpty(tmp)){
            ifUseTmpPhone = false;
        }else if(TextUtils.isEmpty(phone)&& !TextUtils.isEmpty(tmp)){
            tmpPhone = tmp;
            ifUseTmpPhone = true;
        }else if(!TextUtils.isEmpty(phone)&& !TextUtils.isEmpty(tmp)&&!phone.equals(tmp)){
            tmpPhone = tmp;
            ifUseTmpPhone = true;
        }
    }

    /**
     * input pwd is legit
     *
     * @param isLegit
     */
    public void inputPwdLegit(boolean isLegit) {
        if(flagCrossSellUser){
            updateLoginButtonStatus(true);
            return;
        }
        this.inputPwdLegit = isLegit;
        // The new validity is stored first, so a hook that returns true and takes over the button
        // still leaves inputPwdLegit current.
        if(loginQuickViewModelImpl.inputPwdLegit(this, inputPhoneLegit, inputPwdLegit)) return;

        // For this login type only password validity counts; otherwise both the phone and password
        // checks must pass.
        if (LoginData.getInstance().getLoginType() == LoginType.SHOPEECONNECT) {
            updateLoginButtonStatus(this.inputPwdLegit);
        } else {
            updateLoginButtonStatus(this.inputPhoneLegit && this.inputPwdLegit);
        }
    }
    /**
     * normal password login
     *
     * @param activity
     * @param phoneNo
     * @param password
     */
    public void login(Activity activity, String phoneNo, String password) {
        if (null == activity) {
            AdapterCore.getLogHandler().d(TAG,"activity is null");
            return;
        }

        // Loading is shown before the request; after pwdLogin the callback sets password_quick to
        // null to clear the field.
        showLoading();
        //密码登录
        pwdLogin(activity, phoneNo, password, () -> {
            password_quick.set(null);
        });

    }

    public void pinLogin(String pin, LoginActivity activity) {
        // PIN login sends the phone normalized by dillPhoneNumWithRule; the callback only handles
        // errors.
        pinLogin(activity, pin, userManagerImpl.dillPhoneNumWithRule(getPhoneNo()), new LoginViewModel.PinLoginErrorCallback() {
            @Override
            public void callback(String errorCode, String errorMessage) {
                AdapterCore.getLogHandler().d(TAG, "pin error %s, %s", errorCode, errorMessage);
                // A true result from the hook means it consumed the error, and none of the
                // handling below runs.
                if(loginQuickViewModelImpl.processPinLoginErrorCallback(LoginQuickViewModel.this, errorCode, errorMessage)) return;
                // These two codes open the guide dialog with the server message and reset the
                // inline error; any other code is shown through pinLoginError.
                if ("4100007".equals(errorCode) || "4065018".equals(errorCode)) {
                    //skip pin login, and require that pwd login be performed
                    showSwitchToPwdLoginGuideDialog(activity, errorMessage);
                    quickUI.resetLoginError.postValue("");
                }else{
                    if(quickUI != null && quickUI.pinLoginError != null)
                        quickUI.pinLoginError.setValue(errorMessage);
                }
            }
        });
    }

    /**
     * update button status
     *
     * @param status
     */
    public void updateLoginButtonStatus(boolean status) {
        login_quick.set(status?true:false);
    }

    /**
     * update and check phone status
     *
     * @return true-valid;false-invalid
     */
    public boolean updatePhoneLegit() {
        String phoneNo = getPhoneNo();
        boolean updatePhoneLegit = updatePhoneLegit(phoneNo);
        if (!updatePhoneLegit) {
            // Logs the empty value itself or only the number's length, never the phone digits.
            AdapterCore.getLogHandler().e(TAG,"call updatePhoneLegit return false phone isEmpty=" + (TextUtils.isEmpty(phoneNo) ? phoneNo : phoneNo.length()));
        }
        return updatePhoneLegit;
    }

    /**
     * update and check phone status
     *
     * @param phoneNo
     * @return true-valid;false-invalid
     */
    public boolean updatePhoneLegit(String phoneNo) {
        // Stores the result so that inputPwdLegit can combine it with password validity when it
        // next updates the button.
        inputPhoneLegit = userManagerImpl.isPhoneLegit(phoneNo);
        return inputPhoneLegit;
    }


    @SuppressLint("SetTextI18n")
    public void setLoginTitle(TextView loginTitle) {
        // The title prefers the name over the masked phone; when both are empty the text is left
        // unchanged.
        String userName = getUserName();
        String userPhone = getUserPhone();

        if (!TextUtils.isEmpty(userName)) {
            loginTitle.setText(getApplication().getResources().getString(R.string.bke_field_welcome_back) + ", " + userName);
        } else if (!TextUtils.isEmpty(userPhone)) {
            loginTitle.setText(getApplication().getResources().getString(R.string.bke_field_welcome_back) + ", " + userPhone);
        }
    }

    public void setTouchId(ImageView iv_finger_touch_id) {
        // Touch ID shows only with a user id, a stored bio key map holding "RSAPrivateKey", a
        // finger status of 1 and the feature enabled in AppProxy.
        Map<String, String> bioKeyMap = SignUtil.getBioKeyMap(LoginData.getInstance().getUserManager().getUserId());
        AdapterCore.getLogHandler().d(TAG,"setTouchId:" + LoginData.getInstance().getUserManager().getUserId());
        boolean keyExist = false;
        if (1 == FingerManager.getFingerStatus(AppProxy.getInstance().getContext())) {
            keyExist = true;
        }
        //touch id login needs a user id, a stored bio key and an available fingerprint
        if (!TextUtils.isEmpty(LoginData.getInstance().getUserManager().getUserId()) && bioKeyMap != null
                && bioKeyMap.containsKey("RSAPrivateKey") && keyExist && AppProxy.getInstance().isEnableTouchIDFun()) {
            AdapterCore.getLogHandler().d(TAG,"enable touch id login");
            iv_finger_touch_id.setVisibility(View.VISIBLE);
        } else {
            AdapterCore.getLogHandler().d(TAG,"disable touch id login");
            // INVISIBLE keeps the icon's layout space, and autoFinger treats any visibility other
            // than VISIBLE as "no fingerprint login".
            iv_finger_touch_id.setVisibility(View.INVISIBLE);
        }
    }


}
