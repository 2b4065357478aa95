/*
 * Runs the cross-sell progress page: the continue button first offers the login to an optional
 * ICrossSellLogin service found through SPIManager, and falls back to the view model's own
 * crossSellLogin when no service is registered or it does not claim the login. Four view-model
 * events are observed for the activity's lifetime and routed to the error flow, the one-time
 * dialog helper or dialog utilities. Split-install registration, feature-module install and
 * resource refresh happen at context attach, at configuration change and before super.onCreate.
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.user.crosssell.CrossSellProgressViewModel
import com.dalveren.bke.biz.user.crosssell.ICrossSellLogin
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper
import com.dalveren.bke.biz.user.user_login.BR
import com.dalveren.bke.biz.user.user_login.databinding.BkeActivityCrossSellProgressBinding
import com.dalveren.bke.biz.user.util.DialogUtils
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

/**
 * cross sell progress page
 */
@Route(path = "/user/cross_sell_progress")
class CrossSellProgressActivity :
    BaseMvvmActivity<BkeActivityCrossSellProgressBinding, CrossSellProgressViewModel>() {
    companion object {

        private const val TAG = "CrossSellProgressActivi"
    }

    /**
     * Looked up once when the activity object is constructed; it stays null when no implementation
     * is registered.
     */
    private val crossSellImpl: ICrossSellLogin? = SPIManager.get().getService(
        ICrossSellLogin::class.java
    )

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_cross_sell_progress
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
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the feature-module name from the launch extra and installs it before
        // super.onCreate, so it runs ahead of the base class's creation work.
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
        viewModel.setBundleData(intent.extras)
        // bind continue button event
        binding.btnContinueCrossSell.setOnClickListener {
            // Loading is shown before the branch, so it is up whichever login path is taken.
            showLoading()
            AdapterCore.getLogHandler()
                .d(TAG, "CrossSellProgressActivity continue button clicked")
            // With no service the ?. call yields null, which is not true, so control falls through
            // to crossSellLogin; only an explicit true return skips it. The cast requires the view
            // model to be a LoginViewModel and throws ClassCastException otherwise.
            if (crossSellImpl?.handleCrossSellLogin(this, viewModel as LoginViewModel<*>) == true) {
                AdapterCore.getLogHandler()
                    .e(TAG, "CrossSellProgressActivity handleCrossSellLogin return true")
                // Returns from the click lambda only, leaving the view model's own login
                // untouched.
                return@setOnClickListener
            }
            viewModel.crossSellLogin(this)
        }
        // hand RIA errors over to the error flow
        viewModel.uc.riaError.observe(this, Observer<Bundle> {
            ErrorFlowHelper.onErrorFlow(this,it)
        })

        // Each observer uses the activity as lifecycle owner, so events arrive only while it is
        // started and stop when it is destroyed.
        viewModel.uc.oneTimeDialog.observe(this, Observer<Bundle> {
            OneTimeHelper.get()
                .showOneTimeDialog(this,it)
        })

        viewModel.uc.bigCampaignTrafficError.observe(this, Observer<String> {
            // Shows a loading dialog with 5000 passed as its duration and the event's string
            // passed along as its content.
            DialogUtils.showLoadingDialogDuration(this, 5000,it)
        })
        // The whole bundle is logged before the alert dialog is built from it.
        viewModel.uc.SAError.observe(this, Observer<Bundle> {
            AdapterCore.getLogHandler().d(TAG,"showSADialog:" + it.toString())
            DialogUtils.showSingleAlertDialog(this,it)
        })
    }


}
