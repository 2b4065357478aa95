/*
 * Runs the verification-code screen. A six-digit code entered on KeyboardDigitalNumView goes
 * through onCompleteInput to VerifyCodeViewModel and to an IVerifyCodeActivity service from
 * SPIManager. initContentView observes the view model's LiveData for the title, the visibility of
 * "cannot receive", the field text, biometric results, one-time dialogs, error flows and alert
 * dialogs. onCreate, onActivityResult, onDestroy, initUi, updateUI and cannotReceive are all
 * forwarded to the SPI service, so much of the behaviour depends on that implementation. A
 * finished biometric bind returns result code 1005 with its bundle. In mode "4" the SMS retriever
 * is unregistered on destroy.
 */
package com.dalveren.bke.biz.user.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.base.util.OpacityTouchListener
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper
import com.dalveren.bke.biz.user.user_common.BR
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityVerifycodeBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.toast.ToastData
import com.dalveren.bke.lib.commonui.util.ToastUtils
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.sms.SmsRetrieverManager
import com.dalveren.bke.lib.toolkit.util.WindowUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

import java.util.Collections

@Route(path = "/user/verifycode")
class VerifyCodeActivity : BaseMvvmActivity<BkeActivityVerifycodeBinding, VerifyCodeViewModel>(),
    VerifyCodeEditText.OnCompleteInputListener {

    /**
     * Kept as fields after initContentView. The pSetVerifyCodeEditText observer writes through
     * verifyCodeEditText later.
     */
    private var dbKeyboardNumView: KeyboardDigitalNumView? = null
    private var verifyCodeEditText: VerifyCodeEditText? = null

    private val verifyCodeActivityImpl =
        SPIManager.get().getService(IVerifyCodeActivity::class.java)

    /**
     * Fallback title handling: it hides the inline title and puts the resource title in the
     * toolbar. It is used only when the SPI's updateUI returns false.
     */
    private fun updateUI() {
        binding.tvVerifycodeTitle.visibility = View.GONE
        setTitle(R.string.bke_title_activity_verify_code)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_verifycode
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    @SuppressLint("SetTextI18n")
    override fun initContentView(savedInstanceState: Bundle?) {
        WindowUtils.getInstance().setSecureFlag(window)
        dbKeyboardNumView = findViewById(R.id.keyboardView)
        // This local shadows the field; it is copied into the field on the next line so that
        // observers can reach it.
        val verifyCodeEditText = findViewById<VerifyCodeEditText>(R.id.verify_code_view)
        this.verifyCodeEditText = verifyCodeEditText
        verifyCodeEditText.setOnCompleteInputListener(this)
        verifyCodeEditText.bindWithKeyboardView(dbKeyboardNumView)
        // Extras reach the view model before observers are registered and before
        // needShowTitleInToolbar and baseModelData are read below.
        viewModel.initContentView(intent.extras)
        // title is a string resource id. It goes to the toolbar when needShowTitleInToolbar is
        // true; otherwise it is shown in the inline text view, which stays visible. A null id
        // throws at title!!.
        viewModel.uc.pTitle.observe(this) { title: Int? ->
            AdapterCore.getLogHandler()
                .d(TAG, "viewModel.uc.pTitle::onChanged($title)")
            if (viewModel.needShowTitleInToolbar()) {
                binding.tvVerifycodeTitle.visibility = View.GONE
                setTitle(title!!)
            } else {
                binding.tvVerifycodeTitle.setText(title!!)
            }
        }
        viewModel.uc.pTvCannotReceiveVisibilityChanged.observe(
            this
        ) { visible: Int ->
            AdapterCore.getLogHandler()
                .d(
                    TAG,
                    "viewModel.uc.pTvCannotReceiveVisibilityChanged::onChanged($visible)"
                )
            // The emitted Int is applied directly as a View visibility value.
            binding.tvVerifycodeCannotReceive.visibility = visible
        }
        viewModel.uc.pSetVerifyCodeEditText.observe(
            this
        ) { s: String? ->
            AdapterCore.getLogHandler()
                .d(TAG, "viewModel.uc.pSetVerifyCodeEditText::onChanged($s)")
            this.verifyCodeEditText?.setText(s)
        }
        // A successful biometric PIN passes the bundle back to checkBio, which continues the flow.
        viewModel.bio.bioPinSuccess.observe(this) { bundle ->
            AdapterCore.getLogHandler().d(TAG, "bioPinSuccess onChanged")
            viewModel.checkBio(this@VerifyCodeActivity, bundle)
        }
        // Returns the bind result to the caller with result code 1005 and closes the screen. A
        // null bundle throws at bundle!!.
        viewModel.bio.bioBindResult.observe(this) { bundle: Bundle? ->
            AdapterCore.getLogHandler().d(TAG, "bioBindResult onChanged")
            val intent = Intent()
            intent.putExtras(bundle!!)
            setResult(1005, intent)
            finish()
        }
        viewModel.base.oneTimeDialog.observe(this) { bundle ->
            AdapterCore.getLogHandler()
                .d(TAG, "verify code oneTimeDialog:$bundle")
            OneTimeHelper.get().showOneTimeDialog(this, bundle)
        }
        viewModel.uc.onErrorFlow.observe(this) { bundle ->
            ErrorFlowHelper.onErrorFlow(
                this,
                bundle
            )
        }
        viewModel.uc.DAError.observe(this) { bundle ->
            AdapterCore.getLogHandler().d(TAG, "showDADialog:$bundle")
            DialogUtils.showDotAlertDialog(this@VerifyCodeActivity, bundle)
        }
        viewModel.uc.SAError.observe(this) { bundle ->
            AdapterCore.getLogHandler().d(TAG, "showSADialog:$bundle")
            DialogUtils.showSingleAlertDialog(this@VerifyCodeActivity, bundle)
        }
        // Handling of the "cannot receive" link, with its url, is left entirely to the SPI
        // service.
        viewModel.uc.cannotReceive.observe(
            this
        ) { url ->
            verifyCodeActivityImpl.cannotReceive(
                this, binding, viewModel, url
            )
        }
        // Tracked after all observers are in place, just before the SPI's initUi hook runs.
        viewModel.trackingVerifyOtpView()
        verifyCodeActivityImpl.initUi(this, viewModel, binding)
        binding.tvVerifycodeCannotReceive.setOnTouchListener(OpacityTouchListener())
        // For example, if the SPI's updateUI returns true, nothing more happens here. If it
        // returns false and needShowTitleInToolbar is true, updateUI() moves the title to the
        // toolbar.
        if (!verifyCodeActivityImpl.updateUI(
                this,
                binding,
                viewModel,
                viewModel.baseModelData
            ) && viewModel.needShowTitleInToolbar()
        ) {
            updateUI()
        }
    }

    /**
     * Request codes are not handled here; each one is passed to the SPI service.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        verifyCodeActivityImpl.onActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * For example, "12345" shows a failure toast and returns before any other call. "123456"
     * triggers "INPUT_OTP" and the view model request only when allowRequest is true. The SPI's
     * onCompleteInput is still called for every six-digit input, whatever allowRequest is.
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
            AdapterCore.getTraceIdHandler().triggerAction("INPUT_OTP")
            viewModel.onCompleteInput(this, input)
        }
        verifyCodeActivityImpl.onCompleteInput(viewModel, view)
    }

    /**
     * Only tracks the click; this method neither sets a result nor finishes.
     */
    override fun onToolbarBackPressed() {
        viewModel.trackingBackBtnClick()
    }

    /**
     * Repeats the split install and resource refresh before super handles the configuration
     * change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Any module named in "dfm_dependencies" is installed before super.onCreate. The SPI's
     * onCreate runs after super.onCreate has finished.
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
        verifyCodeActivityImpl.onCreate(this, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        verifyCodeActivityImpl.onDestroy(this)
        // baseModelData!! throws if the view model never set it. Only mode "4" unregisters the
        // retriever, after the SPI's onDestroy has run.
        if ("4" == viewModel.baseModelData!!.mode) {
            // unregister sms receiver
            SmsRetrieverManager.getInstance().unRegisterRetriever()
        }
    }

    /**
     * Leaving this screen always asks for confirmation, whatever has been entered.
     */
    override fun needConfirmBack(): Boolean {
        return true
    }

    companion object {
        private const val TAG = "VerifyCodeActivity"
    }
}
