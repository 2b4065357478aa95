/*
 * Hosts the login screen. It shows one of four login fragments (quick, PIN, connect or normal) in
 * a single container, chosen from the view model's login type, and sets the bottom links to match
 * the fragment on screen. An implementation fetched through SPIManager is consulted first for the
 * toolbar, bottom UI, clicks, back press and lifecycle hooks. When its initBottomUI or click
 * handler returns true, the local logic is skipped. Fingerprint login is tried automatically once
 * after the first idle, or after a delay on request, unless one of several flags or dialogs blocks
 * it.
 */
package com.dalveren.bke.biz.user.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.util.OpacityTouchListener
import com.dalveren.bke.biz.user.base.data.LoginData
import com.dalveren.bke.biz.user.constant.LoginType
import com.dalveren.bke.biz.user.model.LoginModel
import com.dalveren.bke.biz.user.ui.fragment.LoginBaseFragment
import com.dalveren.bke.biz.user.ui.fragment.LoginNormalFragment
import com.dalveren.bke.biz.user.ui.fragment.LoginPinFragment
import com.dalveren.bke.biz.user.ui.fragment.LoginQuickFragment
import com.dalveren.bke.biz.user.ui.fragment.LoginShopeeConnectFragment
import com.dalveren.bke.biz.user.user_login.BR
import com.dalveren.bke.biz.user.user_login.databinding.BkeActivityLoginBinding
import com.dalveren.bke.biz.user.util.FormatViewClickAreaUtil
import com.dalveren.bke.biz.user.viewmodel.login.LoginViewModel
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.commonui.widget.BkeToolbar
import com.dalveren.bke.lib.commonui.widget.TipsDialog
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager
import com.dalveren.bke.lib.processor.router.api.annotation.Route
import com.dalveren.bke.lib.spi.SPIManager
import com.dalveren.bke.lib.toolkit.AppProxy
import com.dalveren.bke.lib.toolkit.executor.ThreadManager
import com.dalveren.bke.lib.toolkit.util.HandlerUtils
import com.dalveren.bke.lib.toolkit.util.WindowUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import java.lang.ref.WeakReference
import java.util.Collections

