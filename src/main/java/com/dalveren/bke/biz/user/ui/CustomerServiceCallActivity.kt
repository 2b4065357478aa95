/*
 * Shows the customer service call page that follows facial verification. Entering the content view
 * records a success tracking event, the call-now button asks the view model to place the call, and
 * toolbar back is tracked after the base handling. Split-install registration, feature-module
 * install and resource refresh run at context attach, at configuration change and before
 * super.onCreate, the last only when the launch intent names a module in "dfm_dependencies".
 */
package com.dalveren.bke.biz.user.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.user.user_facial.BR
import com.dalveren.bke.biz.user.user_facial.databinding.BkeActivityCustomerServiceCallBinding
import com.dalveren.bke.biz.user.viewmodel.CustomerServiceCallViewModel
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections

@Route(path = "/user/facial_call")
class CustomerServiceCallActivity :
    BaseMvvmActivity<BkeActivityCustomerServiceCallBinding, CustomerServiceCallViewModel>(),
    SeabankClickListener {

    companion object {
        private const val TAG = "CustomerServiceCallActivity"
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Registration follows super.attachBaseContext; the refresh then updates the
        // application-wide resources, not only this activity's, when AppUtils asks for it.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_customer_service_call
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        setTitle(R.string.bke_title_activity_customer_service)
        // Reaching this page is itself recorded as a facial verification success.
        viewModel.trackingFacialVerificationSuccess()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Install and refresh come before super, so both are done before the base class handles
        // the new configuration.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Installs before super.onCreate; an intent without the extra skips both the install and
        // the refresh.
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val dfm_dependencies = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(
                Collections.singletonList(
                    dfm_dependencies
                ), null
            )
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(
                    AppContextHolder.get().resources
                )
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onSeabankClick(target: View) {
        // Only the call-now button is handled; clicks from any other view that reach this listener
        // are ignored.
        if (target.id == R.id.btn_call_now) {
            viewModel.callPhone(this)
        }
    }

    override fun onToolbarBackPressed() {
        super.onToolbarBackPressed()
        // Back tracking runs only after the base toolbar back handling has returned.
        viewModel.trackingFacialVerificationBack()
    }
}
