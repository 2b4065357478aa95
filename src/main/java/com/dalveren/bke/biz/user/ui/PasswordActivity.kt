/*
 * Shows a password entry screen and passes the entered password to PasswordViewModel.next. The
 * input layout comes either from the service looked up through SPIManager or, when that returns no
 * view, from a built-in field typed on the in-app keyboard. initContentView hands the intent
 * extras to the view model first; the service's bindPwdLayoutView, initUi, updateUI and
 * onSeabankClick hooks can then replace the default layout, title and click handling. While the
 * text is masked, both submit paths decrypt the stored password with characterCryptoManager before
 * calling next. Split installation and resource refreshes run in attachBaseContext, onCreate and
 * onConfigurationChanged.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.base.util.OpacityTouchListener
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper
import com.dalveren.bke.biz.user.user_common.BR
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityEnterPasswordBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager
import com.dalveren.bke.lib.log.SLog
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.util.WindowUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

@Route(path = "/user/enter_pwd")
class PasswordActivity : BaseMvvmActivity<BkeActivityEnterPasswordBinding, PasswordViewModel>(), SeabankClickListener {
    companion object {
        private const val TAG = "PasswordActivity"
    }

    /**
     * Resolved once when the activity is constructed; the return values of its hooks decide
     * whether the default input field, title and click handling are used.
     */
    private val passwordActivityImpl = SPIManager.get().getService(IPasswordActivity::class.java)

    /**
     * Holds the layout supplied by the service; null means initInputContainer wired the built-in
     * password field instead.
     */
    private var inputContainer: View? = null

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_enter_password
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        WindowUtils.getInstance().setSecureFlag(window)
        // Must come before the service hooks and updateDialogContent, because they read scene and
        // remainTimes through getBaseModelData.
        viewModel.setBundle(intent.extras)

        inputContainer = passwordActivityImpl.bindPwdLayoutView(this, binding, viewModel)
        // A non-null view replaces everything in pwdContainer; otherwise the default field is
        // wired with its keyboard, error messages and length checks.
        if (inputContainer != null) {
            binding.pwdContainer.removeAllViews()
            binding.pwdContainer.addView(inputContainer)
        } else {
            initInputContainer()
        }
        updateDialogContent()
        // Each error LiveData carries a Bundle, which is logged and then passed unchanged to the
        // matching dialog helper.
        viewModel.uc.DAError.observe(this, Observer<Bundle> {
            AdapterCore.getLogHandler().d(TAG, "showDADialog:" + it.toString())
            DialogUtils.showDotAlertDialog(this@PasswordActivity, it)
        })
        viewModel.uc.SAError.observe(this, Observer<Bundle> {
            AdapterCore.getLogHandler().d(TAG, "showSADialog:" + it.toString())
            DialogUtils.showSingleAlertDialog(this@PasswordActivity, it)
        })
        viewModel.base.oneTimeDialog.observe(this, Observer<Bundle> {
            AdapterCore.getLogHandler().d(TAG, "verify pin oneTimeDialog:" + it.toString())
            OneTimeHelper.get().showOneTimeDialog(this@PasswordActivity, it)
        })

        passwordActivityImpl.initUi(this, viewModel, binding)
        binding.tvForgot.setOnTouchListener(OpacityTouchListener())

        // The default title and description are applied only when the service reports it did not
        // update the UI and the view model asks for the title in the toolbar.
        val updated = passwordActivityImpl.updateUI(this, binding, viewModel, viewModel.getBaseModelData())
        if (!updated && viewModel.needShowTitleInToolbar()) {
            updateUI()
        }
    }

    private fun initInputContainer() {

        viewModel.uc.passwordTextChanged.observe(this, Observer {
            // Both bounds come from integer resources and are inclusive; with limits of 6 and 16,
            // a 5-character value disables the button and a 6-character value enables it.
            binding.btnSetPassword.isEnabled = resources.getInteger(R.integer.bke_seabank_pwd_min_len) <= it.length && it.length <= resources.getInteger(R.integer.bke_seabank_pwd_max_len)
        })

        binding.etPassword.setUsingSystemBkd(false)
        KeyboardViewManager.getInstance().setUsingSafeEditText(binding.etPassword)
        binding.etPassword.setMaxLength(16)
        // Each time the field gains focus, the shared keyboard view is reconfigured with this
        // activity's crypto, confirm and length-rule callbacks; losing focus does nothing.
        binding.bkePwd.setOnEditTextFocusChangeDelegate { v, hasFocus ->
            if (hasFocus) {
                KeyboardViewManager.getInstance().setKbdType(
                    this,
                    10
                )
                val keyboardView = KeyboardViewManager.getInstance().getKeyboardView(this)
                keyboardView?.let {
                    it.setSecurityCryptoInterface(securityCryptoInterface)
                    it.setImeOptions(1)
                    it.setKeyClickCallBack(keyClickCallBack)
                    it.setDefaultRegulationInterface(regulationInterface)
                }
            }
        }

        // A new message always turns the error display on, and nothing in this class clears it
        // again.
        viewModel.uc.errorMsg.observe(this, Observer {
            binding.bkePwd.isErrorEnabled = true
            binding.bkePwd.error = it
        })
        // Warns up front based on the remaining attempts: 2 and 1 show different strings, and any
        // other count shows nothing.
        if (viewModel.getBaseModelData().remainTimes == 2) {
            binding.bkePwd.isErrorEnabled = true
            binding.bkePwd.error = getString(R.string.bke_error_password_times_desc_2)
        } else if (viewModel.getBaseModelData().remainTimes == 1) {
            binding.bkePwd.isErrorEnabled = true
            binding.bkePwd.error = getString(R.string.bke_error_password_times_desc)
        }

        // Seeds hidePwd from the field's current transformation before the watcher below starts
        // reading it.
        viewModel.hidePwd.value = viewModel.hasPasswordTransformation(binding.etPassword)
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Runs on every edit with the current masking state and field.
                viewModel.processCrypto(viewModel.hidePwd, binding.etPassword)
            }
        })
        binding.etPassword.bindWithSecurityCryptoInterface(securityCryptoInterface)

        // Called last, so the keyboard opens with every listener already attached.
        autoFocus(binding.etPassword)
    }

    /**
     * Used by both the field and the keyboard; encrypt returns the text unchanged when the view
     * model has no crypto manager.
     */
    private val securityCryptoInterface = object : KeyboardBaseView.SecurityCryptoInterface {

        override fun encrypt(text: String?): String? {
            val manager = viewModel.characterCryptoManager
            return if (manager != null) manager.encryptString(text) else text
        }

        override fun needEncrypt(): Boolean {
            // An unset hidePwd counts as masked, so input is encrypted by default.
            return viewModel.hidePwd.value ?: true
        }
    }

    /**
     * Only onKeyConfirm adds behaviour; the other overrides just call the interface defaults.
     */
    private val keyClickCallBack = object : KeyboardBaseView.KeyClickCallBack {

        override fun onKeyShowSpecialKeyboard() {
            super.onKeyShowSpecialKeyboard()
        }

        override fun onKeyShowNumKeyboard() {
            super.onKeyShowNumKeyboard()
        }

        override fun onKeyShowCharKeyboard() {
            super.onKeyShowCharKeyboard()
        }

        override fun onKeyConfirm() {
            var password = viewModel.password.get()
            // hidePwd为true时password为密文，需先解密
            if (viewModel.hidePwd.value == true) {
                SLog.d(TAG, "auth pwd with decrypt")
                password = viewModel.characterCryptoManager.decryptString(password)
            }
            // Submits exactly as the submit button does in onSeabankClick.
            viewModel.next(this@PasswordActivity, password)
        }

        override fun onKeyAdd(value: String) {
            super.onKeyAdd(value)
        }

        override fun onKeyDelete() {
            super.onKeyDelete()
        }

    }

    private val regulationInterface = KeyboardBaseView.RegulationInterface {
        // Applies the same inclusive length rule as the submit button, read from the field's live
        // length.
        resources.getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.etPassword.length() && binding.etPassword.length() <= resources.getInteger(R.integer.bke_seabank_pwd_max_len)
    }

    private fun autoFocus(etCommon: EditText?) {
        // Does nothing when the field is null or not visible.
        etCommon?.let {
            if (it.visibility == View.VISIBLE) {
                it.setFocusable(true)
                it.setFocusableInTouchMode(true)
                it.requestFocus()
                KeyboardViewManager.getInstance().showKbd(
                    this@PasswordActivity,
                    it
                )
            }
        }
    }

    /**
     * In the UPDATE_LOGIN_PASSWORD scene the buttons swap roles: the negative (exit) button
     * finishes the activity. In every other scene the positive (confirm) button finishes it, and
     * the other button only closes the dialog.
     */
    private fun updateDialogContent() {
        sureInterConfirmDialog()
        if (TextUtils.equals("UPDATE_LOGIN_PASSWORD", viewModel.getBaseModelData().scene)) {
            // 修改登录密码，弹窗提示不同
            interConfirmDialog.setNegativeId(R.string.bke_bt_exit).setPositiveId(R.string.bke_alert_stay_desc).setMsgId(R.string.bke_alert_leave_verify_page_content).setTitleId(R.string.bke_alert_leave_verify_page_title)
        } else {
            interConfirmDialog.setNegativeId(R.string.bke_bt_cancel).setPositiveId(R.string.bke_bt_confirm).setMsgId(R.string.bke_toast_leave_confirm).setTitleId(R.string.bke_exit)
        }
        // Not cancelable, so the dialog closes only through one of its two buttons.
        interConfirmDialog.setCancelable(false)
        interConfirmDialog.setCommonDialogClickCallback(object : CommonDialog.CommonDialogClickCallback {
            override fun negativeButtonClick() {
                interConfirmDialog.cancel()
                if (TextUtils.equals("UPDATE_LOGIN_PASSWORD", viewModel.getBaseModelData().scene)) {
                    finish()
                }
            }

            override fun positiveButtonClick() {
                interConfirmDialog.cancel()
                if (!TextUtils.equals("UPDATE_LOGIN_PASSWORD", viewModel.getBaseModelData().scene)) {
                    finish()
                }
            }
        })
    }

    private fun updateUI() {
        binding.topContainer.visibility = View.GONE
        setTitle(R.string.bke_title_verify_password)
        binding.tvEnterPasswordDesc.setText(R.string.bke_description_verify_password)
    }

    override fun needConfirmBack(): Boolean {
        return true
    }

    override fun setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material)
    }

    override fun onSeabankClick(v: View) {
        // The service may consume the click; a true result skips the default handling.
        if (passwordActivityImpl.onSeabankClick(this, viewModel, binding, v)) {
            return
        }
        when (v.id) {
            R.id.btn_set_password -> {
                var password = viewModel.password.get()
                // hidePwd为true时password为密文，需先解密
                if (viewModel.hidePwd.value == true) {
                    SLog.d(TAG, "auth pwd with decrypt")
                    password = viewModel.characterCryptoManager.decryptString(password)
                }
                viewModel.next(this, password)
            }
        }
    }

    override fun onClick(v: View) {
        // Uses the listener interface's onClick implementation rather than any other inherited
        // one.
        super<SeabankClickListener>.onClick(v)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The normal dispatch runs first, and its result goes to the keyboard manager, whose
        // return value becomes the final answer.
        val superRes = super.dispatchTouchEvent(ev)
        return KeyboardViewManager.getInstance().dispatchTouchEvent(this, ev, superRes)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs this activity with the split installer as soon as a base context exists, then
        // refreshes the app resources when AppUtils asks for it.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Modules named in the dfm_dependencies extra are installed before super.onCreate, so they
        // are in place when the base class builds the content; a missing extra skips this.
        intent?.getStringExtra("dfm_dependencies")?.let {
            DynamicFeatureInstaller.installModules(listOf(it), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Repeats the split install and resource refresh before the base class handles the new
        // configuration.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }
}
