/*
 * Screen that gathers a user's name and ID number and then starts facial verification, using an
 * MVVM base that binds the layout to FacialUserInfoViewModel. A service looked up through
 * SPIManager can supply its own input view, adjust the UI and take over clicks. When that service
 * gives no input view, the activity enables the start button from the view model's text-change
 * events itself. Split installation and a resource refresh run in attachBaseContext, onCreate and
 * onConfigurationChanged before the screen uses its resources.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.user.user_facial.BR
import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityFacialUserInfoBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

@Route(path = "/user/facial_user_info")
open class FacialUserInfoActivity :
    BaseMvvmActivity<BkeActivityFacialUserInfoBinding, FacialUserInfoViewModel>(), SeabankClickListener {

    companion object {
        private const val TAG = "FacialUserInfoActivity"
    }

    /**
     * Looked up once per instance; its bindInputLayoutView, initUi, updateUI and onSeabankClick
     * hooks let it customize this screen.
     */
    private val facialUserInfoActivityImpl = SPIManager.get().getService(IFacialUserInfoActivity::class.java)

    /**
     * View returned by the service; null means the layout's own input fields stay in place.
     */
    private var inputContainer: View? = null

    private fun initInputContainer() {
        // Each text change re-runs checkStatus, so the start button is enabled only while the view
        // model accepts the current input.
        viewModel.uc.pAfterTextChanged.observe(this) {
            binding.btnStartFacialVerification.isEnabled = viewModel.checkStatus()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Runs right after the base context is attached, before the layout or strings are
        // resolved.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_facial_user_info
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        setTitle(R.string.bke_title_activity_facial_verification)
        // Extras reach the view model before the observers, tracking and UI hooks below run.
        viewModel.setBundleData(intent.extras)
        viewModel.uc.saError.observe(this) { bundle ->
            DialogUtils.showSingleAlertDialog(this@FacialUserInfoActivity, bundle)
        }
        viewModel.trackingFacialVerificationDetail()
        inputContainer = facialUserInfoActivityImpl.bindInputLayoutView(this, binding, viewModel)
        // A supplied view replaces the container's children, and the start button is not wired
        // here in that case; otherwise the activity observes text changes itself.
        if (inputContainer != null) {
            binding.inputContainer.removeAllViews()
            binding.inputContainer.addView(inputContainer)
        }else{
            initInputContainer()
        }
        facialUserInfoActivityImpl.initUi(this, viewModel, binding)
        // Checked after initUi, which may change the selector's visibility; only a visible ID-type
        // selector gets the number filter and the ID-type data.
        if (binding.rlSelectIdType.visibility == View.VISIBLE) {
            binding.edNikNumber.filters =arrayOf<InputFilter>( viewModel.idNumberFilter)
            viewModel.sureIdTypesData()
        }
        // updateUI runs last, after the input view, filters and ID types are set up.
        facialUserInfoActivityImpl.updateUI(this, binding, viewModel, viewModel.baseModelData)
    }

    override fun onClick(v: View?) {
        SeabankClickDispatcher.dispatch(this, v)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Split installation and resources are refreshed before super handles the new
        // configuration.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install the dynamic feature modules passed in the intent before the screen is created
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            // The extra is a single value, passed as a one-element list; resources are then
            // refreshed, all before super.onCreate.
            val dependencies = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(Collections.singletonList(dependencies), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(
                    AppContextHolder.get().resources
                )
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSeabankClick(v: View) {
        // A true return means the service handled the click, so the default handling below is
        // skipped.
        if (facialUserInfoActivityImpl.onSeabankClick(this, viewModel, binding, v)) {
            return
        }
        when (v.id) {
            R.id.btn_start_facial_verification -> {
                viewModel.trackingFacialVerificationDetailStart()
                // The trim predicate drops leading and trailing characters up to the space code,
                // including tabs, so " Ana\t" becomes "Ana".
                viewModel.start(
                    this, viewModel.fullName.value.trim { it <= ' ' },
                    viewModel.nikNumber.value.trim { it <= ' ' })
            }
            R.id.rl_select_id_type -> {
                viewModel.selectIdType(supportFragmentManager)
            }
        }
    }

    override fun onToolbarBackPressed() {
        super.onToolbarBackPressed()
        // Tracking is recorded after the base class has handled the back press.
        viewModel.trackingFacialVerificationDetailBack()
    }

    override fun setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material)
    }
}
