/*
 * Runs the phone-number and password login screen: it builds the input fields, validates them as
 * the user types, and starts a login from either the login button or the secure keyboard's confirm
 * key. The ILoginNormalFragment service is obtained in onAttach, and nearly every later step calls
 * it, so attachment must come before onCreate, view setup and clicks. The service can supply its
 * own input layout, consume clicks, handle password reset and record tracking events. When it
 * supplies no layout, initInputContainer wires the default fields to the view model. The binding,
 * viewModel and service object are the state shared by all methods.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.user.user_login.BR;
import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginNormalBinding;
import com.dalveren.bke.biz.user.util.FormatViewClickAreaUtil;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.sdk.combine.R;

import java.util.HashMap;

public class LoginNormalFragment extends LoginBaseFragment<BkeFragmentLoginNormalBinding, LoginNormalViewModel> implements
        SeabankClickListener {
    private static final String TAG = "LoginNormalFragment";

    /**
     * While the keyboard reports it is visible, the root's scroll offset is set to the negated
     * coverBottom; when it hides, the offset returns to zero so the layout is not left shifted. It
     * is registered in onResume.
     */
    private KeyboardViewManager.KbdCoverInputViewInterface kbdCoverInputViewInterface =
            (visible, coverBottom) -> {
                View rlRoot = binding.rlRoot;
                if (visible) {
                    rlRoot.scrollTo(0, -coverBottom);
                } else {
                    rlRoot.scrollTo(0, 0);
                }
            };

    /**
     * Assigned in onAttach and dereferenced without a null check in onCreate, initContentView,
     * click handling and onDestroy.
     */
    private ILoginNormalFragment loginNormalFragmentImpl;

    /**
     * Stays null when the service supplies no input layout; onResetPwd treats null as meaning the
     * default inputs are in use.
     */
    private View inputContainer;

    public View getInputContainer() {
        return inputContainer;
    }

    /**
     * The confirm key runs the same login call as the login button, but without the trace action
     * or toast, and it tracks "KEY_CONFIRM" instead of "LOGIN_BTN".
     */
    private KeyboardBaseView.KeyClickCallBack keyClickCallBack = new KeyboardBaseView.KeyClickCallBack() {
        @Override
        public void onKeyConfirm() {
            hidePwd(binding.etPassword);
            viewModel.login(getActivity(), viewModel.phoneNum.getValue(), viewModel.getPassword());

            loginNormalFragmentImpl.trackingLogin("KEY_CONFIRM");
        }
    };

    /**
     * Enables the confirm key only when the phone is legit and the password length lies within the
     * min and max resources, both inclusive. With bounds of 8 and 16, for example, lengths 8 and
     * 16 pass and 7 fails. It returns false once the fragment is detached.
     */
    private KeyboardBaseView.RegulationInterface regulationInterface = new KeyboardBaseView.RegulationInterface() {
        @Override
        public boolean check() {
            if (getContext() == null) {
                return false;
            }
            return viewModel.inputPhoneLegit && getContext().getResources().getInteger(
                    R.integer.bke_seabank_pwd_min_len) <= binding.etPassword.getText().length() && binding.etPassword.getText().length() <= getContext().getResources().getInteger(
                    R.integer.bke_seabank_pwd_max_len);
        }
    };
    /**
     * When the view model has no crypto manager, encrypt returns the input unchanged.
     */
    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String str) {
            if (viewModel.characterCryptoManager != null) {
                return viewModel.characterCryptoManager.encryptString(str);
            }
            return str;
        }

        @Override
        public boolean needEncrypt() {
            // A null hidePwd counts as true, so encryption stays on until the visibility state has
            // been set.
            return (viewModel.hidePwd.getValue() == null ? true : viewModel.hidePwd.getValue());
        }
    };

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public ViewDataBinding getDataBinding() {
        return binding;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.bke_fragment_login_normal;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initContentView(Bundle savedInstanceState) {
        viewModel.sureUserManager();

        inputContainer = loginNormalFragmentImpl.bindInputLayoutView(getActivity(),this, binding, viewModel);

        // A layout from the service replaces everything in the container; only when there is none
        // are the default fields wired up.
        if (inputContainer != null) {
            binding.normalInputContainer.removeAllViews();
            binding.normalInputContainer.addView(inputContainer);
        } else {
            initInputContainer();
        }

        initUI();

        super.initContentView(savedInstanceState);
        binding.tvForgot.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.tvForgot.setOnTouchListener(new OpacityTouchListener());
        FormatViewClickAreaUtil.formatViewClickArea(new TextView[]{binding.tvForgot});
    }

    /**
     * Configures the default phone and password fields, connects them to the custom keyboard, and
     * feeds their validity into the view model.
     */
    private void initInputContainer() {
        binding.bkePhoneNum.setShowClearIconEnabled(false);
        // A prefix is shown only when the service returns a non-empty one.
        if (!TextUtils.isEmpty(loginNormalFragmentImpl.getPhonePrefix())) {
            binding.bkePhoneNum.setPrefixText(loginNormalFragmentImpl.getPhonePrefix());

            TextView prefixTextView = binding.bkePhoneNum.getPrefixTextView();
            prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            prefixTextView.setGravity(Gravity.CENTER);
            prefixTextView.setTextColor(getResources().getColor(R.color.bke_type_primary));
            // setTextSize(float) takes scaled units, so the pixel dimension is converted back
            // before it is applied.
            prefixTextView.setTextSize(DensityUtils.px2dip(getActivity(), getResources().getDimension(R.dimen.bke_edit_text_size)));
        }

        // Both fields are enabled and cleared, so each setup starts with empty input.
        binding.etPhoneNum.setEnabled(true);
        binding.etPhoneNum.setText("");

        binding.etPassword.setEnabled(true);
        binding.etPassword.setText("");
        // The password uses the in-app keyboard rather than the system one, and the manager is
        // told which field is which type.
        binding.etPassword.setUsingSystemBkd(false);

        KeyboardViewManager.getInstance().setUsingSysEditText(binding.etPhoneNum);
        KeyboardViewManager.getInstance().setUsingSafeEditText(binding.etPassword);

        // This hard-coded cap is separate from the min and max length resources used for
        // validation.
        binding.etPassword.setMaxLength(16);
        // On every focus gain the keyboard type is set and this fragment's three callbacks are
        // attached to the shared keyboard view. If no view is returned, nothing is attached.
        binding.bkePwd.setOnEditTextFocusChangeDelegate(((v, hasFocus) -> {
            if (hasFocus) {
                KeyboardViewManager.getInstance().setKbdType(getActivity(), 10);

                KeyboardView numBoardView =
                        KeyboardViewManager.getInstance().getKeyboardView(getActivity());
                if (numBoardView != null) {
                    numBoardView.setSecurityCryptoInterface(securityCryptoInterface);
                    numBoardView.setKeyClickCallBack(keyClickCallBack);
                    numBoardView.setDefaultRegulationInterface(regulationInterface);
                    numBoardView.setConfirmKeyTextColor(ContextCompat.getColorStateList(getContext(), R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                    numBoardView.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                    numBoardView.setConfirmKeyTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
                }
            }

        }));

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // Reprocessed after every edit, using the current hidePwd state.
                viewModel.processCrypto(viewModel.hidePwd, binding.etPassword);
            }
        });

        binding.etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validity is recomputed from the full text on each edit; regulationInterface
                // reads the resulting inputPhoneLegit value.
                viewModel.inputPhoneLegit(viewModel.updatePhoneLegit(s.toString()));
            }
        });

        binding.bkePwd.setOnEndIconClickListener(() -> loginNormalFragmentImpl.trackingEyeIconClick());

        // Password validity comes from the view model's text-change LiveData and uses the same
        // inclusive bounds as regulationInterface. The check is skipped while the fragment is
        // detached.
        viewModel.normalUI.passwordTextChanged.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String pwd) {
                if (getContext() == null) {
                    return;
                }
                viewModel.inputPwdLegit(getContext().getResources().getInteger(
                        R.integer.bke_seabank_pwd_min_len) <= pwd.length() && pwd.length() <= getContext().getResources().getInteger(
                        R.integer.bke_seabank_pwd_max_len));
            }
        });

        // The initial hidePwd value reflects whether the field currently masks its text.
        viewModel.hidePwd.setValue(viewModel.hasPasswordTransformation(binding.etPassword));
        binding.etPassword.bindWithSecurityCryptoInterface(securityCryptoInterface);
    }

    /**
     * The login button starts disabled. The host activity is cast to FragmentCallBack without a
     * type check; a null activity simply skips the bottom UI setup.
     */
    public void initUI() {
        binding.tvForgot.setEnabled(true);
        binding.btnLogin.setEnabled(false);

        LoginBaseFragment.FragmentCallBack callBack = (FragmentCallBack) getActivity();
        if (callBack != null) {
            callBack.initBottomUI();
        }

        loginNormalFragmentImpl.trackingLoginNormalView();

        loginNormalFragmentImpl.initUi(this, viewModel, binding);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Falls back to the interface's default behaviour when no service is registered
        loginNormalFragmentImpl = getServiceOrFinish(ILoginNormalFragment.class, TAG, new ILoginNormalFragment() {
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The service receives onCreate after the base class has finished its own.
        loginNormalFragmentImpl.onCreate(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a themed context applies the style to this view tree. With no
        // activity, the error is logged and the original inflater is used.
        Activity activity = getActivity();
        if (activity != null) {
            inflater = inflater.cloneInContext(
                    new androidx.appcompat.view.ContextThemeWrapper(activity, R.style.Theme_Bke_Shopee_Material));
        } else {
            AdapterCore.getLogHandler()
                    .e(TAG, "LoginNormalFragment onCreateView getActivity is null.");
        }
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // A null root is passed through. The login button is disabled here, before any data
        // binding setup runs.
        if (root == null) {
            AdapterCore.getLogHandler().e(TAG, "root is null");
            return null;
        }
        Button btn = root.findViewById(R.id.btn_login);
        if (btn == null) {
            AdapterCore.getLogHandler().e(TAG, "btn is null");
            return root;
        }
        btn.setEnabled(false);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service is notified after the base class has run onDestroy.
        loginNormalFragmentImpl.onDestroy(this);
    }

    /**
     * Intentionally empty for this screen.
     */
    @Override
    public void autoFinger() {

    }

    @Override
    public void onResetPwd() {
        // The password is cleared when the default inputs are in use, or when the service's
        // onResetPwd returns false.
        if (inputContainer == null || !loginNormalFragmentImpl.onResetPwd()) {
            binding.etPassword.setText("");
        }
    }

    @Override
    public void fingerInvisiable() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered against the current activity each time the fragment resumes.
        KeyboardViewManager.getInstance().registerKbdCoverInputViewInterface(getActivity(),
                kbdCoverInputViewInterface);
    }

    @Override
    public void onSeabankClick(View view) {
        // If the service returns true, the click counts as handled and the default handling is
        // skipped.
        if (loginNormalFragmentImpl.onSeabankClick(this, viewModel, binding, view)) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        int id = view.getId();
        // The password is hidden before login, and the login uses the same phone and password
        // sources as the keyboard confirm path.
        if (id == R.id.btn_login) {
            AdapterCore.getTraceIdHandler().triggerAction("LOGIN_PWD");
            hidePwd(binding.etPassword);
            viewModel.login(getActivity(), viewModel.phoneNum.getValue(), viewModel.getPassword());
            ToastUtils.doHuaweiToastCovered(getActivity());

            loginNormalFragmentImpl.trackingLogin("LOGIN_BTN");
        } else if (id == R.id.tv_forgot) {
            // The forgot-password route receives a "scene" extra set to "FORGOT_PASSWORD", and the
            // click is then tracked.
            Bundle bundle = new Bundle();
            bundle.putString("scene", "FORGOT_PASSWORD");
            AdapterCore.getRouterAdapterHandler().push(getActivity(), "/user/entermobilenumber", bundle);
            AdapterCore.getTrackingHandler().customPost(
                    "login_mobile_and_pw", "", "forgot_pw_btn", "click", new HashMap<>());
        }
    }


}
