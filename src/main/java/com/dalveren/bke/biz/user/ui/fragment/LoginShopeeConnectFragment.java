/*
 * Runs a quick-login screen with a password entry on a custom secure keyboard, a login button, a
 * forgot-password link and a fingerprint button. An implementation of ILoginShopeeConnectFragment
 * is fetched in onAttach and consulted throughout. It may supply its own input view, intercept
 * clicks and handle password resets. When it supplies no view, the built-in password field is
 * wired to the keyboard, the length checks and encryption. The required order is onAttach,
 * onCreate, onCreateView (theme wrapping), then initContentView, which picks the input path, runs
 * initUI and the base setup, and finally attaches click listeners. The view model's hidePwd flag
 * is shared between the text watcher and the keyboard's encryption decision.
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
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;

import com.dalveren.bke.biz.user.user_login.BR;
import com.dalveren.bke.biz.user.user_login.databinding.BkeFragmentLoginQuickBinding;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.sdk.combine.R;

public class LoginShopeeConnectFragment extends LoginBaseFragment<BkeFragmentLoginQuickBinding, LoginQuickViewModel> implements SeabankClickListener {

    private static final String TAG = "LoginShopeeConnectFragment";

    /**
     * Assigned in onAttach and used by initUI, onResetPwd, onSeabankClick, initContentView,
     * onCreate and onDestroy, so none of those may run before attachment.
     */
    private ILoginShopeeConnectFragment loginShopeeConnectFragmentImpl;
    /**
     * Non-null only when the implementation provided its own input view; initUI and onResetPwd use
     * it to tell the custom path from the built-in one.
     */
    private View inputContainer;

    @Override
    public int initContentView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return R.layout.bke_fragment_login_quick;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }


    /**
     * Leaves the login button disabled for the view model to enable later, and clears the built-in
     * field only when no custom container is present. The implementation's initUi runs last, so it
     * can override any of these defaults.
     */
    public void initUI() {
        binding.tvLoginTitle.setText(getResources().getString(R.string.bke_field_welcome_back));
        viewModel.updatePhoneLegit();
        if (inputContainer == null) {
            binding.etPasswordQp.setEnabled(true);
            binding.etPasswordQp.setText("");
        }
        binding.tvForgotQp.setEnabled(true);
        binding.btnLoginQp.setEnabled(false);
        viewModel.setTouchId(binding.ivFinger);
        // The cast throws if the host activity does not implement FragmentCallBack; the null check
        // only covers a detached fragment.
        FragmentCallBack callBack = (FragmentCallBack) getActivity();
        if (callBack != null) {
            callBack.initBottomUI();
        }
        loginShopeeConnectFragmentImpl.initUi(this, viewModel, binding);
    }

    private void initInputContainer() {

        // The observer is tied to this fragment's lifecycle, so it stops receiving values once the
        // fragment is destroyed.
        viewModel.quickUI.passwordQucikTextChanged.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Returns early when detached, because the length limits are read from resources.
                if (getContext()==null)return;
                // Both bounds are inclusive: if the resources held 8 and 20, a 7-character value
                // reports false, while 8 through 20 report true.
                viewModel.inputPwdLegit(
                        (getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= s.length())
                                && s.length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len)
                );
            }
        });
        //使用安全密码键盘输入，不使用系统键盘
        binding.etPasswordQp.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().setUsingSafeEditText(binding.etPasswordQp);
        binding.etPasswordQp.setMaxLength(16);
        // The keyboard type, callbacks and confirm-key styling are reapplied on every focus gain
        // rather than set once.
        binding.bkePwdQp.setOnEditTextFocusChangeDelegate((view, hasFocus) -> {
            if (hasFocus) {
                KeyboardViewManager.getInstance().setKbdType(getActivity(), 10);

                //keyboardView的点击回调
                KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(getActivity());
                if (keyboardView != null) {
                    keyboardView.setKeyClickCallBack(keyClickCallBack);
                    // Gives the keyboard a length rule for the current field text.
                    keyboardView.setDefaultRegulationInterface(regulationInterface);
                    keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                    //密码键盘确认键与点击实现
                    keyboardView.setConfirmKeyTextColor(ContextCompat.getColorStateList(getContext(), R.color.bke_selector_keyboard_confirm_key_text_color_orange));
                    keyboardView.setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn);
                    keyboardView.setConfirmKeyTypeface(Typeface.create(getResources().getString(R.string.bke_sans_serif_medium), Typeface.NORMAL));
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
                // Runs after every edit, passing the current hide flag so the view model processes
                // the field according to its visibility state.
                viewModel.processCrypto(viewModel.hidePwd,binding.etPasswordQp);
            }
        });
        // The same crypto interface is also bound to the field itself.
        binding.etPasswordQp.bindWithSecurityCryptoInterface(securityCryptoInterface);
        //根据输入框当前状态同步密码隐藏标志
        viewModel.hidePwd.setValue(viewModel.hasPasswordTransformation(binding.etPasswordQp));
    }

    /**
     * 设置键盘最简单的规则
     */
    private KeyboardBaseView.RegulationInterface regulationInterface = () -> {
        // Applies the same inclusive bounds as the observer, but to the live field text; it yields
        // false while the fragment is detached.
        if (getContext() == null) return false;
        return (
                getContext().getResources().getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.etPasswordQp.getText().length()
                        && binding.etPasswordQp.getText().length() <= getContext().getResources().getInteger(R.integer.bke_seabank_pwd_max_len)
        );
    };
    /**
     * 密码键盘的回调确认
     */
    private KeyboardBaseView.KeyClickCallBack keyClickCallBack = new KeyboardBaseView.KeyClickCallBack() {
        @Override
        public void onKeyAdd(String s) {
            // Every callback except confirm defers to the interface's default behaviour.
            KeyboardBaseView.KeyClickCallBack.super.onKeyAdd(s);
        }

        @Override
        public void onKeyDelete() {
            KeyboardBaseView.KeyClickCallBack.super.onKeyDelete();
        }

        @Override
        public void onKeyConfirm() {
            // Confirm starts the same login as the button, without the toast call that follows the
            // button path.
            viewModel.login(getActivity(), viewModel.getPhoneNo(), viewModel.getPassword());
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
    };

    private KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String s) {
            // Returns the input unchanged when the view model has no crypto manager.
            return viewModel.characterCryptoManager != null ? viewModel.characterCryptoManager.encryptString(s) : s;
        }

        @Override
        public boolean needEncrypt() {
            // Defaults to encrypting while hidePwd has not been set yet.
            return viewModel.hidePwd.getValue() != null ? viewModel.hidePwd.getValue() : true;
        }
    };

    @Override
    public void fingerInvisiable() {
        binding.ivFinger.setVisibility(View.INVISIBLE);
    }

    @Override
    public void autoFinger() {
        viewModel.autoFinger(getActivity(), binding.ivFinger);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResetPwd() {
        //先交给实现处理reset，未处理或没有自定义输入容器时清空密码框
        if (inputContainer == null || !loginShopeeConnectFragmentImpl.onResetPwd()) {
            binding.etPasswordQp.setText("");
        }

    }

    @Override
    public void onClick(View v) {
        // Hands the click and this listener to the dispatcher instead of handling it directly.
        SeabankClickDispatcher.dispatchClick(this, v);
    }

    @Override
    public void onSeabankClick(View view) {
        // The implementation sees every click first, and a true result suppresses all the default
        // branches below.
        boolean skipNormalClick = loginShopeeConnectFragmentImpl.onSeabankClick(this, viewModel, binding, view);
        if (skipNormalClick) {
            return;
        }
        if (view.getId() == R.id.btn_login_qp) {
            viewModel.login(getActivity(), viewModel.getPhoneNo(), viewModel.getPassword());
            ToastUtils.doHuaweiToastCovered(getActivity());
        } else if (view.getId() == R.id.tv_forgot_qp) {
            Bundle bundle = new Bundle();
            // The scene flag is sent with the mobile-number route so the next screen starts in its
            // forgot-password mode.
            bundle.putString("scene", "FORGOT_PASSWORD");
            AdapterCore.getRouterAdapterHandler().push(getContext(), "/user/entermobilenumber", bundle);
        } else if (view.getId() == R.id.iv_finger) {
            viewModel.fingerVerify(getActivity());
        }
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // A non-null view replaces everything inside rlVerifyLoginQp, so the built-in field is
        // neither shown nor wired.
        inputContainer = loginShopeeConnectFragmentImpl.bindPhoneTextInputLayoutView(getActivity(), this, binding, viewModel);
        if (inputContainer != null) {
            binding.rlVerifyLoginQp.removeAllViews();
            binding.rlVerifyLoginQp.addView(inputContainer);
        } else {
            initInputContainer();
        }
        // initUI must follow the input choice, because its field reset depends on inputContainer.
        initUI();

        // The base setup runs after this fragment's UI is prepared, and the click listeners are
        // attached only after it.
        super.initContentView(savedInstanceState);

        binding.tvForgotQp.setOnClickListener(this);
        binding.btnLoginQp.setOnClickListener(this);
        binding.ivFinger.setOnClickListener(this);
    }

    @Override
    public ViewDataBinding getDataBinding() {
        return binding;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginShopeeConnectFragmentImpl.onCreate(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() != null) {
            //构建一个基于当前的上下文
            Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.Theme_Bke_Shopee_Material);

            inflater = inflater.cloneInContext(contextThemeWrapper);
        } else {
            // When no activity is present, the unthemed inflater is used and only an error is
            // logged.
            AdapterCore.getLogHandler().e(TAG, "LoginShopeeConnectFragment onCreateView getActivity is null.");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The empty anonymous implementation is supplied as the fallback argument to
        // getServiceOrFinish.
        loginShopeeConnectFragmentImpl = getServiceOrFinish(ILoginShopeeConnectFragment.class, TAG, new ILoginShopeeConnectFragment() {
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The implementation is notified after the base class has finished its own teardown.
        loginShopeeConnectFragmentImpl.onDestroy(this);
    }
}
