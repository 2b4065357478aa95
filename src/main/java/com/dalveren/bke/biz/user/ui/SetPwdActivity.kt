/*
 * Runs a screen where the user types a new password twice on an in-app keyboard and submits it
 * through SetPwdViewModel. Text in each field may be stored encrypted when that field's hide flag
 * is set, so every check first decrypts it with the view model's characterCryptoManager before
 * comparing. Each edit or focus change runs handlePwd or handleConfirmPwd, which update the error
 * texts and rule icons and then call checkButtonEnable to gate the submit button. Focusing a field
 * swaps the shared keyboard's callbacks, rule and crypto hooks to that field's set. The
 * ISetPwdActivity service can replace the layout, the click handling and the UI update.
 */
package com.dalveren.bke.biz.user.ui

import android.annotation.SuppressLint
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
import com.dalveren.bke.biz.user.user_register.BR
import com.dalveren.bke.biz.user.user_register.databinding.BkeActivitySetpwdBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyClickCallBackDefaults
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardView
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.util.WindowUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

@Route(path = "/user/set_pwd")
class SetPwdActivity:BaseMvvmActivity<BkeActivitySetpwdBinding, SetPwdViewModel>(), SeabankClickListener{
    companion object{
        private val TAG = "SetPwdActivity"
    }


    /**
     * Fetched from SPIManager when the activity is built; later steps ask it first and use the
     * default path only when it returns null or false.
     */
    private val setPwdActivityImpl:ISetPwdActivity = SPIManager.get().getService(ISetPwdActivity::class.java)

    /**
     * Keyboard callbacks used while the first field has focus; they differ from keyConfirmCallBack
     * only in what the confirm key does.
     */
    private val keyNextCallBack: KeyboardBaseView.KeyClickCallBack =
        object : KeyboardBaseView.KeyClickCallBack {
            override fun onKeyAdd(character: String?) {
                KeyClickCallBackDefaults.addKey(this, character)
            }

            override fun onKeyDelete() {
                KeyClickCallBackDefaults.deleteKey(this)
            }

            override fun onKeyShowNumKeyboard() {
                KeyClickCallBackDefaults.showNumKeyboard(this)
            }

            override fun onKeyShowCharKeyboard() {
                KeyClickCallBackDefaults.showCharKeyboard(this)
            }

            override fun onKeyShowSpecialKeyboard() {
                KeyClickCallBackDefaults.showSpecialKeyboard(this)
            }

            override fun onKeyConfirm() {
                // The confirm key here acts as "next" and moves focus and the keyboard to the
                // confirmation field.
                autoFocus(binding.etPasswordConfirm)
            }
        }

    /*
       check password length for keyboard next
    */
    private val regulationInterface: KeyboardBaseView.RegulationInterface = KeyboardBaseView.RegulationInterface {
        // True only when the first field's text length lies between the two integer resources,
        // inclusive at both ends.
        resources.getInteger(R.integer.bke_seabank_pwd_min_len) <= binding.etPassword.length() &&
        binding.etPassword.length() <= resources.getInteger(R.integer.bke_seabank_pwd_max_len)
    }


    /**
     * Keyboard callbacks for the confirmation field, whose confirm key submits the password just
     * like the submit button.
     */
    private val keyConfirmCallBack: KeyboardBaseView.KeyClickCallBack =
        object : KeyboardBaseView.KeyClickCallBack {
            override fun onKeyAdd(character: String?) {
                KeyClickCallBackDefaults.addKey(this, character)
            }

            override fun onKeyDelete() {
                KeyClickCallBackDefaults.deleteKey(this)
            }

            override fun onKeyShowNumKeyboard() {
                KeyClickCallBackDefaults.showNumKeyboard(this)
            }

            override fun onKeyShowCharKeyboard() {
                KeyClickCallBackDefaults.showCharKeyboard(this)
            }

            override fun onKeyShowSpecialKeyboard() {
                KeyClickCallBackDefaults.showSpecialKeyboard(this)
            }

