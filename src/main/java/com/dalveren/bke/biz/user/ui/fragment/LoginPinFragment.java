/*
 * This fragment runs PIN login. It links a custom keypad to a six-digit code field, sends a
 * complete PIN to the view model, and shows the error and reset prompts that the view model emits.
 * An ILoginPinFragment service, fetched in onAttach, receives the create, UI-setup and destroy
 * calls and records tracking events. A task posted to the main handler reports whether the
 * biometrics icon was seen, and onDestroy removes it.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.user.base.data.LoginData;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.user_login.BR;
import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginPinBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardListener;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.sdk.combine.R;

/**
 * Description ：登录密码输入页面
 */
public class LoginPinFragment extends LoginBaseFragment<BkeFragmentLoginPinBinding, LoginQuickViewModel> implements VerifyCodeEditText.OnCompleteInputListener, UserKeyboardListener {
    private static final String TAG = "LoginPinFragment";
    /**
     * Set in onAttach, before onCreate and every later callback use it. An empty anonymous
     * implementation is passed to getServiceOrFinish as the fallback.
     */
    private ILoginPinFragment loginPinFragmentImpl;

    // Reports the biometrics icon impression when the touch id view is shown
    private Runnable mImpressionBiometricsIcon = () -> {
        View mTouchView = binding.userKeyboard.getTouchIdView();
        if (mTouchView != null && mTouchView.getVisibility() == View.VISIBLE) {
            loginPinFragmentImpl.trackingBiometricsImpression();
        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // This has to run in onAttach because onCreate calls straight into the service.
        loginPinFragmentImpl = getServiceOrFinish(ILoginPinFragment.class, TAG, new ILoginPinFragment() {
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPinFragmentImpl.onCreate(this, savedInstanceState);
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_pin;
    }

    /**
     * The host activity is cast to FragmentCallBack, so an activity that does not implement it
     * throws ClassCastException. A null activity just skips the bottom UI.
     */
    public void initUI() {
        this.viewModel.setLoginTitle(binding.tvLoginTitle);
        this.viewModel.setTouchId(binding.userKeyboard.getTouchIdView());
        FragmentCallBack callBack = (FragmentCallBack) getActivity();
        if (callBack != null) {
            callBack.initBottomUI();
        }
        loginPinFragmentImpl.initUi(this, this.viewModel, binding);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void initContentView(@Nullable Bundle savedInstanceState) {
        // initUI runs before the parent's initContentView, so the view model already holds the
        // title and touch id views by then.
        initUI();
        super.initContentView(savedInstanceState);
        binding.verifyCodeView.setOnCompleteInputListener(this);
        binding.userKeyboard.setClickActionListener(this);

        // Each login error clears the entered digits. The tip switches to the message in error
        // colour only when the message is non-empty, so an empty value only clears the input.
        this.viewModel.quickUI.pinLoginError.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (binding == null || binding.verifyCodeView == null) {
                    return;
                }

                binding.verifyCodeView.setText("");
                if (!TextUtils.isEmpty(s)) {
                    binding.warningTips.setText(s);
                    binding.warningTips.setTextColor(getResources().getColor(R.color.bke_error));
                }
            }
        });
        // The emitted value is ignored. Any emission restores the default prompt and its neutral
        // colour.
        this.viewModel.quickUI.resetLoginError.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (binding == null || binding.warningTips == null) {
                    return;
                }

                binding.warningTips.setText(getResources().getString(R.string.bke_text_enter_your_pin));
                binding.warningTips.setTextColor(getResources().getColor(R.color.bke_black_opacity_54));
            }
        });

        loginPinFragmentImpl.trackingPinLoginView();
        // Posted with a 1000 ms delay on a shared handler. The same Runnable instance is removed
        // in onDestroy.
        HandlerUtils.sMainBkeHandler.postDelayed(mImpressionBiometricsIcon, 1000);
    }

    @Override
    public void fingerInvisiable() {
        binding.userKeyboard.getTouchIdView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void autoFinger() {
        this.viewModel.autoFinger(getActivity(), binding.userKeyboard.getTouchIdView());
    }

    public void clearPinInput() {
        binding.verifyCodeView.setText("");
    }

    @Override
    public ViewDataBinding getDataBinding() {
        return binding;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResetPwd() {
        // Resets the tip the same way the resetLoginError observer does, and also clears the typed
        // digits.
        binding.verifyCodeView.setText("");
        binding.warningTips.setText(getResources().getString(R.string.bke_text_enter_your_pin));
        binding.warningTips.setTextColor(getResources().getColor(R.color.bke_black_opacity_54));
    }

    @Override
    public void onCompleteInput(VerifyCodeEditText codeEditText) {
        String pin = codeEditText.getText();
        // Only a PIN of exactly six characters is submitted. For example, "12345" shows the
        // failure toast and returns without reaching the view model.
        if (TextUtils.isEmpty(pin) || pin.length() != 6) {
            ToastUtils.showToast(new ToastData(getString(R.string.bke_toast_user_invalid_pin), "failure"));
            return;
        }
        // The flag is cleared before pinLogin, so another complete input while it is false is not
        // sent again. Instead, an event with the hashed user id is uploaded.
        if (viewModel.isPinLoginEnable()) {
            viewModel.setPinLoginEnable(false);
            AdapterCore.getLogHandler().d(TAG, "pinLogin:" + viewModel + "   " + TrueTimeControl.currentTimeMillis());
            viewModel.pinLogin(pin, (LoginActivity) getActivity());
        } else {
            AdapterCore.getLogHandler().w(TAG, "isPinLoginEnable false!");
            Bundle bundle = new Bundle();
            // The user id is turned into a string by concatenation and then hashed with MD5, so
            // the bundle never carries the raw id.
            bundle.putString("uid", "" + EncryptUtils.getMD5("" + LoginData.getInstance().getUserManager().getUserInfo().getUserId()));
            loginPinFragmentImpl.uploadPinLoginEvent(bundle);
        }
    }

    @Override
    public void clickAction(String action) {
        // "finger" starts biometric verification and "delete" removes the last digit. Any other
        // action string is appended, so "12" followed by "3" becomes "123".
        if ("finger".equals(action)) {
            AdapterCore.getTraceIdHandler().triggerAction("LOGIN_BIO");
            viewModel.fingerVerify(getActivity());
            loginPinFragmentImpl.trackingBiometricsIconClick();
        } else if ("delete".equals(action)) {
            String pin = binding.verifyCodeView.getText();
            // The empty check stops substring(0, -1) from throwing on an empty field.
            if (!TextUtils.isEmpty(pin)) {
                binding.verifyCodeView.setText(pin.substring(0, pin.length() - 1));
            }
        } else {
            binding.verifyCodeView.setText(binding.verifyCodeView.getText() + action);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginPinFragmentImpl.onDestroy(this);
        // Removing the pending task here stops it from reading the touch id view after the
        // fragment is destroyed.
        HandlerUtils.sMainBkeHandler.removeCallbacks(mImpressionBiometricsIcon);
    }
}
