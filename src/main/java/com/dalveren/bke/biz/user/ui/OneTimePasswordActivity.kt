/*
 * Runs the screen where the user types a one-time password on a custom secure keyboard and submits
 * it to reset their password. Setup installs any requested dynamic feature module, sets the
 * window's secure flag and fills the title and subtitle from the view model. It then either shows
 * a layout supplied by the SPI-resolved IOneTimePasswordActivity or configures the built-in field.
 * While viewModel.hidePwd is true, typed text is encrypted through securityCryptoInterface. The
 * confirm key and the reset button both decrypt viewModel.password before calling resetPassword.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.user.user_updatepwd.BR
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeActivityOneTimePasswordBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.util.WindowUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

@Route(path = "/user/onetimepassword")
class OneTimePasswordActivity : BaseMvvmActivity<BkeActivityOneTimePasswordBinding, OneTimePasswordViewModel>(), SeabankClickListener {

    companion object {
        private const val TAG = "OneTimePasswordActivity"
    }

    private var inputContainer: View? = null

    /**
     * Resolved once, when the activity is constructed, through SPIManager; it can supply the whole
     * password layout (bindPwdLayoutView) and gets the first chance at every click in
     * onSeabankClick.
     */
    private val oneTimePasswordActivityImpl: IOneTimePasswordActivity =
        SPIManager.get().getService(IOneTimePasswordActivity::class.java)

    /**
     * The same instance goes to the keyboard view when the field gains focus and to
     * etOneTimePassword, so both apply the same encryption decision.
     */
    private val securityCryptoInterface: KeyboardBaseView.SecurityCryptoInterface by lazy {
        object : KeyboardBaseView.SecurityCryptoInterface {

            /**
             * Without a crypto manager the text passes through unchanged, so typing still works
             * unencrypted.
             */
            override fun encrypt(s: String?): String? {
                return if (viewModel.characterCryptoManager != null) {
                    viewModel.characterCryptoManager!!.encryptString(s)
                } else s
            }

            /**
             * A null hidePwd counts as hidden, so encryption is on unless the flag is explicitly
             * false.
             */
            override fun needEncrypt(): Boolean {
                return viewModel.hidePwd.value ?: true
            }
        }
    }

    /**
     * The keyboard's confirm key submits exactly like btnResetPassword in onSeabankClick: decrypt
     * the stored text if hidePwd is true, then call resetPassword.
     */
    private val keyClickCallBack: KeyboardBaseView.KeyClickCallBack = object : KeyboardBaseView.KeyClickCallBack {
        override fun onKeyConfirm() {
            var passwordStr: String = viewModel.password.value
            if (viewModel.hidePwd.value == true) {
                AdapterCore.getLogHandler().d(TAG, "one time pwd with decrypt")
                // Relies on characterCryptoManager being set whenever hidePwd is true; if it is
                // null, !! throws NullPointerException.
                passwordStr = viewModel.characterCryptoManager!!.decryptString(passwordStr)
            }
            viewModel.resetPassword(this@OneTimePasswordActivity, passwordStr)
        }
    }

    /**
     * True only while etOneTimePassword holds at least one character; the keyboard view receives
     * this as its default regulation.
     */
    private val regulationInterface: KeyboardBaseView.RegulationInterface = KeyboardBaseView.RegulationInterface {
        binding.etOneTimePassword.length() > 0
    }

    /**
     * Only a visible field is given focus and the custom keyboard; a null or hidden field is left
     * untouched.
     */
    private fun autoFocus(text: EditText?) {
        if (text?.visibility == View.VISIBLE) {
            text?.isFocusable = true
            text?.isFocusableInTouchMode = true
            text?.requestFocus()
            KeyboardViewManager.getInstance().showKbd(this, text)
        }
    }

    /**
     * Default input setup, used only when the SPI implementation returns no layout from
     * bindPwdLayoutView.
     */
    private fun initInputContainer() {
        binding.btnResetPassword.setOnClickListener(this)
        // Keeps the reset button in step with the text: it is disabled while the password text is
        // empty.
        viewModel.ucPasssword.passwordTextChanged.observe(this, { s ->
            binding.btnResetPassword.isEnabled = s.isNotEmpty()
        })
        // Turns off system keyboard use for this field and registers it with KeyboardViewManager,
        // so input comes from the custom keyboard.
        binding.etOneTimePassword.setUsingSystemBkd(false)
        KeyboardViewManager.getInstance().setUsingSafeEditText(binding.etOneTimePassword)
        binding.etOneTimePassword.setMaxLength(16)
        // Keyboard type, callbacks and confirm-key styling are applied again on every focus gain,
        // so the shared keyboard view always carries this screen's crypto interface, confirm
        // callback and rule.
        binding.bkePwd.setOnEditTextFocusChangeDelegate { _, hasFocus ->
            if (hasFocus) {
                KeyboardViewManager.getInstance().setKbdType(this, 10)
                KeyboardViewManager.getInstance().getKeyboardView(this)?.apply {
                    setSecurityCryptoInterface(securityCryptoInterface)
                    setKeyClickCallBack(keyClickCallBack)
                    setDefaultRegulationInterface(regulationInterface)
                    setConfirmKeyTextColor(androidx.core.content.ContextCompat.getColorStateList(this@OneTimePasswordActivity, R.color.bke_selector_keyboard_confirm_key_text_color_orange))
                    setConfirmKeyBackground(R.drawable.bke_bc_selector_confirm_white_btn)
                    setConfirmKeyTypeface(Typeface.create(this@OneTimePasswordActivity.resources.getString(R.string.bke_sans_serif_medium), Typeface.NORMAL))
                }
            }
        }
        autoFocus(binding.etOneTimePassword)
        // Hidden mode is switched on during setup, so text is encrypted from the first key press
        // and decrypted again on submit.
        viewModel.hidePwd.value = true
        binding.etOneTimePassword.bindWithSecurityCryptoInterface(securityCryptoInterface)
    }

    private fun initUI() {
        // Runs after setBundleData in initContentView; the name and email are formatted into the
        // localized title and subtitle strings.
        binding.tvOneTimeTitle.text = String.format(resources.getString(R.string.bke_title_receive_password_request), viewModel.getName())
        binding.tvOneTimeSubTitle.text = String.format(resources.getString(R.string.bke_description_enter_otp_password_with_contact), viewModel.getEmail())
    }

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        // Make dynamically delivered resources available to this activity
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        // After the split install, application resources are refreshed only when AppUtils reports
        // they need updating.
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_one_time_password
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Setup order is bundle data, secure window flag, title text, input layout, toolbar, then the
     * error observers and text watcher.
     */
    override fun initContentView(bundle: Bundle?) {
        viewModel.setBundleData(intent.extras)
        WindowUtils.getInstance().setSecureFlag(window);
        initUI()
        // A non-null SPI layout replaces everything in pwdContainer; otherwise the built-in field
        // is configured instead.
        inputContainer = oneTimePasswordActivityImpl.bindPwdLayoutView(this, binding, viewModel)
        if (inputContainer != null) {
            binding.pwdContainer.removeAllViews()
            binding.pwdContainer.addView(inputContainer)
        } else {
            initInputContainer()
        }
        mToolbar?.setNavigationIcon(R.mipmap.bke_ic_close)
        // The close icon opens showConfirmDialog.
        mToolbar?.setNavigationOnClickListener(View.OnClickListener { showConfirmDialog() })

        // DAError and SAError each carry a bundle, shown as a dot alert or a single alert dialog
        // respectively.
        viewModel.uc.DAError.observe(this, { bundle ->
            AdapterCore.getLogHandler().d(TAG, "showDADialog:$bundle")
            DialogUtils.showDotAlertDialog(this, bundle)
        })
        viewModel.uc.SAError.observe(this, { bundle ->
            AdapterCore.getLogHandler().d(TAG, "showSADialog:$bundle")
            DialogUtils.showSingleAlertDialog(this, bundle)
        })

        binding.etOneTimePassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // After every edit the view model reprocesses the field's text according to the
                // current hidePwd flag.
                viewModel.processCrypto(viewModel.hidePwd, binding.etOneTimePassword)
            }

        })
    }

    override fun onClick(v: View?) {
        // Clicks are handed to SeabankClickDispatcher with this activity as the listener;
        // onSeabankClick holds the actual handling.
        SeabankClickDispatcher.dispatch(this, v)
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // The split install and resource refresh run before super, so configuration handling sees
        // the updated resources.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(configuration)
    }

    override fun onCreate(bundle: Bundle?) {
        // Load the dynamic feature modules this screen depends on before creation
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val stringExtra = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(Collections.singletonList(stringExtra), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(bundle)
    }

    override fun onSeabankClick(v: View) {
        // A true result from the SPI implementation means it handled the click, so the default
        // reset handling is skipped.
        if (oneTimePasswordActivityImpl.onSeabankClick(this, viewModel, binding, v)) {
            return
        }
        if (v.id == R.id.btn_reset_password) {
            var passwordStr: String = viewModel.password.value
            if (viewModel.hidePwd.value == true) {
                AdapterCore.getLogHandler().d(TAG, "one time pwd with decrypt")
                passwordStr = viewModel.characterCryptoManager!!.decryptString(passwordStr)
            }
            viewModel.resetPassword(this, passwordStr)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // The normal dispatch runs first, and KeyboardViewManager receives its result and decides
        // the final return value.
        val superResult = super.dispatchTouchEvent(event)
        return KeyboardViewManager.getInstance().dispatchTouchEvent(this, event, superResult)
    }

    /**
     * 设置主题
     */
    override fun setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material)
    }

}