            override fun onKeyConfirm() {
                // The first field may hold ciphertext, so it is decrypted only when its hide flag
                // is true; otherwise the raw text is used.
                var newPassword: String? = binding.etPassword.getText()?.toString() ?: ""
                if (viewModel.uc.firstPdwHidePwd.getValue() == true) {
                    AdapterCore.getLogHandler().d(TAG, "set pwd with decrypt")
                    newPassword = viewModel.characterCryptoManager.decryptString(newPassword)
                }
                // A null or empty result is only logged; the value still goes on to setPwd.
                if (newPassword == null) {
                    AdapterCore.getLogHandler().d(TAG, "set pwd with null")
                } else if ("" == newPassword) {
                    AdapterCore.getLogHandler().d(TAG, "set pwd with empty")
                }
                // The same value is passed in both password positions, since the confirmation has
                // already been matched by checkButtonEnable.
                viewModel.setPwd(this@SetPwdActivity, newPassword, newPassword)
                viewModel.trackingConfirmContinueBtnClick()
            }
        }

    /**
     * Crypto hooks for the first field, which the keyboard and the field use to decide whether
     * typed text is stored encrypted.
     */
    private val firstSecurityCryptoInterface: KeyboardBaseView.SecurityCryptoInterface =
        object : KeyboardBaseView.SecurityCryptoInterface {
            // If no crypto manager is present, the raw text passes through unchanged.
            override fun encrypt(rawString: String?): String? {
                return if (viewModel.characterCryptoManager != null) viewModel.characterCryptoManager.encryptString(
                    rawString
                ) else rawString
            }

            override fun needEncrypt(): Boolean {
                // While the hide flag has no value yet, it defaults to encrypting.
                return viewModel.uc.firstPdwHidePwd.getValue() ?: true;
            }
        }

    /**
     * Same as firstSecurityCryptoInterface but driven by the confirmation field's hide flag.
     */
    private val secondSecurityCryptoInterface: KeyboardBaseView.SecurityCryptoInterface =
        object : KeyboardBaseView.SecurityCryptoInterface {
            override fun encrypt(rawString: String?): String? {
                return if (viewModel.characterCryptoManager != null) viewModel.characterCryptoManager.encryptString(
                    rawString
                ) else rawString
            }

            override fun needEncrypt(): Boolean {
                return viewModel.uc.secondPdwHidePwd.getValue() ?: true;
            }
        }

    /**
     * The confirmation keyboard's rule follows the submit button, so both are enabled by the same
     * checks in checkButtonEnable.
     */
    private val regulationConfirmInterface: KeyboardBaseView.RegulationInterface = KeyboardBaseView.RegulationInterface {
        binding.btnSetPwd.isEnabled
    }
    /**
     * Does nothing for a null or non-visible field; otherwise it takes focus and shows the in-app
     * keyboard bound to that field.
     */
    private fun autoFocus(editText: EditText?) {
        if (editText != null && editText.visibility == View.VISIBLE) {
            editText.isFocusable = true
            editText.isFocusableInTouchMode = true
            editText.requestFocus()
            val keyboardView: KeyboardView? =
                KeyboardViewManager.getInstance().showKbd(this, editText)
            keyboardView?.bindWidthEditText(editText)
        }
    }


