/*
 * Runs a password login screen with a custom in-app keyboard, a login button, a forgot-password
 * link and a fingerprint icon. onAttach obtains an ILoginQuickFragment service, and the later
 * lifecycle, setup and click methods consult it first. initContentView asks that service for a
 * replacement input view and falls back to initInputContainer, which wires the local password
 * field, keyboard callbacks and encryption to the view model. initUI then applies the cross-sell
 * and temporary-phone states. Password visibility (hidePwd) and the cross-sell flag live on the
 * view model and are read by the keyboard callbacks and click handling.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.user.ui.LoginActivity;
import com.dalveren.bke.biz.user.user_login.BR;
import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.util.FormatViewClickAreaUtil;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.toolkit.util.HandlerUtils;
import com.dalveren.bke.lib.toolkit.util.TrackingUtils;
import com.dalveren.bke.sdk.combine.R;

import java.util.HashMap;

public class LoginQuickFragment extends LoginBaseFragment<BkeFragmentLoginQuickBinding, LoginQuickViewModel> implements SeabankClickListener {

    private static final String TAG = "LoginQuickFragment";
    /**
     * Intent extra key; only its presence is checked, its value is never read.
     */
    public static final String FLAG_CROSS_SELL_USER_ONBOARDED = "flag_cross_sell_user_onboarded";

    /**
     * View supplied by the service in initContentView; when non-null it replaces the local
     * password field, and initUI and onResetPwd branch on it being null.
     */
    private View inputContainer;
    /**
     * Assigned in onAttach, so every later lifecycle and click method depends on onAttach having
     * run first.
     */
    private ILoginQuickFragment loginQuickFragmentImpl;

    /**
     * Sets up the local password field; called only when the service supplies no input container.
     */
    private void initInputContainer() {

        viewModel.quickUI.passwordQucikTextChanged.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                if (null == getContext()) {
                    return;
                }
                // Both bounds are inclusive and come from integer resources, so a password whose
                // length equals the minimum or the maximum counts as legitimate.
                boolean pwdLegit = getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= text.length()
                        && text.length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
                viewModel.inputPwdLegit(pwdLegit);
            }
        });

        // Turns off the system keyboard so input goes through the custom KeyboardView, and caps
        // the field at 16 characters regardless of the max-length resource.
        binding.etPasswordQp.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().setUsingSafeEditText(binding.etPasswordQp);
        binding.etPasswordQp.setMaxLength(16);
        binding.bkePwdQp.setOnEditTextFocusChangeDelegate((view, hasFocus) -> {
            if (hasFocus) {
                // Each focus gain resets the keyboard type and reattaches the three callbacks and
                // confirm-key styling to the keyboard view fetched from the manager for this
                // activity.
                KeyboardViewManager.getInstance().setKbdType(getActivity(), 10);
                KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(getActivity());
                if (null != keyboardView) {
                    keyboardView.setKeyClickCallBack(keyClickCallBack);
                    keyboardView.setDefaultRegulationInterface(regulationInterface);
                    keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                    keyboardView.setConfirmKeyTextColor(ContextCompat.getColorStateList(getContext(), R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                    keyboardView.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                    keyboardView.setConfirmKeyTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
                }
            }
        });

        binding.bkePwdQp.setOnEndIconClickListener(() -> loginQuickFragmentImpl.trackingEyeIconClick());

        binding.etPasswordQp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-runs encryption processing after every edit, using the current hidePwd state.
                viewModel.processCrypto(viewModel.hidePwd, binding.etPasswordQp);
            }
        });
        // Seeds hidePwd from the field's current transformation; needEncrypt reads this value, and
        // when it is unset it treats the password as hidden.
        viewModel.hidePwd.setValue(viewModel.hasPasswordTransformation(binding.etPasswordQp));
        binding.etPasswordQp.bindWithSecurityCryptoInterface(securityCryptoInterface);
    }

    private void initUserStatus() {
        final Activity activity = getActivity();
        // True only when an activity exists, it has an intent, and that intent carries the
        // cross-sell extra; a detached fragment is treated as a regular user.
        viewModel.flagCrossSellUser = activity != null
                && activity.getIntent() != null
                && activity.getIntent().hasExtra(FLAG_CROSS_SELL_USER_ONBOARDED);
        AdapterCore.getLogHandler().d(TAG, "isCrossSellUser: " + viewModel.flagCrossSellUser);
    }

    /**
     * Lets the keyboard check the same inclusive length rule as the text observer, but reads the
     * field text directly; it reports false when detached.
     */
    private KeyboardBaseView.RegulationInterface regulationInterface = () -> {
        if (null == getContext()) {
            return false;
        }
        return getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.etPasswordQp.getText().length()
                && binding.etPasswordQp.getText().length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
    };

    /**
     * Every key keeps its default behaviour except confirm, which logs in like the login button
     * for a regular user but without the toast call, tracking as KEY_CONFIRM.
     */
    private KeyboardBaseView.KeyClickCallBack keyClickCallBack = new KeyboardBaseView.KeyClickCallBack() {
        @Override
        public void onKeyAdd(String str) {
            KeyboardBaseView.KeyClickCallBack.super.onKeyAdd(str);
        }

        @Override
        public void onKeyShowNumKeyboard() {
            KeyboardBaseView.KeyClickCallBack.super.onKeyShowNumKeyboard();
        }

        @Override
        public void onKeyShowCharKeyboard() {
            KeyboardBaseView.KeyClickCallBack.super.onKeyShowCharKeyboard();
        }

        @Override
        public void onKeyShowSpecialKeyboard() {
            KeyboardBaseView.KeyClickCallBack.super.onKeyShowSpecialKeyboard();
        }

        @Override
        public void onKeyDelete() {
            KeyboardBaseView.KeyClickCallBack.super.onKeyDelete();
        }

        @Override
        public void onKeyConfirm() {
            hidePwd(binding.etPasswordQp);
            viewModel.login(getActivity(), viewModel.getPhoneNo(), viewModel.getPassword());
            loginQuickFragmentImpl.trackingLogin("KEY_CONFIRM");
        }
    };

    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String originStr) {
            // Without a crypto manager the string is returned unchanged.
            return viewModel.characterCryptoManager != null ? viewModel.characterCryptoManager.encryptString(originStr) : originStr;
        }

        @Override
        public boolean needEncrypt() {
            // Defaults to encrypting when hidePwd has no value yet.
            return viewModel.hidePwd.getValue() != null ? viewModel.hidePwd.getValue() : true;
        }
    };

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_quick;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initContentView(Bundle savedInstanceState) {
        // The service gets the first chance to supply the input view; only a null result makes the
        // fragment build its own password field.
        inputContainer = loginQuickFragmentImpl.bindPhoneTextInputLayoutView(getActivity(), this, binding, viewModel);

        if (null != inputContainer) {
            binding.rlVerifyLoginQp.removeAllViews();
            binding.rlVerifyLoginQp.addView(inputContainer);
        } else {
            initInputContainer();
        }
        // initUI runs before the base class initContentView, and the click listeners are set after
        // both.
        initUI();
        super.initContentView(savedInstanceState);
        binding.tvForgotQp.setOnClickListener(this);
        binding.btnLoginQp.setOnClickListener(this);
        binding.ivFinger.setOnClickListener(this);

        binding.tvForgotQp.setOnTouchListener(new OpacityTouchListener());

        FormatViewClickAreaUtil.formatViewClickArea(new TextView[]{binding.tvForgotQp});

        // Impression is recorded once, one second later, and only if the fingerprint icon is
        // visible then; onDestroy removes the pending runnable.
        HandlerUtils.sMainBkeHandler.postDelayed(mImpressionBiometricsIcon, 1000L);
    }

    public void initUI() {
        initUserStatus();

        // Must run before the ifUseTmpPhone check further down, which reads the state it sets.
        viewModel.initIfUseTmpPhone();

        viewModel.setLoginTitle(binding.tvLoginTitle);
        viewModel.updatePhoneLegit();
        // The local field is re-enabled and cleared only when the service has not replaced it.
        if (null == inputContainer) {
            binding.etPasswordQp.setEnabled(true);
            binding.etPasswordQp.setText("");
        }

        // Cross-sell users see no password field or forgot link and get an enabled login button;
        // others start with the button disabled and the fingerprint icon configured.
        if (viewModel.flagCrossSellUser) {
            binding.tvForgotQp.setVisibility(View.GONE);
            binding.bkePwdQp.setVisibility(View.GONE);
            viewModel.updateLoginButtonStatus(true);
        } else {
            binding.tvForgotQp.setEnabled(true);
            binding.btnLoginQp.setEnabled(false);
            viewModel.setTouchId(binding.ivFinger);
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof FragmentCallBack) {
            FragmentCallBack fragmentCallBack = (FragmentCallBack) activity;
            if (null != fragmentCallBack) {
                fragmentCallBack.initBottomUI();
            }
        }

        if (activity instanceof LoginActivity) {
            LoginActivity loginActivity = (LoginActivity) activity;
            // With a temporary phone, the activity shows only the switch-account option and the
            // fingerprint icon is hidden.
            if (viewModel.ifUseTmpPhone) {
                loginActivity.onlyShowSwithAccount();
                fingerInvisiable();
            }
        }
        // The service's initUi runs last, after all local UI state is set.
        loginQuickFragmentImpl.initUi(this, viewModel, binding);
    }

    @Override
    public void onSeabankClick(View view) {

        // A true result from the service means it handled the click and local handling is skipped.
        if (loginQuickFragmentImpl.onSeabankClick(this, viewModel, binding, view)) {
            return;
        }
        if (null == getActivity()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_login_qp) {
            FragmentActivity activity = getActivity();
            // Cross-sell users skip password login entirely and are handed to the service.
            if (viewModel.flagCrossSellUser) {
                AdapterCore.getLogHandler().d(TAG, "handleClickForCrossSellUser in impl");
                loginQuickFragmentImpl.handleClickForCrossSellUser(activity, viewModel);
            } else {
                hidePwd(binding.etPasswordQp);
                viewModel.login(getActivity(), viewModel.getPhoneNo(), viewModel.getPassword());
                ToastUtils.doHuaweiToastCovered(getActivity());
                loginQuickFragmentImpl.trackingLogin("LOGIN_BTN");
            }
        } else if (id == R.id.tv_forgot_qp) {
            // Opens the mobile-number route with a scene marker so that screen knows it is a
            // password reset, then posts a click tracking event.
            Bundle bundle = new Bundle();
            bundle.putString("scene", "FORGOT_PASSWORD");
            AdapterCore.getRouterAdapterHandler().push(getContext(), "/user/entermobilenumber", bundle);
            AdapterCore.getTrackingHandler().customPost("login_pw_only", "", "forgot_pw_btn", "click", TrackingUtils.getMapWithUid());
        } else if (id == R.id.iv_finger) {
            // Starts fingerprint verification and tracks the click with the fingerprint biometrics
            // type.
            viewModel.fingerVerify(getActivity());
            HashMap<String, Object> map = TrackingUtils.getMapWithUid();
            map.put("biometrics_type", "fingerprint");
            AdapterCore.getTrackingHandler().customPost("login_pw_only", "", "biometrics_icon", "click", map);
        }
    }

    @Override
    public void onResetPwd() {
        // Short-circuit: with no input container the local field is cleared without consulting the
        // service; otherwise it is cleared only when the service reports it did not handle the
        // reset.
        if (null == inputContainer || !loginQuickFragmentImpl.onResetPwd()) {
            binding.etPasswordQp.setText("");
        }
    }

    /**
     * Reads binding when it runs, so it must not outlive the fragment; see onDestroy.
     */
    private Runnable mImpressionBiometricsIcon = () -> {
        View iv = binding.ivFinger;
        if (iv != null) {
            if (iv.getVisibility() == View.VISIBLE) {
                loginQuickFragmentImpl.trackingBiometricsPWImpression();
            }
        }
    };

    @Override
    public void autoFinger() {
        viewModel.autoFinger(getActivity(), binding.ivFinger);
    }

    @Override
    public void fingerInvisiable() {
        binding.ivFinger.setVisibility(View.INVISIBLE);
    }

    @Override
    public ViewDataBinding getDataBinding() {
        return binding;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // An anonymous implementation with no overrides is passed as the fallback, so any
        // implementation used here only relies on the interface defaults.
        loginQuickFragmentImpl = getServiceOrFinish(ILoginQuickFragment.class, TAG, new ILoginQuickFragment() {});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginQuickFragmentImpl.onCreate(this, savedInstanceState);

        AdapterCore.getLogHandler().d(TAG, "LoginQuickFragment onCreate supportUkyc: " + loginQuickFragmentImpl.supportUkyc());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            // Inflates with a specific material theme wrapped around the activity; without an
            // activity the original inflater is used and an error is logged.
            inflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.Theme_Bke_Shopee_Material));
        } else {
            AdapterCore.getLogHandler().e(TAG, "LoginQuickFragment onCreateView getActivity is null.");
        }
        View root = super.onCreateView(inflater, container, savedInstanceState);
        if (root == null) {
            AdapterCore.getLogHandler().e(TAG, "root is null");
            return null;
        }

        Button btn = root.findViewById(R.id.btn_login_qp);
        if (btn == null) {
            AdapterCore.getLogHandler().e(TAG, "btn is null");
            return root;
        }
        // The login button starts disabled right after inflation, before any view model state is
        // applied.
        btn.setEnabled(false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginQuickFragmentImpl.onDestroy(this);
        // Removes the delayed impression runnable so it cannot fire after the fragment is
        // destroyed.
        HandlerUtils.sMainBkeHandler.removeCallbacks(mImpressionBiometricsIcon);
    }

    @Override
    public void onClick(View view) {
        // Passes clicks to the interface's default onClick.
        SeabankClickListener.super.onClick(view);
    }
}
