/*
 * Hosts the registration screen and hands most of its behavior to an IRegisterActivity service
 * resolved through SPIManager. Split and dynamic-module installation runs in attachBaseContext,
 * onCreate and onConfigurationChanged, each time before the framework work that needs those
 * resources. initContentView sets up the toolbar, the optional third-party entrance and the bottom
 * login text, then starts the delegate and registers with EventBus. Clicks pass through
 * SeabankClickDispatcher into onSeabankClick, and a LoginSuccess event closes the page.
 */
package com.dalveren.bke.biz.user.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.event.LoginSuccess
import com.dalveren.bke.biz.base.util.OpacityTouchListener
import com.dalveren.bke.biz.user.user_register.BR
import com.dalveren.bke.biz.user.user_register.databinding.BkeActivityRegisterBinding
import com.dalveren.bke.biz.user.util.FormatViewClickAreaUtil
import com.dalveren.bke.biz.user.viewmodel.RegisterViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.AppProxy
import com.dalveren.bke.lib.toolkit.util.ActivityUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * RegisterActivity
 */
@Route(path = "/user/register")
class RegisterActivity : PortalActivity<BkeActivityRegisterBinding, RegisterViewModel>(), SeabankClickListener {
    companion object {
        private const val TAG = "RegisterActivity"
    }

    /**
     * Resolved once when the activity is constructed and then used without null checks, so the SPI
     * service must be registered before this page opens.
     */
    private val registerActivityImpl = SPIManager.get().getService(IRegisterActivity::class.java)

    public override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super so the base context exists when the split is installed. Resources are
        // then refreshed only when AppUtils asks for it.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_register
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initContentView(savedInstanceState: Bundle?) {
        super.initContentView(savedInstanceState)
        // Debug builds show a close icon in the toolbar, while other builds remove the navigation
        // icon entirely.
        if (AppProxy.getInstance().isDebug()) {
            mToolbar?.setNavigationIcon(R.mipmap.bke_ic_close)
        } else {
            mToolbar?.navigationIcon = null
        }

        // Returns true for every menu item, so clicks are consumed even when they are not the help
        // center entry. The delegate used here is inherited from the superclass.
        mToolbar?.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.menu_help_center) {
                seabankActivityImpl.gotoHelpCenterPage(this, null)
            }
            true
        }

        if (AppProxy.getInstance().isNeedShowThirdEntrance) {
            binding.rlThirdShopee.visibility = View.VISIBLE
        } else {
            binding.rlThirdShopee.visibility = View.GONE
            binding.rlOr.visibility = View.GONE
        }

        initNotice("6", binding.rlNotice, binding.tvNoticeDesc, binding.tvNoticeTitle)
        drawBottomText(binding.tvBottomToLogin)
        userCommonImpl?.handleShopeeLink(this)
        registerActivityImpl.pageOpen()
        // Registration is paired with the unregister in onDestroy. It happens before initUi, so
        // events raised while the delegate sets up the UI can already be received.
        EventBus.getDefault().register(this)
        registerActivityImpl.initUi(this, viewModel, binding)
        binding.tvBottomToLogin.setOnTouchListener(OpacityTouchListener())
        FormatViewClickAreaUtil.formatViewClickArea(binding.tvBottomToLogin)
    }

    override fun interceptBackPress(): Boolean {
        return registerActivityImpl.interceptBackPress(this)
    }

    override fun onClick(v: View) {
        // The dispatcher is given this listener, and the per-view handling lives in
        // onSeabankClick.
        SeabankClickDispatcher.dispatchClick(this, v)
    }

    override fun onSeabankClick(v: View) {
        when (v.id) {
            R.id.rl_third_shopee -> registerActivityImpl.connectWithShopee(this)
            R.id.rl_phone_signup -> {
                // Registration goes through the view model first, and only then is the click
                // reported to the delegate.
                viewModel.register(this)
                registerActivityImpl.clickRegisterButton()
            }
            R.id.iv_notice_close -> {
                binding.rlNotice.visibility = View.GONE
                // Closing the notice makes the logo visible if it was hidden.
                if (binding.logoBankBke.visibility != View.VISIBLE) {
                    binding.logoBankBke.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Delivered on the main thread. The event payload is not read, and the page finishes only
     * while ActivityUtils still reports it as active, so a page that is already closing is left
     * alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(event: LoginSuccess?) {
        AdapterCore.getLogHandler().d(TAG, "Try to finish register page when loginSuccess.")
        if (ActivityUtils.isActivityActive(this)) {
            finish()
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        registerActivityImpl.onWindowFocusChanged(this, binding, hasFocus)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Installs the split and refreshes resources before super handles the new configuration,
        // so that work sees the updated resources.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Load the dynamic feature modules this page depends on before creating it
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            // The extra is read once for the null check and again here. The single module is
            // installed before super.onCreate, because the layout inflated during creation may
            // depend on it.
            val dependency = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(Collections.singletonList(dependency), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
    }
}
