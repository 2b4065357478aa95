/*
 * A login fragment where the user types a password on an in-app keyboard and logs in by phone
 * number and password. In onAttach it fetches a pluggable ILoginVideoCallFragment implementation,
 * which is then called from onCreate, onDestroy, initUI, click handling and password reset. In
 * initContentView that implementation may return its own input view, which replaces the children
 * of rlVerifyLoginQp; otherwise initInputContainer wires up the built-in password field. The view
 * model's validity observer and the keyboard's regulation callback use the same inclusive min/max
 * length resources, and the confirm key and the login button both call viewModel.login.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.user.user_login.BR;
import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.sdk.combine.R;

public class LoginVideoCallFragment extends LoginBaseFragment<BkeFragmentLoginQuickBinding, LoginQuickViewModel>
    implements SeabankClickListener {

    private static final String TAG = "LoginVideoCallFragment";

    /**
     * Assigned in onAttach with an empty anonymous fallback, and dereferenced without null checks
     * by later lifecycle and click methods, so onAttach must run before any of them.
     */
    private ILoginVideoCallFragment loginVideoCallFragmentImpl;

    /**
     * Null means the built-in password field is in use; initUI and onResetPwd branch on this.
     */
    private View inputContainer;

    /**
     * Sets up the built-in field: length validation, custom keyboard styling on focus, crypto
     * processing on each edit, and the initial hidePwd value.
     */
    private void initInputContainer() {
        viewModel.quickUI.passwordQucikTextChanged.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The observer can fire while the fragment has no context, when resources cannot
                // be read.
                if (getContext() == null) {
                    return;
                }
                // Both bounds are inclusive: with a minimum of 6 and a maximum of 16, lengths 6
                // through 16 are legit, and 5 or 17 are not.
                if (getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= s.length()
                    && s.length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len)) {
                    viewModel.inputPwdLegit(true);
                } else {
                    viewModel.inputPwdLegit(false);
                }
            }
        });
        // Turns off the system keyboard so the KeyboardViewManager keyboard handles input for this
        // field.
        binding.etPasswordQp.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().setUsingSafeEditText(binding.etPasswordQp);

        // This fixed cap of 16 applies apart from the max-length resource used in the checks.
        binding.etPasswordQp.setMaxLength(16);
        binding.bkePwdQp.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            if (hasFocus) {
                // The keyboard type is set before getKeyboardView fetches the view, so the fetched
                // view has that type.
                KeyboardViewManager.getInstance().setKbdType(getActivity(), 10);
                final KeyboardView keyboardView =
                    KeyboardViewManager.getInstance().getKeyboardView(getActivity());

                // If no keyboard view is returned, the callbacks and confirm-key styling are
                // skipped for this focus.
                if (keyboardView != null) {
                    keyboardView.setKeyClickCallBack(keyClickCallBack);
                    keyboardView.setDefaultRegulationInterface(regulationInterface);
                    keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                    keyboardView.setConfirmKeyTextColor(
                        ContextCompat.getColorStateList(getContext(),
                            R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                    keyboardView.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                    keyboardView.setConfirmKeyTypeface(
                        Typeface.create(
                            getResources().getString(R.string.bke_sans_serif_medium),
                            Typeface.NORMAL));
                }
            }
        });

        binding.etPasswordQp.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the fragment's viewModel field through the outer instance, then passes
                // hidePwd and the field to processCrypto after every edit.
                LoginQuickViewModel viewModel = LoginVideoCallFragment.this.viewModel;
                viewModel
                    .processCrypto(viewModel.hidePwd, binding.etPasswordQp);
            }
        });
        // Seeds hidePwd from the field's current password transformation, so needEncrypt has a
        // value before the first keystroke.
        viewModel.hidePwd.setValue(viewModel.hasPasswordTransformation(binding.etPasswordQp));

        binding.etPasswordQp.bindWithSecurityCryptoInterface(securityCryptoInterface);
    }

    /**
     * The keyboard applies this check; it returns true only when the current text length lies
     * within the inclusive min/max resources, and false when there is no context.
     */
    private KeyboardBaseView.RegulationInterface regulationInterface = () -> {
        if (getContext() == null) {
            return false;
        }
        return getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.etPasswordQp.getText().length()
            && binding.etPasswordQp.getText().length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len);
    };

    private KeyboardBaseView.KeyClickCallBack keyClickCallBack = new KeyboardBaseView.KeyClickCallBack() {
        @Override
        public void onKeyConfirm() {
            // Same login call as the login button, but without the toast call made there.
            viewModel.login(getActivity(), viewModel.getPhoneNo(), viewModel.getPassword());
        }
    };

    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String str) {
            // Without a crypto manager the string is returned unchanged.
            if (viewModel.characterCryptoManager != null) {
                return viewModel.characterCryptoManager.encryptString(str);
            }
            return str;
        }

        @Override
        public boolean needEncrypt() {
            // An unset hidePwd counts as hidden, so encryption stays on until the value is known.
            return viewModel.hidePwd.getValue()!=null ? viewModel.hidePwd.getValue().booleanValue() : true;
        }
    };

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void fingerInvisiable() {
        binding.ivFinger.setVisibility(View.INVISIBLE);
    }

    @Override
    public void autoFinger() {
        viewModel.autoFinger(getActivity(), binding.ivFinger);
    }

    @Override
    public ViewDataBinding getDataBinding() {
        return binding;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_quick;
    }

    /**
     * Resets the screen: the login button is disabled, and the forgot link and fingerprint icon
     * are hidden before setTouchId runs. The implementation's initUi runs last, so it can override
     * these settings.
     */
    public void initUI() {
        viewModel.setLoginTitle(binding.tvLoginTitle);
        viewModel.updatePhoneLegit();
        // Clearing and enabling the field only applies to the built-in input; a custom container
        // manages its own.
        if (inputContainer == null) {
            binding.etPasswordQp.setEnabled(true);
            binding.etPasswordQp.setText("");
        }
        binding.btnLoginQp.setEnabled(false);
        binding.tvForgotQp.setVisibility(View.INVISIBLE);
        binding.ivFinger.setVisibility(View.INVISIBLE);
        viewModel.setTouchId(binding.ivFinger);
        // The hosting activity is cast to FragmentCallBack; when there is no activity,
        // initBottomUI is skipped.
        FragmentCallBack fragmentCallBack = (FragmentCallBack) getActivity();
        if (fragmentCallBack != null) {
            fragmentCallBack.initBottomUI();
        }
        loginVideoCallFragmentImpl.initUi(this, viewModel, binding);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Looks up the ILoginVideoCallFragment service under TAG, passing an empty anonymous
        // implementation as the fallback.
        loginVideoCallFragmentImpl = getServiceOrFinish(ILoginVideoCallFragment.class, TAG,
            new ILoginVideoCallFragment() {
            });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginVideoCallFragmentImpl.onCreate(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                       ViewGroup container, Bundle savedInstanceState) {
        // When an activity exists, a clone of the inflater wrapped in the material login theme is
        // used; otherwise the plain inflater is used and an error is logged.
        LayoutInflater customizedInflater = inflater;
        if (getActivity() != null) {
            customizedInflater = inflater.cloneInContext(
                    new ContextThemeWrapper(getActivity(), R.style.Theme_Bke_Shopee_Material));
        } else {
            AdapterCore.getLogHandler().e(TAG, "LoginVideoCallFragment onCreateView getActivity is null.");
        }
        return super.onCreateView(customizedInflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loginVideoCallFragmentImpl.onDestroy(this);
    }

    @Override
    public void onResetPwd() {
        // The implementation is asked only when it supplied the container; if it returns true the
        // reset is done. In every other case the built-in field is cleared.
        if (inputContainer != null && loginVideoCallFragmentImpl.onResetPwd()) {
            return;
        }
        binding.etPasswordQp.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSeabankClick(View view) {
        // The implementation sees each click first; returning true consumes it.
        if (loginVideoCallFragmentImpl.onSeabankClick(this, viewModel, binding, view)) {
            return;
        }
        final int id = view.getId();
        if (id == R.id.btn_login_qp) { // 登录按钮
            viewModel.login(getActivity(), viewModel.getPhoneNo(), viewModel.getPassword());
            ToastUtils.doHuaweiToastCovered(getActivity());
        } else if (id == R.id.tv_forgot_qp) { // 忘记密码按钮
            Bundle bundle = new Bundle();
            // The "scene" extra tells the mobile-number route to run the forgot-password flow.
            bundle.putString("scene", "FORGOT_PASSWORD");
            AdapterCore.getRouterAdapterHandler().push(getContext(), "/user/entermobilenumber", bundle);
        } else if (id == R.id.iv_finger) { // 指纹
            viewModel.fingerVerify(getActivity());
        }
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // The container must be chosen before initUI, because initUI reads inputContainer;
        // super.initContentView runs after the UI is initialised.
        inputContainer = loginVideoCallFragmentImpl.bindPhoneTextInputLayoutView(getActivity(), this, binding,
            viewModel);
        if (inputContainer != null) {
            binding.rlVerifyLoginQp.removeAllViews();
            binding.rlVerifyLoginQp.addView(inputContainer);
        } else {
            initInputContainer();
        }
        initUI();
        super.initContentView(savedInstanceState);

        // Only the login button is registered here; the fingerprint and forgot-password ids are
        // still handled if clicks reach onSeabankClick.
        binding.btnLoginQp.setOnClickListener(this);
    }
}
