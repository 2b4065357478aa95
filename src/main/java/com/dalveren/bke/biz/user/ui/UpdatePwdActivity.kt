/*
 * Launches the password-update flow on a transparent-themed screen. The screen hands its intent
 * extras to UpdatePwdViewModel and starts the flow at once with updatePwdBegin; the rest of the
 * work is left to the view model and the layout. Like the other user screens, it installs dynamic
 * modules and may refresh resources in attachBaseContext, onCreate and onConfigurationChanged.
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
import com.dalveren.bke.biz.user.user_updatepwd.BR
import com.dalveren.bke.biz.user.user_updatepwd.databinding.BkeActivityUpdatepwdBinding
import com.dalveren.bke.biz.user.viewmodel.UpdatePwdViewModel
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.toolkit.util.WindowUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder

import java.util.Collections

@Route(path = "/user/update_pwd")
class UpdatePwdActivity : BaseMvvmActivity<BkeActivityUpdatepwdBinding, UpdatePwdViewModel>() {

    /**
     * Installs split code for this activity once the base context is attached, before any of its
     * resources are used.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    /**
     * A transparent theme instead of the base class's default, applied through the base class's
     * setTheme hook.
     */
    override fun setTheme() {
        setTheme(R.style.Theme_Bke_user_transparent)
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_updatepwd
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?) {
        WindowUtils.getInstance().setSecureFlag(window)
        // setBundle must come before updatePwdBegin so that the flow starts with the caller's
        // extras.
        viewModel.setBundle(intent.extras)
        viewModel.updatePwdBegin(this@UpdatePwdActivity)
    }

    /**
     * Reinstalls the split and refreshes resources before super handles the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Installs the single module named by the "dfm_dependencies" extra, if the intent carries one,
     * before super.onCreate runs.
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

    companion object {
        private const val TAG = "UpdatePwdActivity"
    }
}
