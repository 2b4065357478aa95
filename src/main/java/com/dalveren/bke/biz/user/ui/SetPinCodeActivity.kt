/*
 * Runs the PIN-setting screen. A six-digit code typed on the in-app keyboard is checked for length
 * and passed to SetPinViewModel, and the view model's LiveData events set the title, the field
 * text, the error dialogs and completion. On success the screen posts SetPinSuccess on EventBus
 * and returns F_REQUEST_CODE, then either finishes or, for the "ONE_TIME_PIN" scene, shows a
 * one-time dialog. The view model can launch another instance of this screen. When that child
 * returns F_REQUEST_CODE, this instance finishes too, so a chain of screens closes together;
 * RESULT_OK from the child clears the field instead. Dynamic modules are installed and resources
 * refreshed before creation and on configuration changes.
 */
package com.dalveren.bke.biz.user.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils

import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.event.SetPinSuccess
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.user.constant.OneTimeType
import com.dalveren.bke.biz.user.user_updatepwd.BR
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeActivitySetpinBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.viewmodel.SetPinViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.toast.ToastData
import com.dalveren.bke.lib.commonui.util.ToastUtils
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.util.WindowUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

import org.greenrobot.eventbus.EventBus

import java.util.Collections

@Route(path = "/user/setpincode")
class SetPinCodeActivity : BaseMvvmActivity<BkeActivitySetpinBinding, SetPinViewModel>(),
    VerifyCodeEditText.OnCompleteInputListener {
    /**
     * Looked up from SPIManager when the activity is constructed. Its initUi hook runs as the last
     * step of initContentView, after all observers are wired.
     */
    private val setPinCodeActivityImpl =
        SPIManager.get().getService(ISetPinCodeActivity::class.java)

    /**
     * Given to the keyboard view so typed characters pass through the view model's
     * characterCryptoManager. needEncrypt always answers true; when the manager is null, encrypt
     * returns the text unchanged.
     */
    private val securityCryptoInterface: KeyboardBaseView.SecurityCryptoInterface =
        object : KeyboardBaseView.SecurityCryptoInterface {
            override fun encrypt(oriStr: String?): String? {
                return if (viewModel.characterCryptoManager != null) viewModel.characterCryptoManager.encryptString(oriStr) else oriStr
            }

            override fun needEncrypt(): Boolean {
                return true
            }
        }

    /**
     * Used both as the request code for child instances and as the success result code. In
     * onActivityResult only the result code is compared against it.
     */
    private val F_REQUEST_CODE = 1010

    /**
     * Opens a new instance of this same activity, carrying the bundle the view model emitted. The
     * bundle!! throws if the view model posts a null bundle.
     */
    private fun startActivityForResult(bundle: Bundle?) {
        val intent = Intent(this, SetPinCodeActivity::class.java)
        intent.putExtras(bundle!!)
        startActivityForResult(intent, F_REQUEST_CODE)
    }

    /**
     * Installs split code for this activity as soon as a context is attached, so its classes and
     * resources are in place before onCreate.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_setpin
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        WindowUtils.getInstance().setSecureFlag(window)
        val verifyCodeEditText = findViewById<VerifyCodeEditText>(R.id.verify_code_view)
        verifyCodeEditText.setOnCompleteInputListener(this)
        // The extras go to the view model before any observer is registered, so values such as
        // scene are set by the time events arrive.
        viewModel.setBundleData(intent.extras)
        // Links the code field to the keyboard, so key presses fill the six digits and eventually
        // trigger onCompleteInput.
        binding.verifyCodeView.bindWithKeyboardView(binding.keyboardView)
        binding.keyboardView.setSecurityCryptoInterface(securityCryptoInterface)
        viewModel.uc.setTitle.observe(this,
            { title: String? -> binding.tvEnterPinTitle.text = title })
        viewModel.uc.setText.observe(
            this,
            { text: String? -> binding.verifyCodeView.setText(text) })
        viewModel.uc.setPinSuccess.observe(this) {
            EventBus.getDefault().post(SetPinSuccess())
            // A parent instance that launched this one sees result 1010 in onActivityResult and
            // finishes as well.
            setResult(F_REQUEST_CODE)
            // In the one-time scene the activity stays open and the view model's dialog is shown;
            // every other scene finishes at once.
            if ("ONE_TIME_PIN" == viewModel.scene) {
                viewModel.showOneTimeSuccessDialog(this@SetPinCodeActivity, OneTimeType.ONETIMEPIN)
            } else {
                finish()
            }
        }
        viewModel.uc.startActivityForResult.observe(
            this,
            { bundle: Bundle? -> startActivityForResult(bundle) })

        viewModel.uc.DAError.observe(this) { bundle ->
            AdapterCore.getLogHandler().d(TAG, "showDADialog:$bundle")
            DialogUtils.showDotAlertDialog(this@SetPinCodeActivity, bundle)
        }
        viewModel.uc.SAError.observe(this) { bundle ->
            AdapterCore.getLogHandler().d(TAG, "showSADialog:$bundle")
            DialogUtils.showSingleAlertDialog(this@SetPinCodeActivity, bundle)
        }
        setPinCodeActivityImpl.initUi(this, viewModel, binding)
    }

    /**
     * Confirmation before leaving is asked for only while the view model holds no keyPin.
     */
    override fun needConfirmBack(): Boolean {
        return TextUtils.isEmpty(viewModel.keyPin)
    }

    /**
     * The request code is ignored and only the result code decides. For example, a child that set
     * its PIN returns 1010, so this instance finishes. A child left by back returns RESULT_OK
     * (-1), so the field here is cleared for new entry. Any other code does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (F_REQUEST_CODE == resultCode) {
            finish()
        } else if (Activity.RESULT_OK == resultCode) {
            viewModel.uc.setText.value = ""
        }
    }

    /**
     * RESULT_OK makes a parent instance clear its field rather than finish.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    /**
     * For example, "12345" has length 5, so a failure toast is shown and the method returns.
     * "123456" goes to setPinInput when allowRequest is true; otherwise it is only logged and a
     * tracking event is uploaded.
     */
    override fun onCompleteInput(view: VerifyCodeEditText) {
        val input = view.text
        if (TextUtils.isEmpty(input) || input.length != 6) {
            ToastUtils.showToast(
                ToastData(
                    getString(R.string.bke_toast_user_invalid_pin),
                    "failure"
                )
            )
            return
        }
        if (viewModel.allowRequest) {
            viewModel.setPinInput(this, input)
        } else {
            AdapterCore.getLogHandler().d(TAG, "set pin code complete false!")
            AdapterCore.getTrackingHandler().uploadEvent("SetPinCodeEnableEvent")
        }
    }

    /**
     * Repeats the split install and resource refresh done in attachBaseContext before super
     * applies the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * When the intent names a module under "dfm_dependencies", that single module is installed,
     * and resources may be refreshed, before super.onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val name = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(
                Collections.singletonList(name),
                null
            )
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Only sets RESULT_OK. Finishing is not done in this method.
     */
    override fun onToolbarBackPressed() {
        setResult(Activity.RESULT_OK)
    }

    companion object {
        private const val TAG = "SetPinCodeActivity"
    }
}