@Route(path = "/user/login")
class LoginActivity : PortalActivity<BkeActivityLoginBinding, LoginViewModel<LoginModel>>(),
    LoginBaseFragment.FragmentCallBack, SeabankClickListener {

    companion object {
        private const val TAG = "LoginActivity"
    }

    /**
     * Looked up once, when the activity object is constructed. Most lifecycle and UI methods below
     * call it before, or instead of, their own logic.
     */
    private var loginActivityImpl = SPIManager.get().getService(ILoginActivity::class.java)

    /**
     * Set before the fragment transaction is committed, and commit() runs asynchronously. So this
     * may point to a fragment whose view is not created yet, which is why callers check
     * dataBinding before touching it.
     */
    private var mCurrentFragment: LoginBaseFragment<*, *>? = null

    /**
     * While true, autoFinger does nothing. It is cleared in onStop, so the block lasts at most
     * until the activity next stops.
     */
    private var oneTimeScene = false
    private var tipsDialog: TipsDialog? = null

    /**
     * Keyed by the fragment's simple class name. Weak references let a replaced fragment be
     * collected; a cleared reference yields null from get(), and the create methods then build a
     * new instance.
     */
    private val mFragmentCache = HashMap<String, WeakReference<LoginBaseFragment<*, *>>>()

    /**
     * Default notice scene for initNotice. It is replaced only when the delegate returns a
     * non-empty scene.
     */
    private var scene = "5"

    /**
     * Attempts fingerprint login on the current fragment only when its view exists and nothing
     * else needs the user. Blockers include a permission request, a link flow, the one-time scene,
     * a visible tips or confirm dialog, a pending advised or forced update, and the app running in
     * the background. requestPermission, shopeeLinked and confirmDialog are not declared in this
     * class.
     */
    private fun autoFinger() {
        if (mCurrentFragment == null
            || mCurrentFragment!!.dataBinding == null
            || requestPermission
            || shopeeLinked
            || oneTimeScene
            || tipsDialog?.isShowing == true
            || confirmDialog?.isShowing == true
            || AppProxy.getInstance().getAdviceUpdate()
            || AppProxy.getInstance().forcedUpdate
            || AppProxy.getInstance().isRunInBackground
        ) {
            return
        }
        mCurrentFragment!!.autoFinger()
    }

    fun autoFingerByBackground() {
        AdapterCore.getLogHandler().d(TAG, "Auto finger by background")
        // The checks in autoFinger run when the 500 ms delay ends, not when this is called. A
        // dialog shown or the app sent to the background within that window still blocks the
        // attempt.
        HandlerUtils.sMainBkeHandler.postDelayed({ autoFinger() }, 500L)
    }

    /**
     * Synchronized on the activity instance, so two switches cannot interleave their cache lookups
     * and transactions. Any type other than QUICK, PIN or SHOPEECONNECT, including the normal
     * type, gets the normal fragment.
     */
    @Synchronized
    override fun createFragment(type: LoginType) {
        when (type) {
            LoginType.QUICK -> createQuickFragment()
            LoginType.PIN -> createPinFragment()
            LoginType.SHOPEECONNECT -> createConnectFragment()
            else -> createNormalFragment()
        }
    }

    /**
     * If the connect fragment is already current, its UI is re-initialised in place instead of
     * being replaced. If its view is not created yet, it only logs. Otherwise it reuses the cached
     * instance when still alive, or creates and caches a new one, then replaces the container
     * contents.
     */
    private fun createConnectFragment() {
        if (mCurrentFragment != null && mCurrentFragment is LoginShopeeConnectFragment) {
            if (mCurrentFragment!!.dataBinding != null) {
                (mCurrentFragment as LoginShopeeConnectFragment).initUI()
            } else {
                AdapterCore.getLogHandler().w(TAG, "LoginShopeeConnectFragment data binding is empty")
            }
            return
        }

        var fragment: LoginShopeeConnectFragment? = null
        if (mFragmentCache.containsKey("LoginShopeeConnectFragment")) {
            // The map entry can exist while its referent has been collected. In that case this
            // yields null and the block below creates a fresh fragment.
            fragment = mFragmentCache["LoginShopeeConnectFragment"]!!.get() as LoginShopeeConnectFragment?
        }
        if (fragment == null) {
            fragment = LoginShopeeConnectFragment()
            mFragmentCache["LoginShopeeConnectFragment"] = WeakReference(fragment)
        }
        mCurrentFragment = fragment
        // Put the fragment into the login container and commit
        val transaction = supportFragmentManager.beginTransaction()
        // replace removes whatever fragment is in the container, so only one login fragment is
        // attached at a time.
        transaction.replace(R.id.fragment_login, fragment, null)
        transaction.commit()
    }

    /**
     * Same reuse-or-create steps as createConnectFragment, for the normal fragment.
     */
    private fun createNormalFragment() {
        if (mCurrentFragment != null && mCurrentFragment is LoginNormalFragment) {
            if (mCurrentFragment!!.dataBinding != null) {
                (mCurrentFragment as LoginNormalFragment).initUI()
            } else {
                AdapterCore.getLogHandler().w(TAG, "LoginNormalFragment data binding is empty")
            }
            return
        }

        var fragment: LoginNormalFragment? = null
        if (mFragmentCache.containsKey("LoginNormalFragment")) {
            fragment = mFragmentCache["LoginNormalFragment"]!!.get() as LoginNormalFragment?
        }
        if (fragment == null) {
            fragment = LoginNormalFragment()
            mFragmentCache["LoginNormalFragment"] = WeakReference(fragment)
        }
        mCurrentFragment = fragment
        // Put the fragment into the login container and commit
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_login, fragment, null)
        transaction.commit()
    }

    /**
     * Same reuse-or-create steps as createConnectFragment, for the PIN fragment.
     */
    private fun createPinFragment() {
        if (mCurrentFragment != null && mCurrentFragment is LoginPinFragment) {
            if (mCurrentFragment!!.dataBinding != null) {
                (mCurrentFragment as LoginPinFragment).initUI()
            } else {
                AdapterCore.getLogHandler().w(TAG, "LoginPinFragment data binding is empty")
            }
            return
        }

        var fragment: LoginPinFragment? = null
        if (mFragmentCache.containsKey("LoginPinFragment")) {
            fragment = mFragmentCache["LoginPinFragment"]!!.get() as LoginPinFragment?
        }
        if (fragment == null) {
            fragment = LoginPinFragment()
            mFragmentCache["LoginPinFragment"] = WeakReference(fragment)
        }
        mCurrentFragment = fragment
        // Put the fragment into the login container and commit
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_login, fragment, null)
        transaction.commit()
    }

    /**
     * Same reuse-or-create steps as createConnectFragment, for the quick fragment.
     */
    private fun createQuickFragment() {
        if (mCurrentFragment != null && mCurrentFragment is LoginQuickFragment) {
            if (mCurrentFragment!!.dataBinding != null) {
                (mCurrentFragment as LoginQuickFragment).initUI()
            } else {
                AdapterCore.getLogHandler().w(TAG, "LoginQuickFragment data binding is empty")
            }
            return
        }

        var fragment: LoginQuickFragment? = null
        if (mFragmentCache.containsKey("LoginQuickFragment")) {
            fragment = mFragmentCache["LoginQuickFragment"]!!.get() as LoginQuickFragment?
        }
        if (fragment == null) {
            fragment = LoginQuickFragment()
            mFragmentCache["LoginQuickFragment"] = WeakReference(fragment)
        }
        mCurrentFragment = fragment
        // Put the fragment into the login container and commit
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_login, fragment, null)
        transaction.commit()
    }

    /**
     * Wires the help-center menu item and the back icon, then hands the toolbar to the delegate.
     * The delegate runs last, so it can change or remove what was set here.
     */
    private fun initToolbar(loginType: LoginType) {
        if (mToolbar == null) {
            AdapterCore.getLogHandler().w(TAG, "mToolbar is null")
            return
        }
        mToolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.menu_help_center) {
                seabankActivityImpl.gotoHelpCenterPage(this@LoginActivity, null)
            }
            // Returning true marks every menu item click as handled, not just the help-center one.
            true
        }
        mToolbar.setNavigationIcon(R.mipmap.bke_ic_back)
        // The delegate is given the view model's current login type, so createFragment must
        // already have run for that type (initContentView keeps this order).
        loginActivityImpl.initToolbar(
            this, mToolbar, viewModel as LoginViewModel<LoginModel>, viewModel!!.getLoginType())
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Installs split-module resources into this activity right after the base context is
        // attached, so views inflated later can resolve them. The app resources are then refreshed
        // when AppUtils says they are stale.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
    }

    fun getTipsDialog(): TipsDialog? {
        return tipsDialog
    }

    fun setTipsDialog(tipsDialog: TipsDialog?) {
        this.tipsDialog = tipsDialog
    }

    fun getmCurrentFragment(): LoginBaseFragment<*, *>? {
        return mCurrentFragment
    }

    fun isOneTimeScene(): Boolean {
        return oneTimeScene
    }

    fun setOneTimeScene(oneTimeScene: Boolean) {
        this.oneTimeScene = oneTimeScene
    }

    /**
     * Exposes the toolbar from the base class; interceptBackPress passes it to the delegate.
     */
    val bkeToolbar: BkeToolbar?
        get() = mToolbar

    /**
     * Hide back button
     */
    override fun hideBackButton() {
        AdapterCore.getLogHandler().d(TAG, "hideBackButton")
        if (mToolbar != null) {
            // Clearing the icon removes the navigation (back) button; the toolbar itself stays
            // visible.
            mToolbar.navigationIcon = null
        }
    }

    /**
     * Initialize bottom UI.
     */
    override fun initBottomUI() {
        // A true result means the delegate has already set the bottom views, and none of the
        // branches below run.
        if (loginActivityImpl.initBottomUI(this, mCurrentFragment, binding)) {
            return
        }

        // Branches are checked in order, by the fragment currently shown. For example, with the
        // PIN fragment shown the user sees switch account, the divider and "use password"; with
        // the normal fragment only sign up is shown, drawn by drawBottomText.
        if (mCurrentFragment is LoginNormalFragment) {
            binding.tvSwitchAccount.visibility = View.GONE
            binding.vLoginLine.visibility = View.GONE
            binding.tvUsePin.visibility = View.GONE
            binding.tvUsePassword.visibility = View.GONE
            binding.tvSignUp.visibility = View.VISIBLE
            drawBottomText(binding.tvSignUp)
        } else if (mCurrentFragment is LoginPinFragment) {
            binding.tvSwitchAccount.visibility = View.VISIBLE
            binding.vLoginLine.visibility = View.VISIBLE
            binding.tvUsePin.visibility = View.GONE
            binding.tvUsePassword.visibility = View.VISIBLE
            binding.tvSignUp.visibility = View.GONE
        } else if (mCurrentFragment is LoginShopeeConnectFragment) {
            binding.tvSwitchAccount.visibility = View.VISIBLE
            binding.vLoginLine.visibility = View.GONE
            binding.tvUsePin.visibility = View.GONE
            binding.tvUsePassword.visibility = View.GONE
            binding.tvSignUp.visibility = View.GONE
        } else if (LoginData.getInstance().getUserManager()
                .getUserInfo().getLoginTypes().contains("PIN")
            && viewModel!!.loginImpl?.isOpenPinLogin() == true
        ) {
            binding.tvSwitchAccount.visibility = View.VISIBLE
            binding.vLoginLine.visibility = View.VISIBLE
            binding.tvUsePin.visibility = View.VISIBLE
            binding.tvUsePassword.visibility = View.GONE
            binding.tvSignUp.visibility = View.GONE
        } else {
            binding.tvSwitchAccount.visibility = View.VISIBLE
            binding.vLoginLine.visibility = View.GONE
            binding.tvUsePin.visibility = View.GONE
            binding.tvUsePassword.visibility = View.GONE
            binding.tvSignUp.visibility = View.GONE
        }
        AdapterCore.getLogHandler().d(TAG, "initBottomUI:$mCurrentFragment")
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initContentView(savedInstanceState: Bundle?) {
        super.initContentView(savedInstanceState)
        // Set secure flag
        WindowUtils.getInstance().setSecureFlag(window)
        // Initialize notice
        if (!TextUtils.isEmpty(loginActivityImpl.getNoticeScene())) {
            // The delegate's scene replaces the default "5" only when it is non-empty; an empty or
            // null scene keeps the default.
            scene = loginActivityImpl.getNoticeScene()
        }
        initNotice(scene, binding.rlNotice, binding.tvNoticeDesc, binding.tvNoticeTitle)
        //If notice shows,hide logo.
        if (binding.rlNotice != null
            && binding.rlNotice.visibility == View.VISIBLE
        ) {
            // The notice and the bank logo are not shown together. Closing the notice in
            // onSeabankClick restores the logo.
            binding.logoBankBke.visibility = View.GONE
        }
        // Initialize login data
        viewModel!!.initLoginData()
        // Initialize intent
        viewModel!!.processIntent(intent)
        // Create fragment
        createFragment(viewModel!!.getLoginType())
        // Show Toolbar
        initToolbar(viewModel!!.getLoginType())
        // Handle Shopee link
        userCommonImpl?.handleShopeeLink(this)
        // Touch feedback and click area
        binding.tvSwitchAccount.setOnTouchListener(OpacityTouchListener())
        // Order matters in the steps above: login data is loaded and the intent processed before
        // createFragment reads the login type, and the toolbar is set up after the fragment is
        // chosen.
        binding.tvUsePassword.setOnTouchListener(OpacityTouchListener())
        binding.tvUsePin.setOnTouchListener(OpacityTouchListener())
        binding.tvSignUp.setOnTouchListener(OpacityTouchListener())
        binding.tvForgotPin.setOnTouchListener(OpacityTouchListener())
        // Widens the touch area of the five bottom links after their touch listeners are set.
        FormatViewClickAreaUtil.formatViewClickArea(arrayOf(
            binding.tvSwitchAccount,
            binding.tvUsePassword, binding.tvUsePin, binding.tvSignUp, binding.tvForgotPin
        ))
        // Runs last, so the delegate can override any view state set in this method.
        loginActivityImpl.initUi(this, viewModel, binding)
    }

    override fun interceptBackPress(): Boolean {
        return loginActivityImpl.interceptBackPress(this, bkeToolbar)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The normal view hierarchy handles the event first, and its result is handed to the
        // keyboard manager, which returns the final result.
        val result: Boolean = super.dispatchTouchEvent(ev)
        return KeyboardViewManager.getInstance().dispatchTouchEvent(this, ev, result)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reinstalls split resources before super, so views recreated by the configuration change
        // can resolve module resources.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Install dynamic delivery module
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            val dfMDependencies =
                intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(
                Collections.singletonList(dfMDependencies), null)
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(AppContextHolder.get().resources)
            }
        }
        super.onCreate(savedInstanceState)
        loginActivityImpl.onCreate(this, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.bke_menu_helpcenter, menu)
        return true
    }

    override fun onDestroy() {
        // Release keyboard
        KeyboardViewManager.getInstance().release(this)
        super.onDestroy()
        loginActivityImpl.onDestroy(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                // A missing "login-flow" value defaults to an empty string, which never matches
                // the command below.
                val commend = extras.getString("login-flow", "")
                // Ignore the request to show login while the SDK is logged out
                if ("rn-net-need-show-login" == commend && viewModel!!.isSDKLogout) {
                    return
                }
            }
        }
        viewModel!!.processIntent(intent)
        // Uses the type held by LoginData rather than the view model. If the current fragment
        // already has that type, its UI is only re-initialised.
        createFragment(LoginData.getInstance().getLoginType())
    }

    override fun onResume() {
        super.onResume()
        loginActivityImpl.onResume(this)
    }

    override fun onSeabankClick(v: View) {
        // A true result means the delegate consumed the click, and the ids below are not handled.
        if (loginActivityImpl.onSeabankClick(this, viewModel, binding, v)) {
            return
        }

        when (v.id) {
            R.id.iv_notice_close -> {
                binding.rlNotice.visibility = View.GONE
                if (binding.logoBankBke.visibility != View.VISIBLE) {
                    AdapterCore.getLogHandler().d(TAG, "LoginActivity reopen logo")
                    binding.logoBankBke.visibility = View.VISIBLE
                }
            }
            R.id.tv_use_password -> {
                loginActivityImpl.trackingUsePwd(mCurrentFragment)
                // "Use password" switches to the QUICK type. The view model is updated first so
                // later reads of the login type match the fragment shown.
                viewModel!!.setLoginType(LoginType.QUICK)
                createFragment(LoginType.QUICK)
            }
            R.id.tv_use_pin -> {
                loginActivityImpl.trackingUsePin(mCurrentFragment)
                // Sets the view model to PIN before creating the fragment, as in the password
                // branch.
                viewModel!!.setLoginType(LoginType.PIN)
                createFragment(LoginType.PIN)
            }
            R.id.tv_forgot_pin -> {
                loginActivityImpl.handleForgotPin()
            }
        }

    }

    override fun onStart() {
        super.onStart()
        // Calls onResetPwd on every start, but only once the fragment's view exists. A fragment
        // still pending from an uncommitted transaction is skipped.
        if (mCurrentFragment != null && mCurrentFragment!!.dataBinding != null) {
            mCurrentFragment!!.onResetPwd()
        }
    }

    override fun onStop() {
        super.onStop()
        // Resets both auto-fingerprint blockers whenever the activity leaves the screen.
        shopeeLinked = false
        oneTimeScene = false
    }
    /**
     * Just show switch account.
     */
    fun onlyShowSwithAccount() {
        // Same visibility set as the last branch of initBottomUI: only switch account is shown.
        binding.tvSwitchAccount.visibility = View.VISIBLE
        binding.vLoginLine.visibility = View.GONE
        binding.tvUsePin.visibility = View.GONE
        binding.tvUsePassword.visibility = View.GONE
        binding.tvSignUp.visibility = View.GONE
    }

    override fun processIdleMessage() {
        super.processIdleMessage()
        // Delay auto-fingerprint on the first opening of the login page.
        ThreadManager.runOnUiThreadDelayed({
            if (LoginData.getInstance().getFirstOpenLoginPage()) {
                autoFinger()
                LoginData.getInstance().setFirstOpenLoginPage(false)
            }
        }, 500)
    }

    override fun setTheme() {
        // Applies the app's Material login theme.
        setTheme(R.style.Theme_Bke_Shopee_Material)
    }

    override fun showLoading() {
        // If an EditText has focus, the soft keyboard is hidden and focus is cleared before the
        // base loading view is shown. Without a window token, only the focus is cleared.
        val currentView = currentFocus
        // Hide the keyboard and clear focus of an edit text before showing loading
        if (currentView is EditText) {
            val token = currentView.getWindowToken()
            if (token != null) {
                val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
                inputManager?.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
            }
            currentView.clearFocus()
        }
        super.showLoading()
    }

    override fun getContentViewId(): Int {
        // The layout inflated into the BkeActivityLoginBinding that the base class provides as
        // binding.
        return R.layout.bke_activity_login
    }

    override fun getVariableId(): Int {
        // Binding variable that receives the view model, so the layout's expressions can read it.
        return BR.viewModel
    }
}
