/*
 * Shows the cross-sell pending screen, a data-bound page whose view model receives the launch
 * intent's extras and whose got-it button closes it. Three hooks, attaching the base context,
 * configuration changes and creation, each register the activity with the split installer or
 * install a feature module, then refresh the application's resources when AppUtils asks for it.
 * Only after that does the layout from getContentViewId get bound with BR.viewModel as its
 * variable.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.user.crosssell.CrossSellPendingViewModel
import com.dalveren.bke.biz.user.user_login.BR
import com.dalveren.bke.biz.user.user_login.databinding.BkeActivityCrossSellPendingBinding
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

/**
 * cross sell pending
 */
@Route(path = "/user/cross_sell_pending")
class CrossSellPendingActivity :
    BaseMvvmActivity<BkeActivityCrossSellPendingBinding, CrossSellPendingViewModel<*>>() {
    companion object {

        private const val TAG = "CrossSellProgressActivi"
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Runs after super.attachBaseContext so the split installer gets an activity whose base
        // context is already attached; the `!!` makes a missing delivery manager throw here.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_cross_sell_pending
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
        // Install and resource refresh come before super, so both are done before the base class
        // handles the new configuration.
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A module name in the "dfm_dependencies" extra is wrapped in a one-element list and
        // installed before super.onCreate; without the extra neither the install nor the resource
        // refresh happens.
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val dfm_dependencies = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(Collections.singletonList(dfm_dependencies), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(
                    AppContextHolder.get().resources
                )
            }
        }
        super.onCreate(savedInstanceState)
        // Passes the raw extras, which are null when the intent carries none, to the view model
        // once super.onCreate has returned.
        viewModel.setBundleData(intent.extras)
        binding.btnGotIt.setOnClickListener {
            AdapterCore.getLogHandler()
                .d(TAG, "CrossSellPendingActivity got it button clicked, close current activity")
            finish()
        }
    }
}
