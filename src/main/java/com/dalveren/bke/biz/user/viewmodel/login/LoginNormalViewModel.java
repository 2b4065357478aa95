package com.dalveren.bke.biz.user.viewmodel.login;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.dalveren.bke.biz.base.mvvm.bus.event.SingleLiveEvent;
import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.model.LoginModel;
import com.dalveren.bke.biz.user.util.DelayGetUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.sdk.combine.R;

/**
 * Password login with a typed phone number and password. The login button is enabled only while
 * both inputs are valid.
 */
public class LoginNormalViewModel extends LoginViewModel<LoginModel> {

    private static final String TAG = "LoginNormalViewModel";

    //phone input validity
    public boolean inputPhoneLegit = false;
    //password input validity
    private boolean inputPwdLegit = false;
    //phone field live data
    public ObservableField<String> phoneNum = new ObservableField<>("");
    //password field live data
    public ObservableField<String> password_normal = new ObservableField<>("");
    //login button live data
    public ObservableField<Boolean> login = new ObservableField<>(false);

    public UIChangeObservable normalUI = new UIChangeObservable();

    public class UIChangeObservable {
        //TextWatcher
        public SingleLiveEvent<String> passwordTextChanged = new SingleLiveEvent<>();
        //EditText error code
        public SingleLiveEvent<String> errorCodeResulted = new SingleLiveEvent<>();
    }

    /**
     * monitor password
     */
    public ObservableField<TextWatcher> passwordObservableField = new ObservableField<>(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Fires after every edit, passing the whole current text rather than the changed part.
            normalUI.passwordTextChanged.setValue(editable.toString());
        }
    });

    /**
     * normal password login
     * @param activity
     * @param phoneNo
     * @param password
     */
    private void doRequest(final Activity activity, String phoneNo, String password) {
        //2、normal password login
        pwdLogin(activity, getPhoneNo(), getPassword(), () -> {
            password_normal.set(null);
        });
    }

    /**
     * update and check phone status
     *
     * @return true-valid;false-invalid
     */
    private boolean updatePhoneLegit() {
        return updatePhoneLegit(getPhoneNo());
    }
    /**
     * get password
     */
    public String getPassword() {
        // A non-null crypto manager and hidePwd set to true mean the field is treated as encrypted
        // and is decrypted. In every other case, including a null hidePwd, the raw field value is
        // returned.
        if(characterCryptoManager!=null&&hidePwd.getValue()!=null&& hidePwd.getValue()){
            AdapterCore.getLogHandler().d(TAG,"normal pwd with decrypt");
            return characterCryptoManager.decryptString(password_normal.get());
        }else{
            AdapterCore.getLogHandler().d(TAG,"normal pwd with no decrypt");
            return password_normal.get();
        }
    }


    /**
     * get phone number
     */
    public String getPhoneNo() {
        return phoneNum.get();
    }

    /**
     * set phone input validity
     *
     * */
    public void inputPhoneLegit(boolean isLegit) {
        this.inputPhoneLegit = isLegit;
        // Each setter stores its own flag and recomputes from the stored other flag, so the two
        // can be called in any order.
        updateLoginButtonStatus(this.inputPhoneLegit && this.inputPwdLegit);
    }

    /**
     * input pwd is legit
     *
     * @param isLegit
     */
    public void inputPwdLegit(boolean isLegit) {
        this.inputPwdLegit = isLegit;
        updateLoginButtonStatus(this.inputPhoneLegit && this.inputPwdLegit);
    }

    /**
     * normal password login
     *
     * @param activity
     * @param phoneNo
     * @param password
     */
    public void login(final Activity activity, String phoneNo, String password) {
        // A null activity aborts silently, before any loading indicator is shown.
        if (null == activity) {
            return;
        }
        // 手机号校验
        if (LoginData.getInstance().getLoginType() == LoginType.NORMAL) {
            //verify the length of the mobile number.
            updatePhoneLegit();
            // Only the NORMAL login type rechecks the phone. The call above refreshes
            // inputPhoneLegit from the current field before this test.
            if (!inputPhoneLegit) {
                ToastUtils.showToast(new ToastData(getApplication().getString(R.string.bke_toast_user_phone_error_len), "failure"));
                return;
            }
        }
        // Loading is shown before the dfp check so that it also covers a deferred request.
        showLoading();
        //1、prepare dfp params before login
        DelayGetUtil delayGetUtil = new DelayGetUtil();
        //2、if dfp is null,request first,and then login
        if (!delayGetUtil.hasDfp()) {
            AdapterCore.getLogHandler().d(TAG, "The dfp is empty in normal login scene");
            // Without a dfp, the request waits until getDfpSuccess fires. The login is never sent
            // from this path otherwise.
            delayGetUtil.setListener(new DelayGetUtil.GetDPFListener() {
                @Override
                public void getDfpSuccess() {
                    doRequest(activity, phoneNo, password);
                }
            });
        } else {
            //3、dfp is not null, requesting login directly.
            doRequest(activity, phoneNo, password);
        }
    }

    /**
     * update button status
     *
     * @param status
     */
    public void updateLoginButtonStatus(boolean status) {
        login.set(status?true:false);
    }

    /**
     * update and check phone status
     *
     * @param phoneNo
     * @return true-valid;false-invalid
     */
    public boolean updatePhoneLegit(String phoneNo) {
        // This overwrites the flag but does not refresh the button. Call inputPhoneLegit(boolean)
        // when the button must follow.
        inputPhoneLegit = userManagerImpl.isPhoneLegit(phoneNo);
        return inputPhoneLegit;
    }


}
