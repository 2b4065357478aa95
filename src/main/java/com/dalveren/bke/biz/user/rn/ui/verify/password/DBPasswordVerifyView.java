/*
 * Native password entry view for a React Native screen. It either hosts an input layout supplied
 * by an IDBPasswordVerifyView service or, when the service returns null, sets up its own EditText
 * with the app's secure keyboard. Entered text is length-checked against resource bounds to enable
 * the confirm button; confirming through the button or the keyboard's confirm key reaches
 * Callback.onNext, and the forgot link reaches onTransform. hidePwd tracks the field's masking,
 * and processCrypto encrypts or decrypts the text when the mask changes. setCallback must be
 * called to wire the clicks.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.base.util.ReactUtils;
import com.dalveren.bke.biz.base.util.UiUtils;
import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.user_common.databinding.BkeLayoutPasswordVerifyViewBinding;
import com.dalveren.bke.biz.user.util.FormatViewClickAreaUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.commonui.widget.textinput.BkePasswordTransformationMethod;
import com.dalveren.bke.lib.jni.CharacterCryptoManagerWrapper;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.sdk.combine.R;

public class DBPasswordVerifyView extends DBBaseView implements SeabankClickListener {

    public static final String TAG = "DBPasswordVerifyView";
    /**
     * Keyboard height in dp used by measureHalfScreenHeight when no activity is available to ask
     * KeyboardViewManager.
     */
    private static final int DEFAULT_KEYBOARD_HEIGHT = 255;
    private final BkeLayoutPasswordVerifyViewBinding binding;
    private Callback mCallback;
    private final int pwdMinLength;
    private final int pwdMaxLength;
    /**
     * Holds whether the field carried a BkePasswordTransformationMethod as last seen by
     * processCrypto; the keyboard's needEncrypt query returns it.
     */
    private boolean hidePwd;
    private final Activity mActivity;
    /**
     * Looked up once per view; the constructor calls it without a null check, so the service must
     * be registered before the view is built.
     */
    private IDBPasswordVerifyView dbPasswordVerifyViewImpl = SPIManager.get().getService(IDBPasswordVerifyView.class);

    private final CharacterCryptoManagerWrapper characterCryptoManager = new CharacterCryptoManagerWrapper();

    /**
     * Given to the secure keyboard on focus, supplying the same crypto wrapper that processCrypto
     * uses along with the current hidePwd answer.
     */
    private final KeyboardBaseView.SecurityCryptoInterface securityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {
        @Override
        public String encrypt(String inputData) {
            return characterCryptoManager.encryptString(inputData);
        }

        @Override
        public boolean needEncrypt() {
            return hidePwd;
        }
    };
    /**
     * Non-null when the service supplied its own input layout; setWarningTips uses this to choose
     * where the warning goes.
     */
    private View inputContainer;

    public DBPasswordVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBPasswordVerifyView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // The activity may be null; dispatchTouchEvent, measureHalfScreenHeight and
        // onDetachedFromWindow check for that case and log.
        mActivity = ReactUtils.themedReactContextGetCurrentActivity(context);
        if (mActivity == null) {
            AdapterCore.getLogHandler().e(TAG, "currentActivity is null");
        }
        binding = BkeLayoutPasswordVerifyViewBinding.inflate(LayoutInflater.from(getContext()));
        pwdMinLength = getResources().getInteger(R.integer.bke_password_min_len);
        pwdMaxLength = getResources().getInteger(R.integer.bke_password_max_len);

        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);

        // mCallback has not been assigned yet here, so the service receives null. A returned view
        // replaces pwdContainer's children; otherwise the built-in field and keyboard are set up.
        inputContainer = dbPasswordVerifyViewImpl.bindPwdLayoutView(mActivity, binding, this, pwdMaxLength, pwdMinLength, mCallback);
        if (inputContainer != null) {
            binding.pwdContainer.removeAllViews();
            binding.pwdContainer.addView(inputContainer);
        } else {
            initEditTextKeyboard();
        }

        binding.tvForgot.setOnTouchListener(new OpacityTouchListener());

    }

    private static boolean hasPasswordTransformation(EditText editText) {
        return editText != null && editText.getTransformationMethod() instanceof BkePasswordTransformationMethod;
    }

    private void initEditTextKeyboard() {
        // Turns off the system keyboard and registers the field with KeyboardViewManager so the
        // app's keyboard handles input, capped at pwdMaxLength characters.
        binding.etPassword.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().setUsingSafeEditText(binding.etPassword);
        binding.etPassword.setMaxLength(pwdMaxLength);

        binding.bkePwd.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            if (hasFocus) {
                // Type code 10 is the same one measureHalfScreenHeight passes to keyboardHeight.
                KeyboardViewManager.getInstance().setKbdType(mActivity, 10);

                KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(mActivity);
                if (keyboardView != null) {
                    keyboardView.setSecurityCryptoInterface(securityCryptoInterface);
                    keyboardView.setImeOptions(1);
                    keyboardView.setKeyClickCallBack(new KeyboardBaseView.KeyClickCallBack() {
                        @Override
                        public void onKeyConfirm() {
                            String password = binding.etPassword.getText().toString();
                            next(password);
                        }
                    });

                    // Checks the raw length inclusively, while afterTextChanged trims first: seven
                    // characters ending in two spaces count as 7 here but as 5 for the button.
                    keyboardView.setDefaultRegulationInterface(() -> pwdMinLength <= binding.etPassword.getText().length() &&
                            binding.etPassword.getText().length() <= pwdMaxLength);
                }
            }
        });

        binding.etPassword.setFocusable(true);
        binding.etPassword.setFocusableInTouchMode(true);
        binding.etPassword.requestFocus();
        KeyboardViewManager.getInstance().showKbd(mActivity, binding.etPassword);
        // hidePwd starts equal to the field's current transformation, so processCrypto changes
        // nothing until the mask is toggled.
        hidePwd = hasPasswordTransformation(binding.etPassword);

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int len = s.toString().trim().length();

                binding.btnSetPassword.setEnabled(pwdMinLength <= len && len <= pwdMaxLength);
                // Runs after every edit, including the setText done by processCrypto itself.
                DBPasswordVerifyView.this.processCrypto();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Child views handle the event first; KeyboardViewManager then receives their result, and
        // its return value is used.
        boolean superDispatch = super.dispatchTouchEvent(ev);
        if (mActivity != null) {
            return KeyboardViewManager.getInstance().dispatchTouchEvent(mActivity, ev, superDispatch);
        } else {
            AdapterCore.getLogHandler().w(TAG, "--dispatchTouchEvent-- mActivity is null");
            return superDispatch;
        }
    }

    public void measureHalfScreenHeight() {
        int keyboardHeight = DEFAULT_KEYBOARD_HEIGHT;
        if (mActivity != null) {
            keyboardHeight = KeyboardViewManager.keyboardHeight(mActivity, 10);
        }
        // Reserves the keyboard's height on the spacer before measuring, so the reported
        // half-screen height includes room for it; the height goes to onHalfHeight only when a
        // callback is set.
        binding.space.setMinimumHeight(DensityUtils.dp2px(keyboardHeight));

        int height = UiUtils.measureHalfScreenHeight(binding.getRoot());
        if (mCallback != null) {
            mCallback.onHalfHeight(DBPasswordVerifyView.this, height);
        }
    }

    /**
     * Shared by the button and the keyboard's confirm key; does nothing before setCallback.
     */
    public void next(String password) {
        if (mCallback != null) {
            mCallback.onNext(DBPasswordVerifyView.this, password);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mActivity != null) {
            KeyboardViewManager.getInstance().hideKbd(mActivity);
            KeyboardViewManager.getInstance().release(mActivity);
        } else {
            AdapterCore.getLogHandler().w(TAG, "mActivity is null");
        }
    }

    public interface Callback {
        void onHalfHeight(DBPasswordVerifyView view, int height);

        void onNext(DBPasswordVerifyView view, String password);

        void onTransform(DBPasswordVerifyView view);
    }

    @Override
    public void onSeabankClick(View v) {
        // The service gets the first chance at every click; returning true consumes it and skips
        // the built-in handling.
        if(dbPasswordVerifyViewImpl.onSeabankClick(mActivity, binding, v)){
            return;
        }
        int id = v.getId();
        if (R.id.btn_set_password == id) {
            String password = binding.etPassword.getText().toString();
            next(password);

        } else if (R.id.tv_forgot == id) {
            if (mCallback != null) {
                mCallback.onTransform(DBPasswordVerifyView.this);
            }
        }
    }

    public void processCrypto() {
        DBTextInputEditText etPassword = binding.etPassword;
        final boolean hidePwd = this.hidePwd;

        // A mismatch means the mask was toggled: hidden to shown decrypts the text, shown to
        // hidden encrypts it. The flag flips before setText, so the afterTextChanged call that
        // setText triggers finds the two agreeing and only logs.
        if (hidePwd != hasPasswordTransformation(etPassword)) {
            final String passwordInput;
            AdapterCore.getLogHandler().d(TAG, "---hide pwd %s", hidePwd);
            if (etPassword.getText() != null && etPassword.getText().length() > 0) {
                if (hidePwd) {
                    passwordInput = characterCryptoManager.decryptString(etPassword.getText().toString());
                } else {
                    passwordInput = characterCryptoManager.encryptString(etPassword.getText().toString());
                }
            } else {
                passwordInput = null;
            }

            this.hidePwd = !hidePwd;

            // Empty text leaves passwordInput null, so the field is not touched.
            if (!TextUtils.isEmpty(passwordInput)) {
                etPassword.setText(passwordInput);
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "---else hide pwd %s", hidePwd);
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    public void setCallback(final Callback callback) {
        this.mCallback = callback;
        binding.btnSetPassword.setOnClickListener(this);
        binding.tvForgot.setOnClickListener(this);
        binding.tvForgot.setOnTouchListener(new OpacityTouchListener());
        FormatViewClickAreaUtil.formatViewClickArea(binding.tvForgot);
    }


    public void setMessage(CharSequence message) {
        binding.tvEnterPasswordDesc.setText(message);
    }

    public void setTitle(CharSequence title) {
        // Null or empty text hides the view; otherwise it is shown with that text.
        binding.tvEnterPasswordTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        binding.tvEnterPasswordTitle.setText(title);
    }

    public void setTransformText(CharSequence transformText) {
        binding.tvForgot.setVisibility(TextUtils.isEmpty(transformText) ? GONE : VISIBLE);
        binding.tvForgot.setText(transformText);
    }

    public void setWarningTips(CharSequence warnTips) {
        // Routed to the service when it owns the input layout, else shown as an error on the
        // built-in text input layout.
        if (inputContainer != null) {
            dbPasswordVerifyViewImpl.setWarningTips(warnTips);
        } else {
            binding.bkePwd.setErrorEnabled(true);
            binding.bkePwd.setError(warnTips);
        }
    }
}
