/*
 * Collects a new password twice through a custom in-app keyboard, checks it live, and hands the
 * encrypted result to a callback. The constructor inflates the layout and lets an SPI service
 * supply its own input area; only when the service returns none are the two default fields wired
 * here. After a 300 ms delay, initView installs focus handlers that retarget the shared keyboard
 * to whichever field has focus. Text watchers and focus changes run handlePwd, handleConfirmPwd
 * and handlePwdWithConfirm, which all end in checkButtonEnable. The button or the keyboard's
 * confirm key on the second field calls next, which encrypts the password and calls
 * Callback.onNext.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.password;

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

import com.dalveren.bke.biz.base.util.ReactUtils;
import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.encrypt.SecretDataDTO;
import com.dalveren.bke.biz.user.encrypt.SecretDataGenerator;
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeLayoutCreatePasswordViewBinding;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyClickCallBackDefaults;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.sdk.combine.R;

public class DBCreatePasswordView extends DBBaseView implements SeabankClickListener {
    /**
     * Minimum gap in milliseconds between two accepted calls to next; a call that comes sooner is
     * dropped.
     */
    private static final int CLICK_INTERVAL = 1000;
    public final String TAG = "DBCreatePasswordView";
    /**
     * Read at submit time in next. It is also passed to bindPwdLayoutView from the constructor and
     * initView, so those calls see whatever value it holds at that moment.
     */
    Callback mCallback;
    private Activity mActivity;
    /**
     * SPI service that may replace the input area (bindPwdLayoutView) and gets the first chance at
     * every click (onSeabankClick).
     */
    private IDBCreatePasswordView dbCreatePasswordViewImpl;
    BkeLayoutCreatePasswordViewBinding binding;
    private DBCreatePasswordViewHelper mHelper;
    /**
     * Time of the last accepted submit, in System.currentTimeMillis terms; 0 lets the first call
     * through.
     */
    private long lastClick = 0;
    private View inputContainer;

    /**
     * Field initializers run after the super constructor returns, so getResources is usable here;
     * these bounds cap both fields' length and drive regulationInterface.
     */
    public final int PWD_MAX_LENGTH = getResources().getInteger(R.integer.bke_password_max_len);
    public final int PWD_MIN_LENGTH = getResources().getInteger(R.integer.bke_password_min_len);

    public DBCreatePasswordView(@NonNull Context context) {
        this(context, null);
    }

    public DBCreatePasswordView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // The service is used below without a null check, so an implementation must be registered
        // for IDBCreatePasswordView.
        this.dbCreatePasswordViewImpl = SPIManager.get().getService(IDBCreatePasswordView.class);
        this.binding = BkeLayoutCreatePasswordViewBinding.inflate(LayoutInflater.from(getContext()));
        this.mHelper = new DBCreatePasswordViewHelper();
        // Button clicks go through onSeabankClick, so the service hook runs before the default
        // submit.
        binding.btnSetPwd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onSeabankClick(binding.btnSetPwd);
            }
        });
        mActivity = ReactUtils.themedReactContextGetCurrentActivity(context);
        if (mActivity == null) {
            AdapterCore.getLogHandler().e("DBCreatePasswordView", "currentActivity is null");
        }
        // A non-null result replaces the default input area inside pwdSetContainer; with null, the
        // default fields stay and are set up by initInputContainer.
        inputContainer = dbCreatePasswordViewImpl.bindPwdLayoutView(mActivity, binding, this, mCallback);

        if (inputContainer != null) {
            binding.pwdSetContainer.removeAllViews();
            binding.pwdSetContainer.addView(inputContainer);
        } else {
            initInputContainer();
        }

        AdapterCore.getLogHandler().d("DBCreatePasswordView", "isFirst :" + mHelper.isFirstHide);
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);
        // initView runs 300 ms after construction. It looks up the current activity again and
        // installs the focus handlers, so keyboard retargeting does not work before then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                initView(context);
            }
        }, 300);
    }

    /**
     * Per-character crypto hook for the first field. needEncrypt reads isFirstHide on each call,
     * so a change to that flag takes effect at once; when no crypto manager exists, encrypt
     * returns the input unchanged.
     */
    private KeyboardBaseView.SecurityCryptoInterface firstSecurityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {

        /**
         * 输入框加密
         */
        @Override
        public String encrypt(String inputValue) {
            return mHelper.characterCryptoManager != null ? mHelper.characterCryptoManager.encryptString(inputValue) : inputValue;
        }

        /**
         * 是否需要加密
         */
        @Override
        public boolean needEncrypt() {
            return mHelper.isFirstHide;
        }
    };
    /**
     * Same as the first-field hook, but gated by isSecondHide for the confirmation field.
     */
    private KeyboardBaseView.SecurityCryptoInterface secondSecurityCryptoInterface = new KeyboardBaseView.SecurityCryptoInterface() {

        /**
         * 输入框加密
         */
        @Override
        public String encrypt(String inputValue) {
            return mHelper.characterCryptoManager != null ? mHelper.characterCryptoManager.encryptString(inputValue) : inputValue;
        }

        /**
         * 是否需要加密
         */
        @Override
        public boolean needEncrypt() {
            return mHelper.isSecondHide;
        }
    };

    /**
     * The confirm key on the confirmation field is accepted only while the submit button is
     * enabled, so it follows the same rules as checkButtonEnable.
     */
    private KeyboardBaseView.RegulationInterface regulationConfirmInterface = () -> binding.btnSetPwd.isEnabled();

    /**
     * Keyboard callbacks for the first field: the confirm key moves focus to the confirmation
     * field, and the other keys are forwarded unchanged to KeyClickCallBackDefaults.
     */
    private KeyboardBaseView.KeyClickCallBack keyNextCallBack = new KeyboardBaseView.KeyClickCallBack() {
        @Override
        public void onKeyConfirm() {
            autoFocus(binding.etPasswordConfirm);
        }

        @Override
        public void onKeyShowNumKeyboard() {
            KeyClickCallBackDefaults.showNumKeyboard(this);
        }

        @Override
        public void onKeyShowSpecialKeyboard() {
            KeyClickCallBackDefaults.showSpecialKeyboard(this);
        }

        @Override
        public void onKeyShowCharKeyboard() {
            KeyClickCallBackDefaults.showCharKeyboard(this);
        }

        @Override
        public void onKeyAdd(String addKeyStr) {
            KeyClickCallBackDefaults.addKey(this, addKeyStr);
        }

        @Override
        public void onKeyDelete() {
            KeyClickCallBackDefaults.deleteKey(this);
        }
    };
    /**
     * The confirm key on the first field is accepted only when its text length is within
     * [PWD_MIN_LENGTH, PWD_MAX_LENGTH]. For example, with bounds 8..20, a 7-character entry blocks
     * the key.
     */
    private KeyboardBaseView.RegulationInterface regulationInterface = () -> PWD_MIN_LENGTH <= binding.etPassword.getText().length() && binding.etPassword.getText().length() <= PWD_MAX_LENGTH;

    /**
     * Keyboard callbacks for the confirmation field. The confirm key submits the first field's
     * password, decrypted if it is stored encrypted, which is the same path as the button. The
     * other keys are forwarded to KeyClickCallBackDefaults.
     */
    private KeyboardBaseView.KeyClickCallBack keyConfirmCallBack = new KeyboardBaseView.KeyClickCallBack() {
        @Override
        public void onKeyConfirm() {
            String pwd = "";
            if (binding.etPassword.getText() != null) {
                pwd = binding.etPassword.getText().toString();
            }

            if (mHelper.isFirstHide) {
                AdapterCore.getLogHandler().d(TAG, "db create pwd with decrypt");
                pwd = mHelper.characterCryptoManager.decryptString(pwd);
            }
            next(pwd);
        }

        @Override
        public void onKeyShowNumKeyboard() {
            KeyClickCallBackDefaults.showNumKeyboard(this);
        }

        @Override
        public void onKeyShowSpecialKeyboard() {
            KeyClickCallBackDefaults.showSpecialKeyboard(this);
        }

        @Override
        public void onKeyShowCharKeyboard() {
            KeyClickCallBackDefaults.showCharKeyboard(this);
        }

        @Override
        public void onKeyAdd(String addKeyStr) {
            KeyClickCallBackDefaults.addKey(this, addKeyStr);
        }

        @Override
        public void onKeyDelete() {
            KeyClickCallBackDefaults.deleteKey(this);
        }
    };

    /**
     * Hidden or gone fields are skipped. The custom keyboard is shown and bound to the field only
     * when an activity is known; without one the field still takes focus.
     */
    private void autoFocus(EditText editText) {
        if (editText != null && editText.getVisibility() == VISIBLE) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            if (mActivity != null) {
                KeyboardView keyboardView = KeyboardViewManager.getInstance().showKbd(mActivity, editText);
                if (keyboardView != null) {
                    keyboardView.bindWidthEditText(editText);
                }
            }
        }
    }

    /**
     * Default wiring, used only when the service supplies no input area. The hide flags are read
     * from each field's password transformation and stay fixed afterwards; the watchers read them
     * at event time, so setting them after the listeners are added is enough.
     */
    private void initInputContainer() {
        initKeyBoardForInput();
        binding.bkePwd.setErrorIconDrawable(null);
        binding.bkePwdConfirm.setErrorIconDrawable(null);
        binding.bkePwd.setErrorEnabled(false);
        // On each change to the first field: run the helper's crypto processing, update the rule
        // icons and the error (suppressed while the confirmation is empty), then compare with the
        // confirmation.
        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs before the checks below, which read the field's text and decrypt it when
                // isFirstHide is set.
                mHelper.processCrypto(mHelper.isFirstHide, binding.etPassword, "FirstHide");

                AdapterCore.getLogHandler().d(TAG, "afterTextChanged: " + mHelper.isFirstHide);

                String confirmPwd = null;
                if (binding.etPasswordConfirm.getText() != null) {
                    confirmPwd = binding.etPasswordConfirm.getText().toString();
                }
                // 确认框为空时不显示密码错误提示
                boolean empty = TextUtils.isEmpty(confirmPwd);
                handlePwd(empty);
                handlePwdWithConfirm();
            }
        });

        binding.etPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Uses the lenient check (showTips false), so a half-typed confirmation is not
                // flagged until it is at least as long as the password.
                mHelper.processCrypto(mHelper.isSecondHide, binding.etPasswordConfirm, "SecondHide");

                AdapterCore.getLogHandler().d(TAG, "afterTextChanged: " + mHelper.isFirstHide);

                handleConfirmPwd(false);
            }
        });
        mHelper.isFirstHide = DBCreatePasswordViewHelper.hasPasswordTransformation(binding.etPassword);
        mHelper.isSecondHide = DBCreatePasswordViewHelper.hasPasswordTransformation(binding.etPasswordConfirm);
        binding.etPassword.bindWithSecurityCryptoInterface(firstSecurityCryptoInterface);
        binding.etPasswordConfirm.bindWithSecurityCryptoInterface(secondSecurityCryptoInterface);
    }

    /**
     * Switches both fields from the system keyboard to the in-app one and caps their length at
     * PWD_MAX_LENGTH. The null check only logs and returns.
     */
    private void initKeyBoardForInput() {
        if (binding == null) {
            AdapterCore.getLogHandler().d(TAG, "binding is null,please init binding");
            return;
        }
        binding.etPassword.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().setUsingSafeEditText(binding.etPassword);
        binding.etPassword.setMaxLength(PWD_MAX_LENGTH);
        binding.etPasswordConfirm.setUsingSystemBkd(false);
        KeyboardViewManager.getInstance().setUsingSafeEditText(binding.etPasswordConfirm);
        binding.etPasswordConfirm.setMaxLength(PWD_MAX_LENGTH);
    }

    /**
     * If the activity has changed since construction, the service is asked again for an input
     * area. When it returns one, the whole view tree is rebuilt around the same binding.
     */
    private void initView(Context context) {
        Activity currentActivity = ReactUtils.themedReactContextGetCurrentActivity(context);
        if (currentActivity != null) {
            if (currentActivity != mActivity) {
                AdapterCore.getLogHandler().d(TAG, "currentActivity is changed");
                mActivity = currentActivity;
                inputContainer = dbCreatePasswordViewImpl.bindPwdLayoutView(mActivity, binding, this, mCallback);
                if (inputContainer != null) {
                    binding.pwdSetContainer.removeAllViews();
                    binding.pwdSetContainer.addView(inputContainer);
                    removeAllViews();
                    addView(binding.getRoot());
                    setAllowRequestLayoutHack(true);
                }
            }
        }

        // On every focus change of the first field the password error is refreshed; the error
        // stays hidden only while the field has focus and the confirmation is empty. On gaining
        // focus, the shared keyboard gets this field's key callbacks, length rule and crypto hook.
        binding.bkePwd.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            String confirmPwd = "";
            if (binding.etPasswordConfirm.getText() != null) {
                confirmPwd = binding.etPasswordConfirm.getText().toString();
            }
            boolean empty = TextUtils.isEmpty(confirmPwd);
            handlePwd(hasFocus && empty);

            if (hasFocus) {
                handlePwdWithConfirm();
                if (mActivity != null) {
                    KeyboardViewManager.getInstance().setKbdType(mActivity, 10);
                    KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(mActivity);
                    if (keyboardView != null) {
                        keyboardView.setImeOptions(1);
                        keyboardView.setKeyClickCallBack(keyNextCallBack);
                        keyboardView.setDefaultRegulationInterface(regulationInterface);
                        keyboardView.setSecurityCryptoInterface(firstSecurityCryptoInterface);
                    }
                }
            }
        });
        // Gaining focus applies the lenient mismatch check and points the keyboard at the
        // confirmation field's callbacks, rule and crypto hook. Losing focus runs the strict
        // check, which also reports an empty confirmation.
        binding.bkePwdConfirm.setOnEditTextFocusChangeDelegate((v, hasFocus) -> {
            if (hasFocus) {
                handleConfirmPwd(false);
                if (mActivity != null) {
                    KeyboardViewManager.getInstance().setKbdType(mActivity, 10);
                    KeyboardView keyboardView = KeyboardViewManager.getInstance().getKeyboardView(mActivity);
                    if (keyboardView != null) {
                        keyboardView.setImeOptions(0);
                        keyboardView.setKeyClickCallBack(keyConfirmCallBack);
                        keyboardView.setDefaultRegulationInterface(regulationConfirmInterface);
                        keyboardView.setSecurityCryptoInterface(secondSecurityCryptoInterface);
                    }
                }
            } else {
                handleConfirmPwd(true);
            }
        });
        // Called directly with hasFocus true on an already focused field, so the delegate's
        // keyboard setup runs even when requestFocus produces no focus change.
        autoFocus(binding.etPassword);
        if (binding.etPassword.isFocused()) {
            if (binding.etPassword.getOnFocusChangeListener() != null) {
                binding.etPassword.getOnFocusChangeListener().onFocusChange(binding.etPassword, true);
            }
        }
    }

    /**
     * The parameter only suppresses the error text; the icons and the button state are updated
     * either way. sdbcheckPassword returns a bit mask: bit 1 drives the content icon, bit 4 the
     * length icon, and bit 2 the weak-strength error. For example, i = 6 shows the dot icon for
     * length and the vector icon for content, and, unless suppressed, the weak error.
     */
    private void handlePwd(boolean empty) {
        String pwd = "";
        if (binding.etPassword.getText() != null) {
            pwd = binding.etPassword.getText().toString();
        }

        if (mHelper.isFirstHide) {
            pwd = mHelper.characterCryptoManager.decryptString(pwd);
        }
        // Normalizes a null decrypt result to "" so the check and isEmpty see a string.
        pwd = TextUtils.isEmpty(pwd) ? "" : pwd;

        int i = mHelper.sdbcheckPassword(pwd);
        if ((1 & i) != 1) {
            binding.ivContentTips.setImageResource(R.mipmap.bke_ic_vector);
        } else {
            binding.ivContentTips.setImageResource(R.mipmap.bke_ic_dot);
        }
        if ((4 & i) != 4) {
            binding.ivLenTips.setImageResource(R.mipmap.bke_ic_vector);
        } else {
            binding.ivLenTips.setImageResource(R.mipmap.bke_ic_dot);
        }
        // When not suppressed, an empty password gets the cannot-be-empty error before any
        // strength check.
        if (empty) {
            binding.bkePwd.setErrorEnabled(false);
        } else {
            if (TextUtils.isEmpty(pwd)) {
                binding.bkePwd.setErrorEnabled(true);
                binding.bkePwd.setError(getContext().getString(R.string.bke_toast_password_cannot_null));
            } else {
                if ((2 & i) == 2) {
                    binding.bkePwd.setErrorEnabled(true);
                    binding.bkePwd.setError(getContext().getString(R.string.bke_toast_password_strength_weak));
                } else {
                    binding.bkePwd.setErrorEnabled(false);
                }
            }
        }
        checkButtonEnable();
    }

    /**
     * The button is enabled only when the decrypted password is non-empty, equals the decrypted
     * confirmation, and sdbcheckPassword returns 0. In that case both errors are cleared and both
     * icons reset to the vector image, which overrides what handlePwd set.
     */
    private void checkButtonEnable() {
        boolean btnEnable;
        String confirmPwd = "";
        if (binding.etPasswordConfirm.getText() != null) {
            confirmPwd = binding.etPasswordConfirm.getText().toString();
        }
        if (mHelper.isSecondHide) {
            confirmPwd = mHelper.characterCryptoManager.decryptString(confirmPwd);
        }

        String pwd = "";
        if (binding.etPassword.getText() != null) {
            pwd = binding.etPassword.getText().toString();
        }
        if (mHelper.isFirstHide) {
            pwd = mHelper.characterCryptoManager.decryptString(pwd);
        }
        pwd = TextUtils.isEmpty(pwd) ? "" : pwd;

        btnEnable = !TextUtils.isEmpty(pwd) && TextUtils.equals(pwd, confirmPwd) && mHelper.sdbcheckPassword(pwd) == 0;
        if (btnEnable) {
            binding.bkePwd.setErrorEnabled(false);
            binding.bkePwdConfirm.setErrorEnabled(false);
            binding.ivLenTips.setImageResource(R.mipmap.bke_ic_vector);
            binding.ivContentTips.setImageResource(R.mipmap.bke_ic_vector);
            binding.btnSetPwd.setEnabled(true);
        } else {
            binding.btnSetPwd.setEnabled(false);
        }
    }

    /**
     * With showTips true (focus lost), an empty confirmation gets the cannot-be-empty error and
     * any other difference gets mismatch. With false (typing or focus gained), mismatch shows only
     * once the confirmation is at least as long as the password. For example, password "abcd1234"
     * with confirmation "abcd" gives no error, while "abcd1235" does.
     */
    private void handleConfirmPwd(boolean showTips) {
        String confirmPwd = "";
        if (binding.etPasswordConfirm.getText() != null) {
            confirmPwd = binding.etPasswordConfirm.getText().toString();
        }
        if (mHelper.isSecondHide) {
            confirmPwd = mHelper.characterCryptoManager.decryptString(confirmPwd);
        }

        String pwd = "";
        if (binding.etPassword.getText() != null) {
            pwd = binding.etPassword.getText().toString();
        }
        if (mHelper.isFirstHide) {
            pwd = mHelper.characterCryptoManager.decryptString(pwd);
        }

        // Both values are normalized to "" so the length tests below cannot see null.
        confirmPwd = TextUtils.isEmpty(confirmPwd) ? "" : confirmPwd;
        pwd = TextUtils.isEmpty(pwd) ? "" : pwd;

        if (showTips) {
            if (confirmPwd.length() == 0) {
                binding.bkePwdConfirm.setErrorEnabled(true);
                binding.bkePwdConfirm.setError(getContext().getString(R.string.bke_toast_password_cannot_null));
            } else {
                if (confirmPwd.length() > 0 && pwd.length() > 0 && !TextUtils.equals(pwd, confirmPwd)) {
                    binding.bkePwdConfirm.setErrorEnabled(true);
                    binding.bkePwdConfirm.setError(getContext().getString(R.string.bke_toast_password_mismatch));
                } else {
                    binding.bkePwdConfirm.setErrorEnabled(false);
                }
            }
        } else {
            if (confirmPwd.length() > 0 && pwd.length() <= confirmPwd.length() && !TextUtils.equals(pwd, confirmPwd)) {
                binding.bkePwdConfirm.setErrorEnabled(true);
                binding.bkePwdConfirm.setError(getContext().getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.bkePwdConfirm.setErrorEnabled(false);
            }
        }
        checkButtonEnable();
    }

    /**
     * Compares the full strings whenever the password changes or its field gains focus. An empty
     * confirmation leaves the current confirmation error untouched rather than clearing it.
     */
    private void handlePwdWithConfirm() {
        String confirmPwd = "";
        if (binding.etPasswordConfirm.getText() != null) {
            confirmPwd = binding.etPasswordConfirm.getText().toString();
        }
        if (mHelper.isSecondHide) {
            confirmPwd = mHelper.characterCryptoManager.decryptString(confirmPwd);
        }

        String pwd = "";
        if (binding.etPassword.getText() != null) {
            pwd = binding.etPassword.getText().toString();
        }
        if (mHelper.isFirstHide) {
            pwd = mHelper.characterCryptoManager.decryptString(pwd);
        }

        // Unlike the lenient check, this one has no length condition, so editing the password
        // after the confirmation is filled flags a mismatch at once.
        if (!TextUtils.isEmpty(confirmPwd)) {
            if (!TextUtils.equals(pwd, confirmPwd)) {
                binding.bkePwdConfirm.setErrorEnabled(true);
                binding.bkePwdConfirm.setError(getContext().getString(R.string.bke_toast_password_mismatch));
            } else {
                binding.bkePwdConfirm.setErrorEnabled(false);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children handle the touch first; then KeyboardViewManager may replace the result,
        // presumably so it can react to touches outside the keyboard.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        if (mActivity != null) {
            dispatchTouchEvent = KeyboardViewManager.getInstance().dispatchTouchEvent(mActivity, ev, dispatchTouchEvent);
        }
        return dispatchTouchEvent;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * The title is hidden when the text is null or empty.
     */
    public void setTitle(String text) {
        binding.tvSetPwdTitle.setText(text);
        binding.tvSetPwdTitle.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * The description is hidden when the text is null or empty.
     */
    public void setMessage(String text) {
        binding.tvSetPwdDesc.setText(text);
        binding.tvSetPwdDesc.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * The banner is hidden when the text is null or empty.
     */
    public void setTips(String text) {
        binding.tvBannerMessage.setText(text);
        binding.tvBannerMessage.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    // 防止反复点击
    public void next(String orgPwd) {
        // Both the button and the keyboard's confirm key end up here, so this one timestamp
        // throttles them together. For example, calls at t=0 and t=600 ms: the second returns
        // early.
        if (System.currentTimeMillis() - lastClick < CLICK_INTERVAL) {
            return;
        }
        // The timestamp is saved before encrypting, so a failed encryption also blocks a retry for
        // CLICK_INTERVAL.
        lastClick = System.currentTimeMillis();
        // 客户端加密
        String secretData;
        // The random value comes from TrueTimeControl's clock. It is fed to the encryption and
        // sent on to the callback with the result.
        String random = EncryptUtils.getRandom(TrueTimeControl.currentTimeMillis());
        String ek = "";
        try {
            // Both public keys are chosen by the app's live-environment flag. Any exception aborts
            // the submit with only a debug log, and no callback is made.
            SecretDataDTO secretDataDTO = SecretDataGenerator.encryptPassword2(
                    orgPwd,
                    random,
                    BkeKeyManager.getInstance().getPublicKeyH(AdapterCore.getAppEnvHandler().isLive()),
                    BkeKeyManager.getInstance().getPublicKeyP(AdapterCore.getAppEnvHandler().isLive())
            );
            secretData = secretDataDTO.getSecretData();
            ek = secretDataDTO.getEk();
        } catch (Exception e) {
            AdapterCore.getLogHandler().d(TAG, "failed when encrypt password", e);
            return;
        }

        AdapterCore.getLogHandler().d(TAG, "params are: " + ek + " " + random);

        // Without a callback, the encrypted result is dropped and only logged.
        if (mCallback != null) {
            mCallback.onNext(secretData, ek, random);
        } else {
            AdapterCore.getLogHandler().d(TAG, "mCallback is null, please set callback");
        }
    }

    @Override
    public void onClick(View view) {
        // Routes clicks registered with this listener through SeabankClickDispatcher.
        SeabankClickDispatcher.dispatchClick(this, view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hides the keyboard and releases it for this activity when the view leaves the window;
        // with no activity, only a warning is logged.
        if (mActivity != null) {
            KeyboardViewManager.getInstance().hideKbd(mActivity);
            KeyboardViewManager.getInstance().release(mActivity);
        } else {
            AdapterCore.getLogHandler().w(TAG, "mActivity is null");
        }
    }

    @Override
    public void onSeabankClick(View v) {
        // A true return from the service consumes the click, and the default submit below is
        // skipped.
        if (dbCreatePasswordViewImpl.onSeabankClick(mActivity, binding, v)) {
            return;
        }
        if (v.getId() == R.id.btn_set_pwd) {
            String pwd = "";
            if (binding.etPassword.getText() != null) {
                pwd = binding.etPassword.getText().toString();
            }

            // The field may hold per-character ciphertext, so it is decrypted before next encrypts
            // the real password.
            if (mHelper.isFirstHide) {
                AdapterCore.getLogHandler().d(TAG, "db create pwd with decrypt");
                pwd = mHelper.characterCryptoManager.decryptString(pwd);
            }

            next(pwd);
        }
    }

    /**
     * Receives the encrypted password, the ek value from SecretDataDTO, and the random value used
     * in the encryption.
     */
    public interface Callback {
        void onNext(String secretData, String ek, String random);
    }
}
