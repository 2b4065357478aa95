/*
 * Verifies a six-character PIN typed on an in-app digit keyboard. A complete PIN goes to the view
 * model and to a pluggable IVerifyPinCodeActivity implementation obtained from SPIManager. Live
 * data from the view model drive the screen: warning text, resetting the typed code, biometric
 * checks, a biometric bind result returned to the caller with result code 1005, one-time dialogs,
 * an error flow and two kinds of alert dialog. Leaving goes through a confirm dialog whose
 * wording, and the button that really exits, depend on the scene string. Creation, destruction,
 * activity results and clicks are forwarded to the implementation after the activity's own
 * handling.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.base.util.OpacityTouchListener
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper
import com.dalveren.bke.biz.user.user_common.BR
import com.dalveren.bke.biz.user.user_common.databinding.BkeActivityPincodeBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.commonui.toast.ToastData
import com.dalveren.bke.lib.commonui.util.ToastUtils
import com.dalveren.bke.lib.commonui.widget.CommonDialog
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.util.WindowUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

@Route(path = "/user/verifypincode")
class VerifyPinCodeActivity : BaseMvvmActivity<BkeActivityPincodeBinding, PinCodeViewModel>(),
        VerifyCodeEditText.OnCompleteInputListener, SeabankClickListener {

    companion object {
        private const val TAG = "VerifyPinCodeActivity"
    }

    private lateinit var dbKeyboardNumView: KeyboardDigitalNumView
    private lateinit var verifyCodeEditText: VerifyCodeEditText
    private var warning: TextView? = null
    /**
     * Resolved once when the activity is constructed and shared by every lifecycle hook and click
     * that delegates to it.
     */
    private val verifyPinCodeActivityImpl: IVerifyPinCodeActivity = SPIManager.get().getService(IVerifyPinCodeActivity::class.java)

    /**
     * In the ACTIVATE_TOUCHID scene the page is left by reporting a bind result of false with an
     * empty string instead of finishing directly.
     */
    private fun dealClick() {
        if ("ACTIVATE_TOUCHID" == viewModel.baseModelData.scene) {
            viewModel.bindResult(false, "")
        } else {
            finish()
        }
    }

    /**
     * In FORGOT_PASSWORD_POST_LOGIN the negative button reads exit and the positive reads stay, so
     * only negative leaves; in any other scene negative is cancel and positive is confirm, so only
     * positive leaves. Both buttons close the dialog first.
     */
    private fun updateDialogContent() {
        sureInterConfirmDialog()
        if (TextUtils.equals("FORGOT_PASSWORD_POST_LOGIN", viewModel.baseModelData.scene)) {
            interConfirmDialog.setNegativeId(R.string.bke_bt_exit).setPositiveId(R.string.bke_alert_stay_desc).setMsgId(R.string.bke_alert_leave_verify_page_content)
                .setTitleId(R.string.bke_alert_leave_verify_page_title)
        } else {
            interConfirmDialog.setNegativeId(R.string.bke_bt_cancel).setPositiveId(R.string.bke_bt_confirm).setMsgId(R.string.bke_toast_leave_confirm)
                .setTitleId(R.string.bke_exit)
        }
        interConfirmDialog.setCancelable(false)
        interConfirmDialog.setCommonDialogClickCallback(object : CommonDialog.CommonDialogClickCallback {
            override fun negativeButtonClick() {
                interConfirmDialog.cancel()
                if (TextUtils.equals("FORGOT_PASSWORD_POST_LOGIN", viewModel.baseModelData.scene))
                    dealClick()
            }

            override fun positiveButtonClick() {
                interConfirmDialog.cancel()
                if (!TextUtils.equals("FORGOT_PASSWORD_POST_LOGIN", viewModel.baseModelData.scene))
                    dealClick()
            }
        })
    }

    /**
     * Fallback layout: hides the code title, shows the warning tips and puts the PIN title on the
     * activity instead.
     */
    private fun updateUI() {
        binding.tvVerifycodeTitle.visibility = View.GONE
        binding.warningTips.visibility = View.VISIBLE
        setTitle(R.string.bke_title_activity_verify_pincode)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    override fun getContentViewId() = R.layout.bke_activity_pincode

    override fun getVariableId() = BR.viewModel

    override fun initContentView(savedInstanceState: Bundle?) {
        AdapterCore.getLogHandler().d(TAG, "initContentView")
        WindowUtils.getInstance().setSecureFlag(window)
        dbKeyboardNumView = findViewById(R.id.keyboardView)
        verifyCodeEditText = findViewById(R.id.verify_code_view)
        // Completion of the code view calls back into onCompleteInput, and the code view takes its
        // input from the custom digit keyboard.
        verifyCodeEditText.setOnCompleteInputListener(this)
        verifyCodeEditText.bindWithKeyboardView(dbKeyboardNumView)

        // Must run before updateDialogContent, which reads baseModelData.scene to choose the
        // dialog wording.
        viewModel.initContentView(intent.extras)

        updateDialogContent()

        viewModel.uc.pSetWarningText.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {
                AdapterCore.getLogHandler().d(TAG, "viewModel.uc.pSetWarningText::onChanged($s)")
                warning?.text = s
            }
        })

        // Lets the view model overwrite or clear the code the user has typed.
        viewModel.uc.pSetVerifyCodeEditText.observe(this, object : Observer<String> {
            override fun onChanged(s: String) {
                AdapterCore.getLogHandler().d(TAG, "viewModel.uc.pSetVerifyCodeEditText::onChanged($s)")
                verifyCodeEditText.setText(s)
            }
        })

        viewModel.bio.bioPinSuccess.observe(this, object : Observer<Bundle> {
            override fun onChanged(bio: Bundle) {
                AdapterCore.getLogHandler().d(TAG, "bioPinSuccess onChanged")
                viewModel.checkBio(this@VerifyPinCodeActivity, bio)
            }
        })

        // The bundle is copied into a new result Intent with code 1005 and the activity finishes,
        // so the caller receives it in its own onActivityResult.
        viewModel.bio.bioBindResult.observe(this, object : Observer<Bundle?> {
            override fun onChanged(bundle: Bundle?) {
                AdapterCore.getLogHandler().d(TAG, "bioBindResult onChanged")
                val intent = Intent()
                intent.putExtras(bundle)
                setResult(1005, intent)
                finish()
            }
        })

        viewModel.base.oneTimeDialog.observe(this, object : Observer<Bundle> {
            override fun onChanged(oneTime: Bundle) {
                AdapterCore.getLogHandler().d(TAG, "verify pin oneTimeDialog:$oneTime")
                OneTimeHelper.get().showOneTimeDialog(this@VerifyPinCodeActivity, oneTime)
            }
        })

        viewModel.uc.onErrorFlow.observe(this) { errorBundle ->
            ErrorFlowHelper.onErrorFlow(this@VerifyPinCodeActivity, errorBundle)
        }

        // DA errors and SA errors use different dialog helpers, each fed the whole error Bundle.
        viewModel.uc.DAError.observe(this, object : Observer<Bundle> {
            override fun onChanged(errorBundle: Bundle) {
                AdapterCore.getLogHandler().d(TAG, "showDADialog:$errorBundle")
                DialogUtils.showDotAlertDialog(this@VerifyPinCodeActivity, errorBundle)
            }
        })

        viewModel.uc.SAError.observe(this, object : Observer<Bundle> {
            override fun onChanged(errorBundle: Bundle) {
                AdapterCore.getLogHandler().d(TAG, "showSADialog:$errorBundle")
                DialogUtils.showSingleAlertDialog(this@VerifyPinCodeActivity, errorBundle)
            }
        })

        // The warning observer writes through a safe call, so it does nothing while this view is
        // still null.
        warning = findViewById(R.id.warning_tips)
        verifyPinCodeActivityImpl.initUi(this, viewModel, binding)
        binding.tvForgotPin.setOnTouchListener(OpacityTouchListener())
        // The default updateUI runs only when the implementation returns false and the view model
        // says the title belongs in the toolbar.
        if (!verifyPinCodeActivityImpl.updateUI(this, binding, viewModel, viewModel.baseModelData) && viewModel.needShowTitleInToolbar()) {
            updateUI()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Superclass handling runs first, then the implementation gets the same request and result
        // codes.
        verifyPinCodeActivityImpl.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        SeabankClickDispatcher.onClick(this, v)
    }

    /**
     * A request is made only when the text is non-empty and exactly 6 characters long.
     * allowRequest gates the trace action and the view model call, but the implementation is
     * notified either way. Five digits, for example, only show the invalid-PIN toast.
     */
    override fun onCompleteInput(text: VerifyCodeEditText) {
        val pinCode = text.text
        if (!TextUtils.isEmpty(pinCode) && pinCode!!.length == 6) {
            if (viewModel.allowRequest) {
                AdapterCore.getTraceIdHandler().triggerAction("INPUT_PIN")
                viewModel.onCompleteInput(this, pinCode)
            }
            verifyPinCodeActivityImpl.onCompleteInput(viewModel, text)
        } else {
            ToastUtils.showToast(ToastData(getString(R.string.bke_toast_user_invalid_pin), "failure"))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Module install and resource refresh happen before super.onCreate, while the
        // implementation's onCreate runs after it.
        intent?.getStringExtra("dfm_dependencies")?.let { moduleName ->
            DynamicFeatureInstaller.installModules(Collections.singletonList(moduleName), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
        verifyPinCodeActivityImpl.onCreate(this, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The implementation is told after the superclass has finished its own teardown.
        verifyPinCodeActivityImpl.onDestroy(this)
    }

    override fun onSeabankClick(v: View) {
        // Every click routed here is handled by the implementation, with access to the view model
        // and binding.
        verifyPinCodeActivityImpl.onSeabankClick(this, viewModel, binding, v)
    }

    /**
     * Returns true for every scene.
     */
    override fun needConfirmBack(): Boolean {
        return true
    }
}
