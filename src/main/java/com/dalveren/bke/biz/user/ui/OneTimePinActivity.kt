/*
 * Runs a six-digit PIN entry screen driven by the custom userKeyboard instead of text input. Each
 * key press reaches clickAction: "delete" trims the last character and any other key is encrypted
 * with characterCryptoManager.encryptChar before it is appended to verifyCodeView. When
 * VerifyCodeEditText reports the input complete, onCompleteInput checks the length and passes the
 * text to the view model. View-model events clear the field on a PIN error or show alert dialogs,
 * and the SPI-resolved IOneTimePinActivity gets a final initUi hook after all default wiring.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.user.user_updatepwd.BR
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeActivityOneTimePinBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.toast.ToastData
import com.dalveren.bke.lib.commonui.util.ToastUtils
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText
import com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardListener
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.util.WindowUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

@Route(path = "/user/onetimepin")
class OneTimePinActivity : BaseMvvmActivity<BkeActivityOneTimePinBinding, OneTimePinViewModel>(), VerifyCodeEditText.OnCompleteInputListener, UserKeyboardListener {

    companion object {
        private const val TAG = "OneTimePinActivity"
    }
    /**
     * Resolved once at construction through SPIManager; its initUi is the last step of
     * initContentView.
     */
    private val oneTimePinActivityImpl: IOneTimePinActivity =
        SPIManager.get().getService(IOneTimePinActivity::class.java)
    private fun initUI() {
        binding.tvOneTimeTitle.text = String.format(resources.getString(R.string.bke_title_receive_pin_request), viewModel.getName())
        binding.tvOneTimeSubTitle.text = String.format(resources.getString(R.string.bke_description_enter_otp_pin_with_contact), viewModel.getEmail())
        // INVISIBLE hides the touch ID key but keeps its space, so the keyboard layout does not
        // shift.
        binding.userKeyboard.touchIdView.setVisibility(View.INVISIBLE)
    }

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        // Make dynamically delivered resources available to this activity
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    /**
     * 数字键盘点击
     */
    override fun clickAction(action: String) {
        // Delete drops one character, for example "abc" becomes "ab"; an empty field is left as
        // is, so substring is never given a negative end.
        if ("delete" == action) {
            val text = binding.verifyCodeView.text
            if (!TextUtils.isEmpty(text)) {
                binding.verifyCodeView.setText(text.substring(0, text.length - 1))
            }
        } else {
            // The field stores the encrypted result of each key, one result appended per press,
            // never the raw action string.
            val fakeKey = viewModel.characterCryptoManager.encryptChar(action)
            binding.verifyCodeView.setText(binding.verifyCodeView.text + fakeKey)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_one_time_pin
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(bundle: Bundle?) {
        viewModel.setBundleData(intent.extras)
        WindowUtils.getInstance().setSecureFlag(window);
        initUI()
        mToolbar?.setNavigationIcon(R.mipmap.bke_ic_close)
        mToolbar?.setNavigationOnClickListener(View.OnClickListener { showConfirmDialog() })
        // This activity listens both for completed input from verifyCodeView and for key presses
        // from userKeyboard.
        binding.verifyCodeView.setOnCompleteInputListener(this)
        binding.userKeyboard.setClickActionListener(this)
        viewModel.uc.pinLoginError.observe(this, {
            // A PIN error empties the field so the next attempt starts from scratch.
            binding.verifyCodeView.text = ""
        })
        viewModel.uc.DAError.observe(this, { bundle ->
            AdapterCore.getLogHandler().d(TAG, "showDADialog:$bundle")
            DialogUtils.showDotAlertDialog(this, bundle)
        })
        viewModel.uc.SAError.observe(this, { bundle ->
            AdapterCore.getLogHandler().d(TAG, "showSADialog:$bundle")
            DialogUtils.showSingleAlertDialog(this, bundle)
        })
        oneTimePinActivityImpl.initUi(this, viewModel, binding)
    }

    /**
     * pin输入回调
     */
    override fun onCompleteInput(view: VerifyCodeEditText) {
        val text = view.text
        // Only exactly six characters reach the view model; for example five characters, or none,
        // show the invalid PIN toast and submit nothing.
        if (TextUtils.isEmpty(text) || text.length != 6) {
            ToastUtils.showToast(ToastData(getString(R.string.bke_toast_user_invalid_pin), "failure"))
        } else {
            viewModel.onCompleteInput(this, text)
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // The split install and resource refresh run before super, as in attachBaseContext, so
        // configuration handling sees current resources.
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
}