    /**
     * Enables submit only when the decrypted password is non-empty, equals the decrypted
     * confirmation, and sdbcheckPassword returns 0, meaning no rule bit is set.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun checkButtonEnable() {
        // A failed decrypt yields an empty string, which then fails the non-empty check.
        var pwdConfirm = binding.etPasswordConfirm.getText()?.toString() ?: ""
        if (viewModel.uc.secondPdwHidePwd.getValue() == true) {
            pwdConfirm = viewModel.characterCryptoManager.decryptString(pwdConfirm) ?: ""
        }
        var pwd = binding.etPassword.getText()?.toString() ?: ""
        if (viewModel.uc.firstPdwHidePwd.getValue() == true) {
            pwd = viewModel.characterCryptoManager.decryptString(pwd) ?: ""
        }
        if (TextUtils.isEmpty(pwd)) {
            pwd = ""
        }
        if (!TextUtils.isEmpty(pwd) && TextUtils.equals(pwd, pwdConfirm) && viewModel.sdbcheckPassword(
                pwd
            ) == 0
        ) {
            // On success any leftover error text is cleared and both rule icons show as met; on
            // failure only the button is disabled and the icons and errors keep their last state.
            binding.bkePwd.isErrorEnabled = false
            binding.bkePwdConfirm.isErrorEnabled = false
            binding.ivLenTips.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector))
            binding.ivContentTips.setImageDrawable(getDrawable(R.mipmap.bke_ic_vector))
            binding.btnSetPwd.isEnabled = true
        } else {
            binding.btnSetPwd.isEnabled = false
        }
    }

    /**
     * With needValidatePwdConfirm true (focus leaving the field) it reports an empty confirmation
     * and any mismatch; with false (focus gained or typing) it reports only a mismatch that cannot
     * be fixed by typing more.
     */
    private fun handleConfirmPwd(needValidatePwdConfirm: Boolean) {
        var pwdConfirm = binding.etPasswordConfirm.getText()?.toString() ?: ""
        if (viewModel.uc.secondPdwHidePwd.getValue() == true) {
            pwdConfirm = viewModel.characterCryptoManager.decryptString(pwdConfirm) ?: ""
        }
        var pwd = binding.etPassword.getText()?.toString() ?: ""
        if (viewModel.uc.firstPdwHidePwd.getValue() == true) {
            pwd = viewModel.characterCryptoManager.decryptString(pwd) ?: ""
        }
        if (TextUtils.isEmpty(pwdConfirm)) {
            pwdConfirm = ""
        }
        if (TextUtils.isEmpty(pwd)) {
            pwd = ""
        }
        // When validating, an empty confirmation is an error; a mismatch is shown only when both
        // values are non-empty.
        if (needValidatePwdConfirm) {
            if (pwdConfirm.isEmpty()) {
                binding.bkePwdConfirm.isErrorEnabled = true
                binding.bkePwdConfirm.error = getString(R.string.bke_toast_password_cannot_null)
            } else if (pwdConfirm.length > 0 && pwd.length > 0 && !TextUtils.equals(
                    pwd,
                    pwdConfirm
                )
            ) {
                binding.bkePwdConfirm.isErrorEnabled = true
                binding.bkePwdConfirm.error = getString(R.string.bke_toast_password_mismatch)
            } else {
                binding.bkePwdConfirm.isErrorEnabled = false
            }
        } else {
            // Without validation, a partial entry is not flagged: with password "abc123" and
            // confirmation "abc", the length 6 exceeds 3 so no error shows; with "abc124" the
            // lengths are equal and the values differ, so a mismatch shows.
            if (pwdConfirm.length > 0 && pwd.length <= pwdConfirm.length && !TextUtils.equals(
                    pwd,
                    pwdConfirm
                )
            ) {
                binding.bkePwdConfirm.isErrorEnabled = true
                binding.bkePwdConfirm.error = getString(R.string.bke_toast_password_mismatch)
            } else {
                binding.bkePwdConfirm.isErrorEnabled = false
            }
        }
        // Runs on every path so the button always reflects the current text.
        checkButtonEnable()
    }



    /*
        first password input box
    */

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun handlePwd(needValidatePwd: Boolean) {
        // Updates the rule icons from sdbcheckPassword on every call, then sets or clears the
        // first field's error text depending on needValidatePwd.
        var pwd = binding.etPassword.getText()?.toString() ?: ""
        if (viewModel.uc.firstPdwHidePwd.getValue() == true) {
            pwd = viewModel.characterCryptoManager.decryptString(pwd) ?: ""
        }
        if (TextUtils.isEmpty(pwd)) {
            pwd = ""
        }
        // bit mask: 0x1 content rule, 0x2 weak strength, 0x4 length rule
        val result = viewModel.sdbcheckPassword(pwd)
        // A clear bit means the rule is met and shows the vector icon; for example result 5 sets
        // bits 0x1 and 0x4, so both icons show the dot.
        if (1 != result and 0x1) {
            binding.ivContentTips.setImageDrawable(getDrawable( R.mipmap.bke_ic_vector))
        } else {
            binding.ivContentTips.setImageDrawable(getDrawable( R.mipmap.bke_ic_dot))
        }
        if (4 != result and 0x4) {
            binding.ivLenTips.setImageDrawable(getDrawable( R.mipmap.bke_ic_vector))
        } else {
            binding.ivLenTips.setImageDrawable(getDrawable( R.mipmap.bke_ic_dot))
        }
        // When true the error is only cleared; when false an empty password or a set 0x2 strength
        // bit is reported, in that order.
        if (needValidatePwd) {
            binding.bkePwd.isErrorEnabled = false
        } else {
            if (TextUtils.isEmpty(pwd)) {
                binding.bkePwd.isErrorEnabled = true
                binding.bkePwd.error = getString(R.string.bke_toast_password_cannot_null)
            } else if (2 == (result and 0x2)) {
                binding.bkePwd.isErrorEnabled = true
                binding.bkePwd.error = getString(R.string.bke_toast_password_strength_weak)
            } else {
                binding.bkePwd.isErrorEnabled = false
            }
        }
        checkButtonEnable()
    }

    /**
     * Re-checks the confirmation against a changed password, but only once the confirmation is
     * non-empty; unlike handleConfirmPwd it treats any difference, even a partial entry, as a
     * mismatch, and it leaves the button state alone.
     */
    private fun handlePwdWithConfirm() {
        var pwdConfirm: String = binding.etPasswordConfirm.getText()?.toString() ?: ""
        if (viewModel.uc.secondPdwHidePwd.getValue() == true) {
            pwdConfirm = viewModel.characterCryptoManager.decryptString(pwdConfirm) ?: ""
        }

        var pwd = if (binding.etPassword.getText() == null) "" else binding.etPassword.getText().toString()
        if (viewModel.uc.firstPdwHidePwd.getValue() == true) {
            pwd = viewModel.characterCryptoManager.decryptString(pwd) ?: ""
        }
        if (TextUtils.isEmpty(pwdConfirm)) {
            return;
        }
        if (!TextUtils.equals(pwd, pwdConfirm)) {
            binding.bkePwdConfirm.isErrorEnabled = true
            binding.bkePwdConfirm.error = getString(R.string.bke_toast_password_mismatch)
        } else {
            binding.bkePwdConfirm.isErrorEnabled = false
        }
    }

    /**
     * Default setup of both fields, used only when the service supplies no layout of its own.
     */
    private fun initInputContainer() {
        // Both fields use the in-app keyboard instead of the system one and accept at most 16
        // characters.
        binding.etPassword.setUsingSystemBkd(false)
        KeyboardViewManager.getInstance().setUsingSafeEditText(binding.etPassword)
        binding.etPassword.setMaxLength(16)
        binding.etPasswordConfirm.setUsingSystemBkd(false)
        KeyboardViewManager.getInstance().setUsingSafeEditText(binding.etPasswordConfirm)
        binding.etPasswordConfirm.setMaxLength(16)
        // When the first field gains focus, its error is suppressed only while the confirmation is
        // empty; losing focus always validates.
        binding.bkePwd.setOnEditTextFocusChangeDelegate { _, hasFocus ->
            val pwdConfirm = binding.etPasswordConfirm.getText()?.toString() ?: ""
            handlePwd(if (hasFocus) TextUtils.isEmpty(pwdConfirm) else false)
            if (hasFocus) {
                handlePwdWithConfirm()
                // The shared keyboard is switched to the first field's callbacks, length rule and
                // crypto hooks each time focus arrives, since the confirmation field installs its
                // own.
                KeyboardViewManager.getInstance().setKbdType(
                    this@SetPwdActivity,
                    10
                )
                KeyboardViewManager.getInstance().getKeyboardView(this)?.let{
                    it.setImeOptions(1)
                    it.setKeyClickCallBack(keyNextCallBack)
                    it.setDefaultRegulationInterface(regulationInterface)
                    it.setSecurityCryptoInterface(firstSecurityCryptoInterface)
                }
            }
        }
        // Gaining focus checks only for an impossible match; losing focus runs the full check,
        // including an empty confirmation.
        binding.bkePwdConfirm.setOnEditTextFocusChangeDelegate { _, hasFocus ->
            if (hasFocus) {
                handleConfirmPwd(false)
                KeyboardViewManager.getInstance().setKbdType(
                    this@SetPwdActivity,
                    10
                )

                KeyboardViewManager.getInstance().getKeyboardView(this)?.let{
                    it.setImeOptions(0)
                    it.setKeyClickCallBack(keyConfirmCallBack)
                    it.setDefaultRegulationInterface(regulationConfirmInterface)
                    it.setSecurityCryptoInterface(secondSecurityCryptoInterface)
                }
            } else {
                handleConfirmPwd(true)
            }
        }
        binding.bkePwd.setErrorIconDrawable(null)
        binding.bkePwdConfirm.setErrorIconDrawable(null)
        // Focus starts on the first field, which also brings up the keyboard as soon as the screen
        // is built.
        autoFocus(binding.etPassword)
        binding.bkePwd.isErrorEnabled = false
        // After each edit the text passes through processCrypto with this field's hide flag, then
        // the field rules and the confirmation match are rechecked.
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                viewModel.processCrypto(viewModel.uc.firstPdwHidePwd, binding.etPassword)
                val pwdConfirm: String? = binding.etPasswordConfirm.getText()?.toString()
                handlePwd(
                    TextUtils.isEmpty(
                        pwdConfirm
                    )
                )
                handlePwdWithConfirm()
            }
        })
        binding.etPasswordConfirm.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                viewModel.processCrypto(
                    viewModel.uc.secondPdwHidePwd,
                    binding.etPasswordConfirm
                )
                // processCrypto runs before the check so that handleConfirmPwd sees the text in
                // the form the hide flag expects.
                handleConfirmPwd(false)
            }
        })
        // The hide flags are taken from whether each field has a password transformation, and the
        // crypto interfaces are bound after them because needEncrypt reads these flags.
        viewModel.uc.firstPdwHidePwd.setValue(viewModel.hasPasswordTransformation(binding.etPassword))
        viewModel.uc.secondPdwHidePwd.setValue(viewModel.hasPasswordTransformation(binding.etPasswordConfirm))
        binding.etPassword.bindWithSecurityCryptoInterface(firstSecurityCryptoInterface)
        binding.etPasswordConfirm.bindWithSecurityCryptoInterface(secondSecurityCryptoInterface)
    }

    /**
     * sureInterConfirmDialog runs first, before interConfirmDialog is configured; the leave dialog
     * is then set up with texts and button roles that depend on the scene.
     */
    private fun updateDialogContent(){
        sureInterConfirmDialog()
        // In the UPDATE_LOGIN_PASSWORD scene the negative button exits and the positive one stays;
        // in every other scene the positive button confirms leaving and the negative one just
        // closes the dialog.
        if(TextUtils.equals("UPDATE_LOGIN_PASSWORD",viewModel.baseModelData.scene)){
            interConfirmDialog.setNegativeId(R.string.bke_bt_exit).setPositiveId(R.string.bke_alert_stay_desc)
                .setMsgId(R.string.bke_alert_leave_verify_page_content)
                .setTitleId(R.string.bke_alert_leave_verify_page_title)
        }else{
            interConfirmDialog.setNegativeId(R.string.bke_bt_cancel).setPositiveId(R.string.bke_bt_confirm)
                .setMsgId(R.string.bke_toast_leave_confirm).setTitleId(R.string.bke_exit)
        }
        interConfirmDialog.setCancelable(false);
        interConfirmDialog.setCommonDialogClickCallback(object : CommonDialog.CommonDialogClickCallback {
            override fun negativeButtonClick() {
                interConfirmDialog.cancel()
                if(TextUtils.equals("UPDATE_LOGIN_PASSWORD",viewModel.baseModelData.scene)){
                    finish()
                }
            }

            override fun positiveButtonClick() {
                interConfirmDialog.cancel()
                if(!TextUtils.equals("UPDATE_LOGIN_PASSWORD",viewModel.baseModelData.scene)){
                    finish()
                }

            }
        })
    }

    /**
     * Hides the in-layout title and shows the set-password title in the toolbar.
     */
    private fun updateUI() {
        binding.tvSetPwdTitle.visibility = View.GONE
        setTitle(R.string.bke_title_activity_set_pwd)
    }

    /**
     * Installs the split activity and refreshes shared resources when required, so resources from
     * dynamic modules are available once the base context is attached.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    private var inputContainer:View? = null

    /**
     * The normal dispatch result is handed to the keyboard manager, whose return value becomes the
     * final result.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return KeyboardViewManager.getInstance()
            .dispatchTouchEvent(this, ev, super.dispatchTouchEvent(ev))
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_setpwd
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Sets the secure window flag, passes the intent extras to the view model, builds the input
     * area, wires the error dialogs to LiveData, logs the view event and then applies any UI
     * update.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        WindowUtils.getInstance().setSecureFlag(window)
        viewModel.setBundleData(getIntent().getExtras())
        // If the service returns a view, it replaces the container's children and
        // initInputContainer is skipped, so none of the default field listeners are installed.
        inputContainer = setPwdActivityImpl.bindPwdLayoutView(this,binding,viewModel)
        if(inputContainer != null){
            binding.pwdSetContainer.removeAllViews()
            binding.pwdSetContainer.addView(inputContainer)
        }else{
            initInputContainer()
        }
        if(setPwdActivityImpl.needUpdateDialog()){
            updateDialogContent()
        }

        viewModel.uc.activateDialog.observe(
            this,
            Observer<String?> { s ->
                viewModel.showActivateDialog(this, s)
            })


        viewModel.uc.DAError.observe(this, Observer<Bundle> { bundle ->
            AdapterCore.getLogHandler().d(TAG,"showDADialog:"+bundle.toString() )
            DialogUtils.showDotAlertDialog(this, bundle)
        })

        viewModel.uc.SAError.observe(this, Observer<Bundle> { bundle ->
            AdapterCore.getLogHandler().d(TAG,"showSADialog:"+bundle.toString() )
            DialogUtils.showSingleAlertDialog(this, bundle)
        })
        // Big-campaign errors show a loading dialog with the given text for 5000 ms.
        viewModel.uc.bigCampaignError.observe(this,
            Observer<String?> { content -> DialogUtils.showLoadingDialogDuration(this, 5000L, content) }
        )
        viewModel.trackingCreatePwdView()
        // The service's updateUI takes priority; the default title change runs only when it
        // returns false and the view model asks for it.
        if(!(setPwdActivityImpl.updateUI(this,binding,viewModel,viewModel.baseModelData))){
            if(viewModel.needUpdateUI()){
                updateUI()
            }
        }
    }

    /**
     * Always true, so backing out goes through the leave dialog configured in updateDialogContent.
     */
    override fun needConfirmBack(): Boolean {
        return true
    }

    /**
     * Passes clicks to the click dispatcher rather than handling them here.
     */
    override fun onClick(v: View?) {
        SeabankClickDispatcher.dispatch(this, v)
    }

    /**
     * Repeats the split install and resource refresh before the base handles the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Modules named in the "dfm_dependencies" extra are requested before super.onCreate, with
     * resources refreshed when needed.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val deliveryNameList = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(Collections.singletonList(deliveryNameList), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * The service is told about teardown after the base activity has run its own.
     */
    public override fun onDestroy() {
        super.onDestroy()
        setPwdActivityImpl.onDestroy(this)
    }

    /**
     * The service handles the click first; returning true stops the default handling.
     */
    override fun onSeabankClick(v: View) {
        if(setPwdActivityImpl.onSeabankClick(this,viewModel,binding,v)){
            return
        }
        when (v.id) {
            R.id.btn_set_pwd -> {
                // Same submit path as the confirmation keyboard's confirm key, but it logs a
                // different tracking event.
                var newPassword: String? = binding.etPassword.getText()?.toString() ?: ""
                if (viewModel.uc.firstPdwHidePwd.getValue() == true) {
                    AdapterCore.getLogHandler().d(TAG, "set pwd with decrypt2")
                    newPassword = viewModel.characterCryptoManager.decryptString(newPassword)
                }
                if (newPassword == null) {
                    AdapterCore.getLogHandler().d(TAG, "set pwd with null2")
                } else if ("" == newPassword) {
                    AdapterCore.getLogHandler().d(TAG, "set pwd with empty2")
                }
                viewModel.setPwd(this, newPassword, newPassword)
                viewModel.trackingNextContinueBtnClick()
            }
            else -> {}
        }
    }

    /**
     * Only logs the back tap for tracking.
     */
    override fun onToolbarBackPressed() {
        viewModel.trackingBackBtnClick()
    }

    /**
     * Shows a message on the first field; a null or empty message is ignored and does not clear an
     * existing error.
     */
    fun setErrorText(s: String?) {
        AdapterCore.getLogHandler().d(TAG, "---setErrorText--- " + s)
        if (!TextUtils.isEmpty(s)) {
            binding.bkePwd.isErrorEnabled = true
            binding.bkePwd.error = s
        }
    }

    override fun setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material)
    }
}
