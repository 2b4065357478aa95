/*
 * Runs the home screen. The activity builds a Dagger component and injects into itself, then in
 * onCreateContent creates a set of handler objects, registers them with HomeHandlerManager, builds
 * HomeView and makes it the content view. After that, many host-interface calls from React
 * modules, tab views and handlers are forwarded to one of those handlers or to homeView. Lifecycle
 * callbacks fan out to the registry, the DRE listeners, the native home view and the short video
 * service. Incoming intents, stored redirect URLs, jump extras and login success all lead to the
 * deep link router, onNavigate or the navigator. The lateinit handlers and homeView exist only
 * once onCreateContent has run, and the safe-mode paths in onCreate, onPause, onResume and
 * onDestroy stop before touching them.
 */
package com.dalveren.app.ui.home

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.react.ReactInstanceManager
import com.garena.android.appkit.logging.Logger
import com.garena.android.appkit.tools.ResourceHelper
import com.garena.android.appkit.tools.ScreenUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.dalveren.addon.permissions.PermissionManager
import com.dalveren.addon.permissions.bridge.react.PermissionHost
import com.dalveren.addon.permissions.proto.PermissionRequest
import com.dalveren.alpha.alphastart.aspect.TraceAspect
import com.dalveren.alpha.alphastart.task.LaunchTaskManager
import com.dalveren.app.activity.ActivityModule
import com.dalveren.app.activity.stack.model.PageType
import com.dalveren.app.apm.ApmEvents
import com.dalveren.app.apm.ApmManager
import com.dalveren.app.apm.anr.FocusCheckRunnable
import com.dalveren.app.apm.anr.NoFocusChecker
import com.dalveren.app.apm.anr.NoFocusWindowOptimizer
import com.dalveren.app.apm.launch.HomepageLaunchInfo
import com.dalveren.app.apm.launch.TraceMethodLaunchInfo
import com.dalveren.app.apm.opt.anr.DeferredStartRunnable
import com.dalveren.app.apm.opt.anr.StartActivityAnrOptimizer
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.lifecycle.listeners.GuestTabListener
import com.dalveren.app.application.lifecycle.listeners.LoggedInTabListener
import com.dalveren.app.application.shopeetask.LaunchTaskConfig
import com.dalveren.app.application.shopeetask.TaskErrorHelper
import com.dalveren.app.apprl.routes.hometab.HomeTabRoute
import com.dalveren.app.appuser.UserComponent
import com.dalveren.app.appuser.UserEventBus
import com.dalveren.app.asm.anr.launch.LaunchAnrConfig
import com.dalveren.app.asm.anr.launch.LaunchAnrMonitor
import com.dalveren.app.asm.anr.launch.LaunchAnrOptimizer
import com.dalveren.app.asm.anr.launch.LaunchAnrTracker
import com.dalveren.app.asm.anr.threadpool.AnrTasks
import com.dalveren.app.asm.anr.threadpool.AnrThreadPool
import com.dalveren.app.data.store.UserStore
import com.dalveren.app.dre.DREExceptionReporter
import com.dalveren.app.helper.ActivityResultHelper
import com.dalveren.app.inappupdate.impl.InAppUpdateControllerImpl
import com.dalveren.app.js.JsContextManager
import com.dalveren.app.manager.IntentTrackingManager
import com.dalveren.app.manager.ToastManager
import com.dalveren.app.peformance.DegradationExperimentManager
import com.dalveren.app.react.ReactManager
import com.dalveren.app.react.ReactModuleHost
import com.dalveren.app.react.ReactPageTracker
import com.dalveren.app.react.ReactResumeCheck
import com.dalveren.app.react.modules.base.ReactModule
import com.dalveren.app.react.modules.base.ReactModuleComponent
import com.dalveren.app.safemode.SafeModeManager
import com.dalveren.app.safemode.util.SafeModeTimeoutAlert
import com.dalveren.app.sdk.SdkManager
import com.dalveren.app.stability.DecorViewGuard
import com.dalveren.app.tracking.DdlTracker
import com.dalveren.app.tracking.TrackingHelper
import com.dalveren.app.tracking.autotrack.HomeAutoTrackConfig
import com.dalveren.app.tracking.splogger.helper.SPLoggerHelper
import com.dalveren.app.tracking.trackingv3.TrackerV3
import com.dalveren.app.ui.auth2.guest.redirect.SignUpAddressFlowProxyActivity_
import com.dalveren.app.ui.auth2.landing.LandingRedirectState
import com.dalveren.app.ui.auth2.regional.RegionalConfig
import com.dalveren.app.ui.auth2.signuplogin.loginchain.newhome.AfterNewHomeLoginConfig
import com.dalveren.app.ui.auth2.signuplogin.loginchain.newhome.AfterNewHomeLoginManager
import com.dalveren.app.ui.base.BaseActionActivity
import com.dalveren.app.ui.base.BaseUiHelper
import com.dalveren.app.ui.base.UiDelegate
import com.dalveren.app.ui.dialog.DialogHelper
import com.dalveren.app.ui.dialog.EmptyDialogCallback
import com.dalveren.app.ui.home.animation.HomeAnimationHost
import com.dalveren.app.ui.home.bottom.BottomTabListener
import com.dalveren.app.ui.home.bottom.TabBarAnimationCallback
import com.dalveren.app.ui.home.bottom.TabBarHost
import com.dalveren.app.ui.home.dre.DRETabView
import com.dalveren.app.ui.home.handler.BackPressHandler
import com.dalveren.app.ui.home.handler.DREHomeHandler
import com.dalveren.app.ui.home.handler.DimOverlayHandler
import com.dalveren.app.ui.home.handler.HomeHandlerHost
import com.dalveren.app.ui.home.handler.HomeHandlerManager
import com.dalveren.app.ui.home.handler.InstallReferrerHandler
import com.dalveren.app.ui.home.handler.InstallReferrerListener
import com.dalveren.app.ui.home.handler.IntentHandler
import com.dalveren.app.ui.home.handler.LoginRedirectHandler
import com.dalveren.app.ui.home.handler.OverlayStateHandler
import com.dalveren.app.ui.home.handler.ReactBridgeHandler
import com.dalveren.app.ui.home.handler.TabIconHandler
import com.dalveren.app.ui.home.handler.TabJumpHandler
import com.dalveren.app.ui.home.helper.HomeHelper
import com.dalveren.app.ui.home.native_home.NativeHomeLifecycle
import com.dalveren.app.ui.home.native_home.NativeHomeThemeHelper
import com.dalveren.app.ui.home.native_home.NativeHomeView
import com.dalveren.app.ui.home.native_home.cell.NativeHomeViewManager
import com.dalveren.app.ui.home.native_home.cell.dre.DREPopUpLCPTracker
import com.dalveren.app.ui.home.native_home.cell.virtualview.CutlineCell
import com.dalveren.app.ui.home.native_home.configs.HomePageConfigure
import com.dalveren.app.ui.home.native_home.dynamic.tabmanager.BottomTabHelper
import com.dalveren.app.ui.home.native_home.engine.HomeEngineManager
import com.dalveren.app.ui.home.native_home.engine.delegate.LeegoUbtReporterDelegate
import com.dalveren.app.ui.home.native_home.engine.itemcard.dre.DREDailyDiscovery
import com.dalveren.app.ui.home.native_home.engine.itemcard.dre.DREItemCardConfig
import com.dalveren.app.ui.home.native_home.monitor.HomePageMonitor
import com.dalveren.app.ui.home.native_home.tracker.HomePreloadMonitor
import com.dalveren.app.ui.home.native_home.tracker.TrackingHost
import com.dalveren.app.ui.home.native_home.view.WalletBarView
import com.dalveren.app.ui.home.react.ReactTabView
import com.dalveren.app.ui.home.tabcontroller.TabIdResolver
import com.dalveren.app.ui.home.tabcontroller.TabTypeUtils
import com.dalveren.app.ui.home.tabcontroller.components.dre.DRETabComponent
import com.dalveren.app.ui.home.tabcontroller.components.livevideo.LiveVideoTabConfig
import com.dalveren.app.ui.proxy.ProxyActivity
import com.dalveren.app.ui.proxy.ProxyTracker
import com.dalveren.app.ui.proxy.opt.ProxyOptTracker
import com.dalveren.app.ui.webview.WebPageActivity_
import com.dalveren.app.util.ComponentProvider
import com.dalveren.app.util.DeepLinkRouter
import com.dalveren.app.util.FeatureToggleManager
import com.dalveren.app.util.LifecycleHelper
import com.dalveren.app.util.PendingUrlOpener
import com.dalveren.app.util.ReactComponentProvider
import com.dalveren.app.util.SessionHelper
import com.dalveren.app.util.ShopeeInstallReceiver
import com.dalveren.app.util.ThreadPoolHelper
import com.dalveren.app.util.UrlLauncher
import com.dalveren.app.util.client.ClientHelper
import com.dalveren.app.util.redirect.RedirectHelper
import com.dalveren.app.util.theme.ThemeManager
import com.dalveren.app.web.WebRegister
import com.dalveren.autotracker.interfaces.AutoTrackConfig
import com.dalveren.core.servicerouter.ServiceRouter
import com.dalveren.design.toast.ShopeeToast
import com.dalveren.design.toast.ToastQueue
import com.dalveren.inappupdate.store.InAppUpdateStore
import com.dalveren.leego.dre.base.trace.ITrackHost
import com.dalveren.leego.util.TangramViewMetrics
import com.dalveren.leego.vlayout.VirtualLayoutManager
import com.dalveren.luban.common.utils.page.PageInfo
import com.dalveren.luban.common.utils.page.PageLaunchInfo
import com.dalveren.luban.common.utils.page.PageTrackingProvider
import com.dalveren.materialdialogs.MaterialDialog
import com.dalveren.navigator.JumpIntentParser
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.Navigator
import com.dalveren.navigator.interfaces.NavigationHost
import com.dalveren.navigator.options.JumpOption
import com.dalveren.navigator.options.PushOption
import com.dalveren.navigator.routing.RouteInfo
import com.dalveren.ph.R
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.activity.IReactMultiViewHost
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.PopData
import com.dalveren.react.sdk.bridge.protocol.ShowHideHomeTabBarRequest
import com.dalveren.react.sdk.bridge.protocol.SwitchTabIconRequest
import com.dalveren.sz.serviceinterface.ShortVideoHelper
import com.dalveren.sz.serviceinterface.ShortVideoService
import com.dalveren.sz.serviceinterface.SzInstanceStateHelper
import com.dalveren.threadpool.ThreadType
import dagger.Lazy
import kotlinx.coroutines.launch
import org.androidannotations.api.BackgroundExecutor
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * The activity implements many host interfaces so that React modules, tab views, animation code
 * and handlers can reach it through narrow types. Many of those interface methods read homeView or
 * delegate to a handler created in onCreateContent, so they only work between onCreateContent and
 * onDestroy.
 */
open class HomeActivity : BaseActionActivity(), TrackingHost, IReactHost, IReactMultiViewHost, ReactModuleHost,
    ComponentProvider, ReactComponentProvider, PermissionHost, NavigationHost, HomeAnimationHost, HomeHandlerHost,
    TabBarHost, DREHomeHandler.Host, ITrackHost, com.dalveren.app.biz.home.api.ui.HomeScreen {

    companion object {
        /**
         * Set to the application object in onCreate on every creation. Because it is static, it
         * outlives each activity instance and can be read without one.
         */
        @JvmField
        var homeApplication: Application? = null

        /**
         * Runs the task on the BackgroundExecutor pool. scheduleBackgroundInit uses it as the
         * fallback when the ANR thread pool is off, not ready, or rejects the post.
         */
        @JvmStatic
        fun executeInitOnLaunched(runnable: Runnable) {
            BackgroundExecutor.execute(runnable)
        }
    }

    lateinit var tabIconHandler: TabIconHandler
    lateinit var loginRedirectHandler: LoginRedirectHandler
    /**
     * True only when onCreateContent received a null bundle. onResume runs the one-time pending
     * URL and install referrer work while it is true and then clears it, so that work happens only
     * on the first resume of a fresh launch.
     */
    var isFreshLaunch = false
    /**
     * Read once in onCreateContent and handed to AfterNewHomeLoginManager.process; a null value is
     * passed through as is.
     */
    var loginConfig: AfterNewHomeLoginConfig? = null
    /**
     * Opened through PendingUrlOpener on the first resume of a fresh launch, and only when it is
     * non-empty.
     */
    var pendingUrl: String? = null
    /**
     * Passed to the HomeView_ constructor in onCreateContent, so it must be set before then to
     * affect the view.
     */
    var initialTab: String? = null
    /**
     * When true, onCreateContent runs the application's delayed initialisation before the home
     * view is built.
     */
    var needsAppInit = false
    var targetTab: String? = null
    /**
     * This field and the lateinit services below are not assigned anywhere in this class. Reading
     * any of them before it is set throws UninitializedPropertyAccessException, and the handler
     * constructors in onCreateContent read several of them.
     */
    lateinit var sessionHelper: SessionHelper
    lateinit var navigator: Navigator
    lateinit var userStore: UserStore
    lateinit var deepLinkRouter: DeepLinkRouter
    lateinit var trackingHelper: TrackingHelper
    /**
     * Because this is a dagger Lazy, the React instance manager is only obtained on the first
     * get(). In lazy-init mode, the back and activity-result paths check ReactManager's state
     * before calling get(), so those paths don't call get() before React is initialised.
     */
    lateinit var reactInstanceProvider: Lazy<ReactInstanceManager>
    lateinit var lifecycleHelper: LifecycleHelper
    lateinit var permissionManager: PermissionManager
    lateinit var trackingV3Helper: TrackerV3
    lateinit var baseUiHelper: BaseUiHelper
    /**
     * Looks up feature switches by key. createUiDelegate, onConfigurationChanged and
     * LoginRedirectHandler use it.
     */
    lateinit var preferenceStore: FeatureToggleManager
    var inAppUpdateStore: InAppUpdateStore? = null
    /**
     * Released in onDestroy only when it is non-null.
     */
    var inAppUpdateController: InAppUpdateControllerImpl? = null
    lateinit var homeHelper: HomeHelper
    @JvmField
    var homeView: HomeView? = null

    fun getHomeView(): HomeView? = homeView

    /**
     * Returns the same instance as getHomeView, typed as the home API view that HomeScreen
     * requires.
     */
    override fun getView(): com.dalveren.app.biz.home.api.ui.HomeView? = homeView
    /**
     * Built in onCreateComponent. Both getComponent and getReactComponent return it, so both yield
     * null before that call.
     */
    var homeComponent: HomeComponent? = null
    /**
     * Only created in onCreate when LaunchAnrConfig is enabled; onResume forwards to it under the
     * same check.
     */
    var launchMonitor: LaunchAnrMonitor? = null
    /**
     * Receives the pause, resume and destroy calls on behalf of the handlers added to it in
     * onCreateContent.
     */
    lateinit var handlerRegistry: HomeHandlerManager
    lateinit var backPressHandler: BackPressHandler
    lateinit var installReferrerHandler: InstallReferrerHandler
    lateinit var intentHandler: IntentHandler
    lateinit var reactBridgeHandler: ReactBridgeHandler
    /**
     * Nullable even though onCreateContent always sets it. onStart and onStop skip the DRE
     * listeners while it is null, but onActivityResult dereferences it with !! when a DRE tab is
     * current.
     */
    var dreHomeHandler: DREHomeHandler? = null
    lateinit var tabJumpHandler: TabJumpHandler
    lateinit var dimOverlayHandler: DimOverlayHandler
    lateinit var overlayHandler: OverlayStateHandler
    /**
     * Holds the last screenWidthDp seen in onConfigurationChanged. Because it starts at 0, the
     * first qualifying change with a non-zero width always triggers the relayout.
     */
    var lastScreenWidthDp = 0
    /**
     * Guards reportPerfStatistics so its event is sent at most once per activity instance.
     */
    var hasReportedPerf = false
    /**
     * One-shot guard for the native performance task scheduled in onResume. A new activity
     * instance starts at false and reports again.
     */
    var hasReportedStats = false
    /**
     * Its record, if any, is reported and cleared in onStop.
     */
    var pageMonitor: HomePageMonitor? = HomePageMonitor()
    var autoTrackConfig = HomeAutoTrackConfig()
    /**
     * Supplies the screen name for page tracking: the fixed "Homepage" when the launch config asks
     * for it, otherwise the activity's own screenName. The second PageInfo argument is always
     * false.
     */
    var pageTrackingHelper: PageTrackingProvider = object : PageTrackingProvider {
        override fun getPageInfo(): PageInfo {
            if (LaunchTaskConfig.from(ShopeeApplication.get()).useHomepageScreenName()) {
                return PageInfo("Homepage", false)
            }
            return PageInfo(this@HomeActivity.screenName, false)
        }
    }
    /**
     * Set by onNewIntent and consumed by the next onResume, which replays the jump and intent
     * handling and then clears it.
     */
    var hasNewIntent = false
    /**
     * Read from the launch intent at the start of onCreate. When true, intent tracking at create
     * time is skipped and the no-window-background theme is always used.
     */
    var isDelayedInit = false
    /**
     * True from onNewIntent until onStop. isFromProxy also needs the KEY_FROM_PROXY extra on the
     * current intent.
     */
    var isFromProxyIntent = false
    /**
     * Holds the launch intent when the user was not yet onboarded at create time.
     * handlePendingJump prefers it over the current intent, and onLoginSuccess replays it and then
     * clears it.
     */
    var pendingIntent: Intent? = null
    /**
     * Initialised with homeView in onCreateContent and cleared in onDestroy.
     */
    var nativeHomeViewManager = NativeHomeViewManager()
    /**
     * Holds a strong reference because BottomTabHelper keeps the listener only through a
     * WeakReference; without this field the listener could be garbage collected while the activity
     * is still alive.
     */
    private var bottomTabListener: BottomTabListener? = null
    /** The after-login flow, on the user's LOGIN_SUCCESS while home is up. */
    private val loginSuccessSubscriber = UserEventBus.Subscriber {
        // Replays the held intent and any pending jump first, then lets the login redirect handler
        // continue. The subscriber is unregistered in onDestroy.
        onLoginSuccess(Activity.RESULT_OK)
        loginRedirectHandler.onLoginSuccess()
    }

    @Keep
    private fun reportPerfStatistics() {
        try {
            if (hasReportedPerf) {
                SPLoggerHelper.log("quinn", "reportPerfStatistics duplicated")
                return
            }
            hasReportedPerf = true
            SPLoggerHelper.log("quinn", "reportPerfStatistics")
            ApmManager.get().customReporter().newEvent(9105)
                .addString(ShopeeApplication.get().userComponent.loggedInUser().userId.toString())
                .addString("")
                .addNumber(0.0)
                .addNumber(-1.0)
                .addNumber(0.0)
                .addNumber(0.0)
                .addNumber(0.0)
                .report()
        } catch (e: Exception) {
        }
    }

    /**
     * Posts both tasks to the view's message queue so they run later on the main thread, in this
     * order. Nothing is posted while there is no home view.
     */
    override fun postResumeTasks() {
        val view = reactBridgeHandler.activity.homeView
        if (view != null) {
            view.post(reactBridgeHandler.resumeTask)
            view.post(reactBridgeHandler.resumeTrackTask)
        }
    }

    /**
     * Builds the home Dagger component from the application's user component and an ActivityModule
     * wrapping this activity, then injects into this activity. The trace sections nest: the
     * content section opens and closes inside the method section, and both close on the single
     * exit path.
     */
    override fun onCreateComponent(component: UserComponent) {
        TraceAspect.beginSection(
            "com/dalveren/app/ui/home/HomeActivity.onCreateComponent",
            "com/dalveren/app/ui/home/HomeActivity#onCreateComponent"
        )
        HomepageLaunchInfo.getInstance()
        TraceAspect.beginSection(
            "Home_Activity_Create_Content",
            "com/dalveren/app/apm/launch/HomepageLaunchInfo#onHomeActivityCreateComponentStart"
        )
        homeComponent = DaggerHomeComponent.builder()
            .userComponent(ShopeeApplication.get().userComponent)
            .activityModule(ActivityModule(this))
            .build()
        // Non-null here because the component was assigned in the statement just before.
        homeComponent!!.inject(this)
        HomepageLaunchInfo.getInstance()
        TraceAspect.endSection(
            "Home_Activity_Create_Content",
            "com/dalveren/app/apm/launch/HomepageLaunchInfo#onHomeActivityCreateComponentEnd"
        )
        TraceAspect.endSection(
            "com/dalveren/app/ui/home/HomeActivity.onCreateComponent",
            "com/dalveren/app/ui/home/HomeActivity#onCreateComponent"
        )
    }

    /**
     * When there is no view or no request, the callback is still completed, so a caller waiting on
     * the animation does not wait forever.
     */
    override fun setTabBarVisibility(request: ShowHideHomeTabBarRequest?, callback: TabBarAnimationCallback?) {
        val view = homeView
        if (view != null && request != null) {
            view.setTabBarVisible(request.shouldShow, request.animationDurationInMilliSec, callback)
        } else callback?.onComplete()
    }

    override fun postPauseTasks() {
        val view = reactBridgeHandler.activity.homeView
        if (view != null) {
            view.post(reactBridgeHandler.pauseTask)
            view.post(reactBridgeHandler.pauseTrackTask)
        }
    }

    /**
     * The icon switch is skipped only when all three hold: native home is enabled, the request
     * targets "home", and the native cutline cell exists. For example, a request for tab "me"
     * always goes to tabIconHandler.
     */
    override fun onSwitchTabIcon(request: SwitchTabIconRequest) {
        if (!HomePageConfigure.isNativeHomeEnabled()
            || "home" != request.tab
            || !CutlineCell.isNativeExist()) {
            tabIconHandler.switchTabIcon(request)
            Logger.debug("NativeHomeViewswitch tab")
        }
    }

    /**
     * The dimmed state is recorded first, even when the view is missing. Hiding only sets both
     * overlays to GONE and keeps them attached for reuse. Showing needs an action bar, a bottom
     * bar, and native or React home selected. Each overlay is inflated once, made clickable and
     * focusable in touch mode so it takes the touches, and added to the content FrameLayout; later
     * calls only change its colour and visibility.
     */
    override fun setDimOverlay(show: Boolean, color: Int) {
        overlayHandler.setDimmed(show)
        val handler = dimOverlayHandler
        if (!show) {
            handler.topOverlay?.visibility = View.GONE
            handler.bottomOverlay?.visibility = View.GONE
            return
        }
        val activity = handler.activity
        val view = activity.homeView ?: return
        val actionBar: View? = activity.actionBarController.actionBar
        // The overlay is sized from whichever bottom bar is in use: the new one when
        // useNewBottomBar is set, otherwise the old one.
        val bottomBar: View? = if (view.useNewBottomBar) view.newBottomBar else view.bottomBar
        if (actionBar != null && (view.isNativeHomeSelected() || view.isReactHomeSelected()) && bottomBar != null) {
            val group: ViewGroup? = handler.activity.findViewById<FrameLayout>(android.R.id.content)
            if (group != null) {
                if (handler.topOverlay == null) {
                    val top = View.inflate(handler.activity, R.layout.dim_overlay_layout, null)
                    handler.topOverlay = top
                    top.isFocusableInTouchMode = true
                    top.isClickable = true
                    // The height is fixed at first inflation: 0 when native home is selected,
                    // otherwise the action bar's measured height. Later calls do not resize it.
                    val height = if (view.isNativeHomeSelected()) 0 else actionBar.measuredHeight
                    group.addView(top, FrameLayout.LayoutParams(actionBar.measuredWidth, height))
                }
                if (handler.bottomOverlay == null) {
                    val bottom = View.inflate(handler.activity, R.layout.dim_overlay_layout, null)
                    handler.bottomOverlay = bottom
                    bottom.isFocusableInTouchMode = true
                    bottom.isClickable = true
                    val params = FrameLayout.LayoutParams(bottomBar.measuredWidth, bottomBar.measuredHeight)
                    // Anchored to the bottom edge of the content frame so it sits over the bottom
                    // bar, at that bar's measured width and height.
                    params.gravity = Gravity.BOTTOM
                    group.addView(bottom, params)
                }
                handler.topOverlay!!.setBackgroundColor(color)
                handler.topOverlay!!.visibility = View.VISIBLE
                handler.bottomOverlay!!.setBackgroundColor(color)
                handler.bottomOverlay!!.visibility = View.VISIBLE
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Recorded before super so the ANR tracker sees the earliest point of the activity's life.
        LaunchAnrTracker.onAttach()
        super.attachBaseContext(newBase)
    }

    /**
     * A feature switch picks the optimised UI delegate; otherwise the default one is used.
     */
    override fun createUiDelegate(): UiDelegate {
        return if (preferenceStore.isEnabled("643837418f5d07d9f1007ee2a1aecbd492ac903d935fe524fef18527ec480162"))
            BaseActionActivity.OptimizedUiDelegate(this) else BaseActionActivity.DefaultUiDelegate(this)
    }

    /**
     * Tap tracking never decides whether the event is consumed. Every path, including the early
     * exits and caught exceptions, goes on to ProxyOptTracker and super.dispatchTouchEvent.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Tracks taps on the daily discover feed of the native home page.
        run touchTracking@{
            // The labelled run block lets each early return skip only the tracking. Tracking also
            // needs native home selected and a positive sample rate; a rate of 0 or below turns it
            // off.
            if (DREDailyDiscovery.isEnabled() && homeView!!.isNativeHomeSelected()) {
                if (DREDailyDiscovery.isEnabled() && !(DREItemCardConfig.sampleRate <= 0.0)) {
                    try {
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            // The daily discover position is resolved lazily on a press and cached
                            // by setting isReady. The press is ignored until all of these exist:
                            // the recycler view, the engine, a non-empty daily_discovery_2 card,
                            // and a non-negative daily_discover position. Resolution is retried on
                            // the next press.
                            if (!DREDailyDiscovery.isReady) {
                                val holder = HomeEngineManager.engineHolder
                                if (holder.recyclerView == null) {
                                    return@touchTracking
                                }
                                val engine = holder.engine ?: return@touchTracking
                                val card = engine.getCardById("daily_discovery_2")
                                if (card == null || card.cells == null || card.cells.isEmpty()) {
                                    return@touchTracking
                                }
                                DREDailyDiscovery.dailyDiscoverPosition = HomeEngineManager.getCardPosition("daily_discover")
                                if (DREDailyDiscovery.dailyDiscoverPosition < 0) {
                                    return@touchTracking
                                }
                                DREDailyDiscovery.isReady = true
                            }
                            val layoutManager = HomeEngineManager.engineHolder.recyclerView?.layoutManager
                            val manager = layoutManager as? VirtualLayoutManager
                            // Re-evaluated on every press. If the last visible item index is below
                            // the feed's position, the user has not scrolled down to the feed yet.
                            // For example, with the feed at 12 and item 8 last visible, the flag
                            // is true and the gesture is not tracked. A missing layout manager
                            // counts as position 0.
                            DREDailyDiscovery.isAboveDailyDiscover =
                                (manager?.findLastVisibleItemPosition() ?: 0) < DREDailyDiscovery.dailyDiscoverPosition
                        }
                        // Only touches in the vertical band from topOffset to screenHeight minus
                        // topOffset are tracked. With topOffset 200 and screenHeight 2000, rawY
                        // 150 and 1850 are ignored and 1000 is tracked.
                        if (DREDailyDiscovery.isReady
                            && !DREDailyDiscovery.isAboveDailyDiscover
                            && !(event.rawY < DREDailyDiscovery.topOffset())) {
                            if (!(event.rawY > DREDailyDiscovery.screenHeight - DREDailyDiscovery.topOffset())) {
                                when (event.action) {
                                    MotionEvent.ACTION_DOWN -> {
                                        // A new press resets the per-gesture flags and restarts
                                        // the 500 ms long-press timer. Any earlier pending run is
                                        // removed first, so only one is queued.
                                        DREDailyDiscovery.isCancelled = false
                                        DREDailyDiscovery.isReported = false
                                        val handler = DREDailyDiscovery.handler
                                        val longPress = DREDailyDiscovery.longPressRunnable
                                        handler.removeCallbacks(longPress)
                                        handler.postDelayed(longPress, 500L)
                                        DREDailyDiscovery.lastX = event.x.toInt()
                                        DREDailyDiscovery.lastY = event.y.toInt()
                                    }
                                    MotionEvent.ACTION_UP -> {
                                        val recyclerView = HomeEngineManager.engineHolder.recyclerView
                                        // A scroll state other than RecyclerView's idle value 0,
                                        // or no recycler at all, means the lift ended a scroll or
                                        // fling. In that case the long press is cancelled and the
                                        // tap is counted, but nothing is reported.
                                        if (!(recyclerView != null && recyclerView.scrollState == 0)) {
                                            DREDailyDiscovery.handler.removeCallbacks(DREDailyDiscovery.longPressRunnable)
                                            DREDailyDiscovery.isCancelled = true
                                            DREDailyDiscovery.clickCount++
                                        } else {
                                            // A click event is reported only when the gesture was
                                            // neither cancelled nor marked reported; this method
                                            // only ever clears that flag. The event carries the
                                            // sample rate, the running report count and the number
                                            // of taps counted since the last report.
                                            if (!DREDailyDiscovery.isCancelled && !DREDailyDiscovery.isReported) {
                                                ApmManager.get().customReporter().newEvent(9217)
                                                    ?.addNumber(0.0)
                                                    ?.addNumber(1.0)
                                                    ?.addNumber(DREItemCardConfig.sampleRate)
                                                    ?.addNumber(DREDailyDiscovery.reportCount.get())
                                                    ?.addNumber(DREDailyDiscovery.clickCount)
                                                    ?.addString("click")
                                                    ?.report()
                                                DREDailyDiscovery.reportCount.getAndIncrement()
                                                DREDailyDiscovery.clickCount = 0
                                            }
                                            // After a report the counter restarts at 1, so the
                                            // next report shows how many taps came in between.
                                            // Marking the gesture cancelled stops anything further
                                            // being reported until the next press resets it.
                                            DREDailyDiscovery.clickCount++
                                            DREDailyDiscovery.isCancelled = true
                                        }
                                    }
                                    MotionEvent.ACTION_MOVE -> {
                                        val x = event.x.toInt()
                                        val y = event.y.toInt()
                                        // Movement beyond touch slop from the previous point
                                        // cancels the pending long press. For example, a move from
                                        // (100, 200) to (103, 204) is 5 px and keeps the long
                                        // press if the slop is 8. The last point is updated on
                                        // every move, so distance is measured step by step, not
                                        // from the press.
                                        if (Math.sqrt(
                                                Math.pow((x - DREDailyDiscovery.lastX).toDouble(), 2.0)
                                                        + Math.pow((y - DREDailyDiscovery.lastY).toDouble(), 2.0)
                                            ) > DREDailyDiscovery.touchSlop()) {
                                            DREDailyDiscovery.handler.removeCallbacks(DREDailyDiscovery.longPressRunnable)
                                        }
                                        DREDailyDiscovery.lastX = x
                                        DREDailyDiscovery.lastY = y
                                    }
                                    MotionEvent.ACTION_CANCEL -> DREDailyDiscovery.isCancelled = true
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Failures, for instance from the engine lookups, go to the DRE exception
                        // reporter.
                        DREExceptionReporter.onException(e)
                    }
                }
            }
        }
        // Every touch is counted for the proxy optimisation tracker, whether or not tap tracking
        // ran.
        ProxyOptTracker.onEvent(ProxyOptTracker.Event.TOUCH)
        return super.dispatchTouchEvent(event)
    }

    /**
     * Sets up the home screen in a fixed order: theme, handlers, home view, window focus tuning,
     * then one-shot routing of the launch intent, stored redirects, pending jumps, the after-login
     * flow, the landing redirect and guest sign-up. The handlers must exist before the view
     * because HomeView_ receives three of them in its constructor.
     */
    override fun onCreateContent(bundle: Bundle?) {
        TraceAspect.beginSection(
            "com/dalveren/app/ui/home/HomeActivity.onCreateContent",
            "com/dalveren/app/ui/home/HomeActivity#onCreateContent"
        )
        // Applied before any view is built, so the home view is created under this theme.
        ThemeManager.getInstance().apply(this)

        // Handlers are created and registered one after another here. Several constructors take
        // injected services, so injection must already have happened.
        handlerRegistry = HomeHandlerManager()
        backPressHandler = BackPressHandler(this)
        handlerRegistry.add(backPressHandler)
        installReferrerHandler = InstallReferrerHandler(this, userStore, sessionHelper, homeHelper)
        handlerRegistry.add(installReferrerHandler)
        intentHandler = IntentHandler(this, deepLinkRouter, trackingHelper, trackingV3Helper)
        handlerRegistry.add(intentHandler)
        reactBridgeHandler = ReactBridgeHandler(this, reactInstanceProvider, baseUiHelper)
        handlerRegistry.add(reactBridgeHandler)
        val dreHandler = DREHomeHandler(this)
        dreHomeHandler = dreHandler
        handlerRegistry.add(dreHandler)
        tabJumpHandler = TabJumpHandler(this, lifecycleHelper)
        handlerRegistry.add(tabJumpHandler)
        dimOverlayHandler = DimOverlayHandler(this)
        handlerRegistry.add(dimOverlayHandler)
        overlayHandler = OverlayStateHandler(this)
        handlerRegistry.add(overlayHandler)
        tabIconHandler = TabIconHandler(this)
        handlerRegistry.add(tabIconHandler)
        loginRedirectHandler = LoginRedirectHandler(this, trackingV3Helper, preferenceStore)
        handlerRegistry.add(loginRedirectHandler)

        // Runs the application's delayed initialisation before the view is built; the cast
        // requires the application object to be of that class.
        if (needsAppInit) {
            (application as ShopeeApplication).initDelayed()
        }
        // The launch is always logged, but intent tracking runs here only for a normal launch; a
        // delayed-init launch skips it.
        ProxyTracker.trackLaunch("create", !isDelayedInit)
        if (!isDelayedInit) {
            IntentTrackingManager.handle(intent, this, null)
        }
        val launchInfo = TraceMethodLaunchInfo.getInstance()
        // The view-build trace section is opened only while the React load has not been traced
        // yet.
        if (!launchInfo.hasTracedRnLoad) {
            TraceAspect.beginSection(
                "Home_View_Build",
                "com/dalveren/app/apm/launch/TraceMethodLaunchInfo#selfNativeHomePageRnLoadStart"
            )
        }
        // The view is built in code rather than inflated. The framework only calls onFinishInflate
        // after inflation, so it is invoked by hand before homeView is published and set as
        // content.
        val view = HomeView_(
            this,
            initialTab,
            loginRedirectHandler,
            overlayHandler,
            tabIconHandler,
            reactInstanceProvider
        )
        view.onFinishInflate()
        homeView = view
        setContent(view)

        // The no-focus window tweak applies when its launch config switch is on and one of these
        // holds: the launch is a deep link cold start, the intent carries
        // anr_opt_deeplink_set_home_gone, or NoFocusChecker asks for it. The current flags are
        // captured before no-focus is applied and passed to restoreWindowFlags after the focus
        // restorer is attached. The optimised flag is reset first, and any failure is reported
        // instead of thrown.
        val createApplied = NoFocusCreateAppliedAction(this)
        val createSkipped = NoFocusCreateSkippedAction(this)
        val createCallback = NoFocusCreateCallback(this)
        runCatching {
            NoFocusWindowOptimizer.isWindowOptimized = false
            val enabled = LaunchTaskConfig.from(ShopeeApplication.get())
                .getBoolean("anr_opt_home_no_focus_create", false)
            val fromDeeplink = intent.getBooleanExtra("anr_opt_deeplink_set_home_gone", false)
            if (enabled && (LaunchAnrTracker.isDeeplinkColdLaunch() || fromDeeplink
                        || NoFocusChecker.shouldApplyOnCreate(this))) {
                val windowFlags = NoFocusWindowOptimizer.getWindowFlags(this)
                NoFocusWindowOptimizer.applyNoFocus(this, createCallback)
                NoFocusWindowOptimizer.attachFocusRestorer(this)
                NoFocusWindowOptimizer.restoreWindowFlags(this, windowFlags)
                createApplied.invoke()
            } else {
                createSkipped.invoke()
            }
        }.exceptionOrNull()?.let { ApmManager.exceptionReporter().report(it) }
        // Needs homeView, so it runs after the view is set.
        nativeHomeViewManager.init(this, homeView)

        // A null bundle means a new launch rather than a restore of saved state.
        isFreshLaunch = bundle == null
        if (isFreshLaunch) {
            // Background init is scheduled here only on fresh launches; onNewIntent schedules it
            // again for each new intent.
            scheduleBackgroundInit()
            if (userStore.isOnboarded()) {
                intentHandler.handleIntent(intent, isTrackingNotReported)
            }
        }
        // Stored URLs are consumed only for onboarded users. A redirect URL wins over a web URL,
        // and each is cleared before use, so it is acted on at most once even if navigation
        // throws. When ToBChecker.isToBAccount() is true, the logout dialog is shown instead of
        // navigating.
        if (userStore.isOnboarded()) {
            val redirectUrl = userStore.pendingRedirectUrl()
            if (!TextUtils.isEmpty(redirectUrl)) {
                userStore.setPendingRedirectUrl("")
                userStore.setPendingWebUrl("")
                if (ClientHelper.ToBChecker.isToBAccount()) {
                    showLogoutDialog()
                } else {
                    deepLinkRouter.navigate(homeView, redirectUrl, null)
                }
            } else {
                val webUrl = userStore.pendingWebUrl()
                if (!TextUtils.isEmpty(webUrl)) {
                    userStore.setPendingWebUrl("")
                    if (ClientHelper.ToBChecker.isToBAccount()) {
                        showLogoutDialog()
                    } else {
                        val currentIntent = intent
                        // If the intent carries an NFC Tag and NFC redirects are enabled, the URL
                        // goes through the NFC router. Otherwise the web page opens without
                        // animation, with the tag extra attached; that extra is null when no tag
                        // is present.
                        val nfcExtra: Parcelable? = currentIntent?.getParcelableExtra("android.nfc.extra.TAG")
                        val nfcTag = nfcExtra as? Tag
                        if (nfcTag != null && RedirectHelper.isNfcRedirectEnabled()) {
                            ShopeeApplication.get().appComponent.nfcRouter().route(intentHandler.activity, webUrl)
                        } else {
                            val builder = WebPageActivity_.intent(intentHandler.activity.getContext()).url(webUrl)
                            builder.intent.putExtra("android.nfc.extra.TAG", nfcTag)
                            builder.intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                            builder.start()
                        }
                    }
                }
            }
            // Runs for onboarded users on every creation, fresh or restored.
            handlePendingJump()
        } else {
            // A user not yet onboarded keeps the launch intent so onLoginSuccess can replay it
            // later.
            pendingIntent = intent
        }

        // The config is read into a local before the coroutine starts, so processing uses the
        // value present at this point.
        val config = loginConfig
        AfterNewHomeLoginManager.scope.launch {
            AfterNewHomeLoginManager.process(config)
        }

        // The landing redirect fires only when both flags are set. All three fields are reset
        // afterwards either way, so each setting fires at most once.
        if (LandingRedirectState.pendingRedirect && LandingRedirectState.shouldRedirect) {
            UrlLauncher.launch(this, LandingRedirectState.redirectUrl)
        }
        LandingRedirectState.pendingRedirect = false
        LandingRedirectState.shouldRedirect = false
        LandingRedirectState.redirectUrl = ""

        // Marks that home was reached. A pending guest sign-up then opens either the address flow
        // (type 1), when an address is needed and the region allows it, or the sign-up screen.
        // pending is cleared so it does not reopen on a later creation.
        val guestState = GuestSignUpHandler.state
        if (guestState != null) {
            guestState.homeReached = true
        }
        if (guestState != null) {
            if (guestState.pending) {
                if (guestState.needAddress) {
                    if (!RegionalConfig.isAddressFlowDisabled) {
                        SignUpAddressFlowProxyActivity_.intent(this).flowType(1).start()
                    } else {
                        GuestSignUpHandler.openSignUp(this, 0)
                    }
                } else {
                    GuestSignUpHandler.openSignUp(this, 0)
                }
            }
            GuestSignUpHandler.state?.pending = false
        }
        TraceAspect.endSection(
            "com/dalveren/app/ui/home/HomeActivity.onCreateContent",
            "com/dalveren/app/ui/home/HomeActivity#onCreateContent"
        )
    }

    /**
     * Runs two independent steps. First, if the jump options carry "__jmp__", its route name is
     * resolved to a tab, which is selected and jumped to. A URL containing the daily discover path
     * always maps to the home tab route, and route "POSTS" also selects sub-tab 1 on the me tab.
     * Second, the path itself is pushed with the option's animation, unless it is the home tab
     * route. Navigation is marked done in every case.
     */
    override fun onNavigate(path: NavigationPath, params: JsonObject?, option: JumpOption) {
        val presenter = homeView!!.presenter
        val jumpData: JsonObject? = JsonParser.parseString(option.gsonParams.toString()).asJsonObject
        if (jumpData != null && jumpData.has("__jmp__")) {
            val jumpUrl = jumpData.get("__jmp__").asString
            val routeName = RouteInfo(jumpUrl).name
            var tabId = TabIdResolver.resolve(routeName)
            if (jumpUrl.contains(HomeTabRoute.dailyDiscoverPath())) {
                tabId = HomeTabRoute.routeName()
            }
            (presenter.view as HomeView).setSelectTab(tabId)
            if (routeName == "POSTS") {
                (presenter.view as HomeView).setMeSubTabIndex(1)
            }
            (presenter.view as HomeView).jumpToTab(tabId, jumpData)
        }
        val route = RouteInfo(path.url)
        if (HomeTabRoute.routeName() != route.name) {
            navigator.push(this, path, params, PushOption.fromAnimType(option.animType))
        }
        LaunchTaskManager.setNavigated(true)
    }

    override fun getReactModule(tag: String): ReactModule? {
        return reactBridgeHandler.modules[tag]
    }

    override fun getHelper(key: String): ReactBaseModuleHelper? {
        return reactBridgeHandler.helpers[key]
    }

    override fun getReactTag(): Int {
        val view = reactBridgeHandler.activity.homeView
        return view?.reactTag ?: 0
    }

    override fun getReactTags(): List<Int>? {
        val view = reactBridgeHandler.activity.homeView
        return view?.reactTags
    }

    /**
     * The jump flag is cleared on the intent before anything else, so a jump runs at most once per
     * intent, even when the account check or a missing JumpOption stops it. The method reads
     * pendingIntent when one is held, otherwise the current intent.
     */
    fun handlePendingJump() {
        val parser = JumpIntentParser(pendingIntent ?: intent)
        val hasJump = parser.intent.getBooleanExtra("JUMP_FLAG_INTENT_KEY", false)
        if (hasJump) {
            parser.intent.putExtra("JUMP_FLAG_INTENT_KEY", false)
            if (ClientHelper.ToBChecker.isToBAccount()) {
                showLogoutDialog()
                return
            }
            val path = parser.getNavigationPath()
            val params = parser.getParams()
            val option = parser.intent.getParcelableExtra<JumpOption>("JUMP_OPTION_INTENT_KEY")
            onNavigate(path, params, option ?: return)
        }
    }

    /**
     * Decides what back does once native home and React have passed it on. Video and live tabs
     * first ask ShortVideoService. Otherwise, unless back is disabled, the
     * Bottom_bar_exit_improvement variant "on" applies three rules: a hidden tab bar is shown over
     * 250 ms, a visible bar on another tab switches to home, and only home with a visible bar
     * exits. Without that variant, back always goes to handleExit. Only a disabled back reaches
     * super.onBackPressed, and with no home view nothing happens.
     */
    override fun invokeDefaultOnBackPressed() {
        var handled: Boolean
        val view = backPressHandler.activity.homeView
        if (view != null) {
            val isHomeTab = "home" == view.selectedTabId
            val tabBarShown = view.isTabBarShown()
            val exitImprovement = ShopeeApplication.get().userComponent.abTestHelper()
                .getVariant("Bottom_bar_exit_improvement") == "on"
            // A missing ShortVideoService counts as back not handled.
            val videoHandled = if (view.isVideoTab(view.currentIndex)
                || LiveVideoTabConfig.isEnabled() && TabTypeUtils.isLiveTab(view.selectedTabId)) {
                val service = ServiceRouter.get(ShortVideoService::class.java)
                service?.handleBack() ?: false
            } else {
                false
            }
            handled = false
            if (!videoHandled) {
                if (!backPressHandler.isBackDisabled) {
                    if (exitImprovement) {
                        if (tabBarShown) {
                            if (isHomeTab) {
                                backPressHandler.handleExit(view)
                            } else {
                                view.bottomTabBar.selectTab("home")
                            }
                        } else {
                            view.showTabBar(true, 250L)
                        }
                    } else {
                        backPressHandler.handleExit(view)
                    }
                    handled = true
                }
            } else {
                handled = true
            }
        } else {
            handled = true
        }
        if (!handled) {
            super.onBackPressed()
        }
    }

    /**
     * Stored in the bridge handler's map, where getReactModule finds it under the same tag; a null
     * module is stored as a null entry.
     */
    override fun registerReactModule(tag: String, module: ReactModule?) {
        reactBridgeHandler.modules[tag] = module
    }

    /**
     * True when there is no intent, or when the intent lacks a true
     * has_reported_tracking_in_proxy_activity extra. intentHandler receives it with each handled
     * intent.
     */
    val isTrackingNotReported: Boolean
        get() {
            val notReported = intent == null ||
                    !intent.getBooleanExtra("has_reported_tracking_in_proxy_activity", false)
            Objects.toString(intent.extras)
            return notReported
        }

    /**
     * Creates a new HomeLaunchRunnable on each call; it is called from a fresh onCreateContent and
     * from every onNewIntent. The ANR thread pool's handler is preferred when it is enabled and
     * ready. If the pool is off, not ready, or posting throws, the task runs on BackgroundExecutor
     * instead.
     */
    fun scheduleBackgroundInit() {
        val task = HomeLaunchRunnable(this)
        if (AnrThreadPool.isEnabled() && AnrThreadPool.isHandlerReady()) {
            try {
                AnrThreadPool.handler.post(AnrTasks.WrappedRunnable(task))
            } catch (e: Throwable) {
                e.message
                executeInitOnLaunched(task)
            }
        } else {
            executeInitOnLaunched(task)
        }
    }

    /**
     * The payload is parsed twice: data parses as PopData, and its data string parses again as a
     * JSON object. Only page CART_PANEL_PAGE is handled. Status 0 shows the add-to-cart success
     * toast; any other status shows the non-empty errorMessage or a generic error string. A null
     * payload, malformed JSON or a missing field is swallowed, with no toast.
     */
    fun handlePopData(instanceId: Int, data: String?) {
        try {
            val gson = WebRegister.gson
            val json = gson.fromJson(gson.fromJson(data, PopData::class.java).data, JsonObject::class.java)
            if ("CART_PANEL_PAGE" == json.get("page").asString) {
                if (json.get("status").asInt == 0) {
                    ToastManager.showSuccess(R.string.sp_add_cart_success)
                } else {
                    val errorData = json.get("data").asJsonObject
                    if (errorData.has("errorMessage") && !TextUtils.isEmpty(errorData.get("errorMessage").asString)) {
                        ToastManager.show(errorData.get("errorMessage").asString)
                    } else {
                        ToastManager.show(ResourceHelper.getString(R.string.sp_unknown_error))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * For tag -99281 the result is true whenever native or React home is selected. Any other tag
     * must equal the view's reactTag, with one exception: a matching tag gives false when native
     * home is selected and the home cell is a NativeHomeView or NativeHomeContainerView. No home
     * view gives false. Example: with view reactTag 42 and React home selected, tag 42 gives true
     * and tag 7 gives false.
     */
    override fun isHomeTag(reactTag: Int): Boolean {
        var result = false
        val view = dimOverlayHandler.activity.homeView
        if (view != null) {
            var matches = true
            if (reactTag == -99281) {
                if (!view.isNativeHomeSelected() && !view.isReactHomeSelected()) {
                    matches = false
                }
            } else {
                if (view.reactTag == reactTag && view.isNativeHomeSelected()) {
                    val cell = view.tabView.getCellById("home")
                    val isNativeHome = cell != null && (cell is NativeHomeView || cell is NativeHomeContainerView)
                    if (isNativeHome) {
                        return false
                    }
                }
                if (view.reactTag != reactTag) {
                    matches = false
                }
            }
            result = matches
        }
        return result
    }

    /**
     * Passes the result to each interested party in turn: the React instance, the short video
     * service on a video tab, ShortVideoHelper on a live tab, the DRE listeners when the current
     * cell is a DRE tab, the wrapped notification tab, and finally ActivityResultHelper. In
     * lazy-init mode React is skipped until it is initialised; otherwise get() is called directly.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ReactManager.getInstance().isLazyInit()) {
            if (ReactManager.getInstance().isInitialized) {
                reactBridgeHandler.reactInstanceProvider.get()
                    .onActivityResult(reactBridgeHandler.activity, requestCode, resultCode, data)
            }
        } else if (reactBridgeHandler.reactInstanceProvider.get() != null) {
            reactBridgeHandler.reactInstanceProvider.get()
                .onActivityResult(reactBridgeHandler.activity, requestCode, resultCode, data)
        }
        val videoView = homeView!!
        if (videoView.isVideoTab(videoView.currentIndex)) {
            val service = ServiceRouter.get(ShortVideoService::class.java)
            service?.onActivityResult(requestCode, resultCode, data)
        }
        val liveView = homeView!!
        if (liveView.isLiveStreamTab(liveView.currentIndex)) {
            ShortVideoHelper.onActivityResult(homeView!!.activity, requestCode, resultCode, data)
        }
        val tabView = homeView!!
        val currentIndex = tabView.currentIndex
        if (tabView.tabView.getTabCell(currentIndex) is DRETabComponent) {
            val dreHandler = dreHomeHandler!!
            try {
                for (listener in dreHandler.listeners) {
                    listener.onActivityResult(dreHandler.activity, requestCode, resultCode, data)
                }
            } catch (e: Throwable) {
                TaskErrorHelper.report("DREHomeHandler#onActivityResult", e, DREExceptionReporter)
            }
        }
        try {
            if (homeView!!.currentTabId == "notification") {
                val cell = homeView!!.tabView.getCellById("notification")
                if (cell is WrappedTabView) {
                    cell.onActivityResult(requestCode, resultCode, data)
                }
            }
        } catch (e: Exception) {
        }
        ActivityResultHelper.handle(this, data)
    }

    /**
     * Back goes first to an initialised native home view, which consumes it. Otherwise the React
     * instance manager gets it when one is available. Without one (not yet initialised in lazy
     * mode, or get() returning null), the default handling runs directly. A failure while checking
     * the native view is logged, and back falls through to the React path.
     */
    override fun onBackPressed() {
        try {
            val view = homeView
            if (view != null && view.isNativeHomeSelected()) {
                val nativeView = HomeViewUtils.toNativeHomeView(homeView!!.nativeHomeView, false)
                if (nativeView != null && nativeView.isInitialized()) {
                    nativeView.handleBackPressed()
                    return
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        if (ReactManager.getInstance().isLazyInit()) {
            if (ReactManager.getInstance().isInitialized) {
                reactInstanceProvider.get().onBackPressed()
            } else {
                invokeDefaultOnBackPressed()
            }
            return
        }
        if (reactInstanceProvider.get() != null) {
            reactInstanceProvider.get().onBackPressed()
        } else {
            invokeDefaultOnBackPressed()
        }
    }

    /**
     * Acts only when three things hold: its feature switch is on, the device reports a hinge angle
     * sensor, and the width in dp actually changed. For example, going from 400 to 600 relayouts
     * once, and a second 600 does nothing. The relayout flags the wallet bar, remeasures layout
     * metrics, pushes the new width in dp to the JS context, refreshes an initialised native home
     * view and refreshes the home engine.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (preferenceStore.isEnabled("b8d99c307ed5a9da28ed7b7e571c55147305934d79a4726bc9e1aca4894abe89")
            && packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)) {
            val screenWidthDp = newConfig.screenWidthDp
            if (lastScreenWidthDp != screenWidthDp) {
                lastScreenWidthDp = screenWidthDp
                WalletBarView.needsRelayout = true
                TangramViewMetrics.initWith(this)
                JsContextManager.getInstance().putValue(
                    "NativeUtil.screenWidth",
                    ScreenUtils.pxToDp(TangramViewMetrics.screenWidth())
                )
                val view = homeView
                if (view != null && view.isNativeHomeSelected()) {
                    val nativeView = HomeViewUtils.toNativeHomeView(homeView!!.nativeHomeView, false)
                    if (nativeView != null && nativeView.isInitialized()) {
                        nativeView.refreshLayout()
                    }
                }
                HomeEngineManager.refresh(null)
            }
        }
    }

    /**
     * Order matters here. The delayed-init flag and the restore marker are set before anything
     * else reads the intent. The theme is chosen before super.onCreate, where Android expects it
     * in order to style the window. An SDK reset requested by the saved state also happens before
     * super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        TraceAspect.beginSection(
            "SearBarRenderTime#ActivityViewDrawCompleteTime#Launch_Image_Local#Launch_Image_Remote#Launch_BE_Image_Local#Launch_BE_Image_Remote#Launch_Image_Timeout#Homepage_init_template_local#Homepage_init_template_remote",
            "com/dalveren/app/ui/home/HomeActivity#onCreate"
        )
        TraceAspect.beginSection(
            "com/dalveren/app/ui/home/HomeActivity.onCreate",
            "com/dalveren/app/ui/home/HomeActivity#onCreate"
        )

        // Failures in this block are logged and creation continues. A restore is marked by putting
        // launchFromRestore on the intent.
        try {
            isDelayedInit = isDelayedInitHomepage()
            if (savedInstanceState != null) {
                intent.putExtra("launchFromRestore", true)
            }
            DREPopUpLCPTracker.setHomeActivityOnCreateTime(System.currentTimeMillis())
        } catch (e: Throwable) {
            Logger.error(e)
        }

        // In safe mode the activity still calls super.onCreate, which Android requires, then
        // finishes at once and starts the safe-mode timeout alert. Only the inner trace section is
        // closed on this path.
        if (SafeModeManager.isInSafeMode(this)) {
            super.onCreate(savedInstanceState)
            finish()
            SafeModeTimeoutAlert.startHomeSafeModeRunnable()
            TraceAspect.endSection(
                "com/dalveren/app/ui/home/HomeActivity.onCreate",
                "com/dalveren/app/ui/home/HomeActivity#onCreate"
            )
            return
        }

        DegradationExperimentManager.onHomeActivityOnCreate()
        // The ANR optimiser and the ANR monitor have independent switches. The monitor is kept in
        // a field so onResume can notify it.
        if (LaunchAnrOptimizer.isEnabled()) {
            LaunchAnrOptimizer.apply()
        }
        if (LaunchAnrConfig.isEnabled()) {
            val monitor = LaunchAnrMonitor(this)
            launchMonitor = monitor
            monitor.start()
        }

        // The window background is always dropped for a delayed-init launch or when the
        // home_skip_window_bg config switch is on. Otherwise the android_home_remove_window_bg A/B
        // variant decides, and only the value "opt" drops it.
        if (!isDelayedInit) {
            if (!LaunchTaskConfig.from(application).isEnabled(
                    "home_skip_window_bg",
                    "7fb5f47057c3b0f1538e97bbf2bf1ac37558a3b815202bc6a7f95a765b3faddf"
                )) {
                val removeWindowBg = ShopeeApplication.get()?.userComponent?.abTestHelper()
                    ?.getVariant("android_home_remove_window_bg")
                if (removeWindowBg == "opt") {
                    setTheme(R.style.ShopeeTheme_NoWindowBackground)
                }
            } else {
                setTheme(R.style.ShopeeTheme_NoWindowBackground)
            }
        } else {
            setTheme(R.style.ShopeeTheme_NoWindowBackground)
        }

        TraceMethodLaunchInfo.getInstance()
        TraceAspect.beginSection(
            "native_home_page_render",
            "com/dalveren/app/apm/launch/TraceMethodLaunchInfo#homeActivityOnCreateStart"
        )

        homeApplication = application

        // The SDK is reset only for a restore whose saved state needs it.
        if (savedInstanceState != null && SzInstanceStateHelper.needsReset(this, savedInstanceState)) {
            SdkManager.getInstance().reset()
        }
        super.onCreate(savedInstanceState)

        NativeHomeThemeHelper.apply(this)

        // LOGIN_SUCCESS gets two subscribers, the bottom tab one and this activity's, registered
        // in that order.
        val eventBus = ShopeeApplication.get().userComponent.eventBus()
        eventBus.register("NEW_LOGIN", BottomTabHelper.newLoginSubscriber)
        eventBus.register("LOGIN_SUCCESS", BottomTabHelper.loginSuccessSubscriber)
        eventBus.register("LOGIN_SUCCESS", loginSuccessSubscriber)
        eventBus.register("LOGOUT_SUCCESS", BottomTabHelper.logoutSubscriber)
        val userInfo = ShopeeApplication.get().userComponent.loggedInUser()
        // With no user, or a user who is not logged in, the bottom tabs are updated with all three
        // flags false before the view is built.
        if (!(userInfo != null && userInfo.isLoggedIn)) {
            Logger.info("${BottomTabHelper.TAG} initBottomTab - isLoggedIn is false")
            BottomTabHelper.updateTabs(false, false, false)
        }

        // Short video state is restored only after super.onCreate.
        if (savedInstanceState != null) {
            SzInstanceStateHelper.restore(this, savedInstanceState)
        }

        val tabListener = BottomTabListener(this)
        bottomTabListener = tabListener
        BottomTabHelper.listenerRef = WeakReference(tabListener)
        // Exactly one of the two tab listeners is set: the logged-in one when BottomTabHelper is
        // already initialised, the guest one otherwise.
        if (BottomTabHelper.isInitialized) {
            tabListener.loggedInListener = LoggedInTabListener()
            tabListener.guestListener = null
        } else {
            tabListener.guestListener = GuestTabListener()
            tabListener.loggedInListener = null
        }

        // Deferred deep link tracking is added as a lifecycle observer only when the store asks
        // for it. It uses its own SharedPreferences file, opened with mode 0, which is
        // MODE_PRIVATE.
        if (userStore.shouldTrackDeferredDeeplink()) {
            val tracker = DdlTracker()
            tracker.prefs = getSharedPreferences(
                "google.analytics.deferred.deeplink.prefs",
                0
            )
            lifecycle.addObserver(tracker)
        }

        TraceAspect.endSection(
            "com/dalveren/app/ui/home/HomeActivity.onCreate",
            "com/dalveren/app/ui/home/HomeActivity#onCreate"
        )
    }

    /**
     * After super.onDestroy, undoes what onCreate and onCreateContent set up; safe mode returns
     * early because none of it was set up. The login subscriber is removed, the native view
     * manager cleared, the home view destroyed and dropped, the handlers destroyed, queued toasts
     * discarded and the in-app update controller released.
     */
    public override fun onDestroy() {
        super.onDestroy()
        if (SafeModeManager.isInSafeMode(this)) {
            return
        }
        ShopeeApplication.get().userComponent.eventBus().unregister("LOGIN_SUCCESS", loginSuccessSubscriber)
        nativeHomeViewManager.clearView()
        homeView!!.onDestroy()
        homeView = null
        handlerRegistry.destroy()
        ToastQueue.pendingToasts().clear()
        val controller = inAppUpdateController
        controller?.release()

        try {
            // Applies from API level S (31) on. When the window's decor view is missing and a
            // feature switch is on, the decor view is added back to the window manager and the
            // event is reported. Errors here are reported, not thrown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !DecorViewGuard.hasDecorView(this)) {
                val enabled = ShopeeApplication.get()?.userComponent?.featureToggleManager()
                    ?.getBoolean("9b4ad487d6cfa2b2f056de6cd6a9d8a9919c808f117774544979aebcd052df18", false) ?: false
                if (enabled) {
                    windowManager.addView(window.decorView, window.attributes)
                    ApmManager.exceptionReporter()
                        .reportWithCode(Exception("onDestryAddDecorView"), "00000027", emptyMap())
                }
            }
        } catch (e: Throwable) {
            ApmManager.exceptionReporter().report(e)
        }

        // Resets the static React page timing state so it does not carry over to the next home
        // instance.
        ReactPageTracker.timer?.cancel()
        ReactPageTracker.timer = null
        ReactPageTracker.pendingEvents.clear()
        ReactPageTracker.loadStartTimes.clear()
        ReactPageTracker.renderTimes.clear()
        ReactPageTracker.bundleTimes.clear()
        ReactPageTracker.firstFrameTimes.clear()
    }

    /**
     * Each new intent re-runs background init, then replaces the activity intent so that
     * isDelayedInitHomepage and the tracking below read the new one. The jump and intent handling
     * wait for onResume through hasNewIntent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        scheduleBackgroundInit()
        setIntent(intent)
        ProxyTracker.trackLaunch("new_intent", !isDelayedInitHomepage())
        if (!isDelayedInitHomepage()) {
            IntentTrackingManager.handle(intent, this, null)
        }
        hasNewIntent = true
        isFromProxyIntent = true
    }

    /**
     * Skipped in safe mode, since onCreate finished the activity without setting anything up.
     */
    override fun onPause() {
        super.onPause()
        if (SafeModeManager.isInSafeMode(this)) {
            return
        }
        ProxyOptTracker.onEvent(ProxyOptTracker.Event.PAUSE)
        handlerRegistry.pause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base class handles the result first, then the permission manager that issued
        // requests through requestPermissions.
        permissionManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * When enabled, a focus check on the decor view is posted after focusCheckDelay, clamped to at
     * least 0, so a value of -5 becomes 0. The no-focus tweak from onCreateContent may then apply,
     * gated by its own restart switch and by either a deep link restart or NoFocusChecker. Here no
     * callback is passed, and nothing runs when the tweak is skipped.
     */
    override fun onRestart() {
        super.onRestart()
        if (NoFocusWindowOptimizer.isRestartFocusCheckEnabled) {
            val decorView: View? = window?.decorView
            if (decorView != null) {
                val delay = Math.max(0L, NoFocusWindowOptimizer.focusCheckDelay.toLong())
                NoFocusWindowOptimizer.getMainHandler()
                    .postDelayed(FocusCheckRunnable(decorView, delay, this), delay)
            }
        }
        val restartApplied = NoFocusRestartAppliedAction.INSTANCE
        runCatching {
            NoFocusWindowOptimizer.isWindowOptimized = false
            if (LaunchTaskConfig.from(ShopeeApplication.get())
                    .getBoolean("anr_opt_home_no_focus_restart", false)
                && (LaunchAnrTracker.isDeeplinkRestart() || NoFocusChecker.shouldApplyOnRestart(this))) {
                val windowFlags = NoFocusWindowOptimizer.getWindowFlags(this)
                NoFocusWindowOptimizer.applyNoFocus(this, null)
                NoFocusWindowOptimizer.attachFocusRestorer(this)
                NoFocusWindowOptimizer.restoreWindowFlags(this, windowFlags)
                restartApplied.invoke()
            }
        }.exceptionOrNull()?.let { ApmManager.exceptionReporter().report(it) }
    }

    /**
     * Safe mode only calls super and closes the two trace sections this method would close.
     * Otherwise the theme is applied before super.onResume. After super, these run in order: the
     * queued new intent, the handlers, user state, one-time fresh-launch work, a resume check, the
     * converted phone notice, permissions, the launch monitor and one delayed performance report.
     */
    override fun onResume() {
        TraceAspect.beginSection(
            "com/dalveren/app/ui/home/HomeActivity.onResume",
            "com/dalveren/app/ui/home/HomeActivity#onResume"
        )
        if (SafeModeManager.isInSafeMode(this)) {
            super.onResume()
            TraceAspect.endSection("ActivityResumeFullTime", "com/dalveren/app/ui/home/HomeActivity#onResume")
            TraceAspect.endSection(
                "com/dalveren/app/ui/home/HomeActivity.onResume",
                "com/dalveren/app/ui/home/HomeActivity#onResume"
            )
            return
        }
        val currentIntent = intent
        // The safe mode success toast shows once: the extra is overwritten with an empty string,
        // so a later resume with the same intent skips it.
        if (currentIntent.getStringExtra("safe_mode_extra") == "result_success") {
            currentIntent.putExtra("safe_mode_extra", "")
            val message = resources.getString(R.string.sp_safe_mode_reset_success)
            ShopeeToast(message, 2131231978).show()
        }
        NativeHomeThemeHelper.apply(this)
        super.onResume()
        // Work deferred by onNewIntent runs after super.onResume. The jump is handled before the
        // intent, and then the flag is cleared.
        if (hasNewIntent) {
            handlePendingJump()
            intentHandler.handleIntent(intent, isTrackingNotReported)
            hasNewIntent = false
        }
        handlerRegistry.resume()
        refreshUserState()
        if (isFreshLaunch) {
            if (!TextUtils.isEmpty(pendingUrl)) {
                PendingUrlOpener.open(pendingUrl)
            }
            // For a user not yet onboarded, the install referrer is resolved. If no referrer has
            // arrived yet, a connection to the install referrer service is started, and the deep
            // link runnable is posted 600 ms later whatever the connection does. If one has
            // already arrived, the runnable runs now. The user is then marked onboarded, so this
            // happens once. Onboarded users instead get both referrer flags reset.
            val view = installReferrerHandler.activity.homeView
            if (!installReferrerHandler.userStore.isOnboarded() && view != null) {
                if (TextUtils.isEmpty(ShopeeInstallReceiver.referrer)) {
                    val activity = view.activity
                    try {
                        val client = InstallReferrerClient.newBuilder(activity).build()
                        client.startConnection(InstallReferrerListener(installReferrerHandler, client))
                    } catch (e: Throwable) {
                        Logger.error(e)
                    }
                    view.postDelayed(installReferrerHandler.deepLinkRunnable, 600L)
                } else {
                    installReferrerHandler.deepLinkRunnable.run()
                }
                installReferrerHandler.userStore.setOnboarded(true)
            } else {
                installReferrerHandler.userStore.setInstallReferrerChecked(false)
                installReferrerHandler.userStore.setReferrerDeeplinkHandled(false)
            }
        }
        // The React resume check is scheduled only on later resumes while the home or me tab is
        // current; the first resume after creation skips it.
        if (!isFreshLaunch && ("home" == homeView!!.currentTabId || "me" == homeView!!.currentTabId)) {
            ReactPageTracker.schedule(ReactResumeCheck(this))
        }
        isFreshLaunch = false
        // The converted phone notice is shown once, because its flag is cleared right after the
        // dialog is created.
        if (userStore.userInfo.isLoggedIn && userStore.shouldShowConvertedPhoneNotice()) {
            val phone = userStore.userInfo.phone
            val dismissListener = ConvertedLoginDialogDismissListener(this)
            DialogHelper.showMessageDialog(
                this, "",
                ResourceHelper.getFormattedString(R.string.sp_label_converted_login_number_message, phone), 0,
                R.string.sp_label_ok,
                EmptyDialogCallback()
            ).setOnDismissListener(dismissListener)
            userStore.setShowConvertedPhoneNotice(false)
        }
        permissionManager.onResume(this)
        if (LaunchAnrConfig.isEnabled()) {
            launchMonitor?.onResume()
        }

        try {
            if (hasReportedStats) {
                SPLoggerHelper.log("ShPerf", "ReportedNative duplicated")
            } else {
                // The native performance report runs once per instance on an IO thread, 3 seconds
                // after the first resume. A failure to schedule it is reported.
                hasReportedStats = true
                val task = ThreadPoolHelper().newTask(ThreadType.IO)
                task.delay = 3L
                task.timeUnit = TimeUnit.SECONDS
                task.callback = NativePerfReportTask(this)
                task.start()
            }
        } catch (e: Throwable) {
            ApmManager.exceptionReporter().report(e)
        }
        TraceAspect.endSection("ActivityResumeFullTime", "com/dalveren/app/ui/home/HomeActivity#onResume")
        TraceAspect.endSection(
            "com/dalveren/app/ui/home/HomeActivity.onResume",
            "com/dalveren/app/ui/home/HomeActivity#onResume"
        )
    }

    /**
     * Saves the short video state and the time of saving under recycle_timestamp.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ShortVideoHelper.onSaveInstanceState(outState)
        outState.putLong("recycle_timestamp", System.currentTimeMillis())
    }

    /**
     * Starts the current tab's React view, whether it is the cell itself or wrapped in a
     * WrappedTabView, then the DRE listeners and the bottom tab helper. The preload session is
     * resumed only while started is false, and started stays true until onStop clears it.
     */
    public override fun onStart() {
        TraceAspect.beginSection(
            "com/dalveren/app/ui/home/HomeActivity.onStart",
            "com/dalveren/app/ui/home/HomeActivity#onStart"
        )
        super.onStart()
        val view = homeView!!
        TraceAspect.beginSection(
            "com/dalveren/app/ui/home/HomeView.onStart",
            "com/dalveren/app/ui/home/HomeView#onStart"
        )
        val cell = view.tabView.findTabCell(view.currentIndex)
        if (cell is ReactTabView) {
            cell.onStart()
        } else {
            val isWrapped = cell is WrappedTabView
            if (isWrapped && (cell as WrappedTabView).isReactTab()) {
                (cell.innerView as ReactTabView).onStart()
            } else if (isWrapped) {
                val wrapped = cell as WrappedTabView
                if (wrapped.isDRETab()) {
                    wrapped.innerView as DRETabView
                }
            }
        }
        TraceAspect.endSection(
            "com/dalveren/app/ui/home/HomeView.onStart",
            "com/dalveren/app/ui/home/HomeView#onStart"
        )

        val dreHandler = dreHomeHandler
        if (dreHandler != null) {
            for (listener in dreHandler.listeners) {
                listener.onStart()
            }
        }
        BottomTabHelper.onHomeStart()
        if (!HomePreloadMonitor.started) {
            HomePreloadMonitor.session.resume()
            HomePreloadMonitor.started = true
        }
        TraceAspect.endSection(
            "com/dalveren/app/ui/home/HomeActivity.onStart",
            "com/dalveren/app/ui/home/HomeActivity#onStart"
        )
    }

    /**
     * The page record is reported before super.onStop and then cleared, so it is sent once. Load
     * time is end minus start and stay time is now minus start; for example, start 1000, end 1800
     * and now 5000 give 800 and 4000. Next the DRE listeners stop (a failure ends the loop and is
     * reported), the proxy flag is cleared, and the preload monitor is flushed and paused. started
     * is reset so the next onStart resumes the monitor.
     */
    public override fun onStop() {
        val monitor = pageMonitor
        if (monitor != null) {
            val now = System.currentTimeMillis()
            val record = monitor.record
            if (record != null) {
                val loadDuration = record.endTime - record.startTime
                val stayDuration = now - record.startTime
                ApmEvents.newEvent(9038)
                    ?.addString(record.pageName)
                    ?.addNumber(loadDuration)
                    ?.addNumber(stayDuration)
                    ?.report()
                monitor.record = null
            }
        }
        super.onStop()
        val dreHandler = dreHomeHandler
        if (dreHandler != null) {
            try {
                for (listener in dreHandler.listeners) {
                    listener.onStop()
                }
            } catch (e: Throwable) {
                TaskErrorHelper.report("DREHomeHandler#onStop", e, DREExceptionReporter)
            }
        }
        isFromProxyIntent = false
        SPLoggerHelper.log("quinn", "on stop")
        HomePreloadMonitor.flush(true)
        HomePreloadMonitor.session.paused = true
        HomePreloadMonitor.started = false
        NativeHomeLifecycle.onStop()
        targetPerfMethod()
        LeegoUbtReporterDelegate.onAppStop(true)
    }

    override fun putHelper(key: String, helper: ReactBaseModuleHelper?) {
        reactBridgeHandler.helpers[key] = helper
    }

    /**
     * Replays what was held back before login: first the stored intent, then any pending jump,
     * which still sees pendingIntent; only then is the intent dropped. If a referrer URL can be
     * built from the install referrer, it is marked handled and opened with an indicator parameter
     * appended.
     */
    fun onLoginSuccess(resultCode: Int) {
        intentHandler.handleIntent(pendingIntent, isTrackingNotReported)
        handlePendingJump()
        pendingIntent = null
        val referrerUrl = InstallReferrerHandler.buildReferrerUrl(ShopeeInstallReceiver.referrer)
        if (!TextUtils.isEmpty(referrerUrl)) {
            installReferrerHandler.deepLinkHandled = true
            installReferrerHandler.activity.openUrl("$referrerUrl&indicator=threeDots")
            installReferrerHandler.userStore.markReferrerDeeplinkHandled()
        }
    }

    /**
     * Navigates from the home view through the deep link router; a null url is passed through as
     * is.
     */
    fun openUrl(url: String?) {
        val router = intentHandler.deepLinkRouter
        val view = intentHandler.activity.homeView
        router.navigate(view, url, null)
    }

    /**
     * Also counted as a permission event for the proxy optimisation tracker.
     */
    override fun requestPermissions(request: PermissionRequest, callback: PermissionManager.Callback) {
        permissionManager.request(this, request, callback)
        ProxyOptTracker.onEvent(ProxyOptTracker.Event.PERMISSION)
    }

    /**
     * While a deep link launch is in progress and the home window has no focus, starting the next
     * activity is deferred. The real start is wrapped in DeferredStartRunnable and posted to the
     * ANR thread pool, or to the main thread when the pool is off, not ready or rejects it. The
     * lambda calls super, so the deferred start does not re-enter this override. With the
     * optimiser off, or in any other state, the activity starts at once.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        if (StartActivityAnrOptimizer.isEnabled) {
            val startAction: () -> Unit = { super.startActivityForResult(intent, requestCode, options) }
            if (PageLaunchInfo.launchSource == "deeplink"
                && LaunchAnrTracker.isDeeplinkLaunching() && !hasWindowFocus()) {
                val task = DeferredStartRunnable(startAction)
                if (AnrThreadPool.isEnabled() && AnrThreadPool.isHandlerReady()) {
                    try {
                        AnrThreadPool.handler.post(AnrTasks.WrappedRunnable(task))
                    } catch (e: Throwable) {
                        e.message
                        StartActivityAnrOptimizer.runOnMainThread(task)
                    }
                } else {
                    StartActivityAnrOptimizer.runOnMainThread(task)
                }
            } else {
                startAction.invoke()
            }
        } else {
            super.startActivityForResult(intent, requestCode, options)
        }
    }

    /**
     * A popup counts as showing if any of these holds: the presenter has a pending dialog, the
     * overlay handler is showing, or an entry in popupStates is true. The loop stops at the first
     * true entry.
     */
    override fun isPopupShowing(): Boolean {
        val presenter = homeView!!.presenter
        val dialogShowing = presenter.hasPendingDialog
        var anyPopup = false
        for (key in presenter.popupStates.keys) {
            if (presenter.popupStates[key]!!) {
                anyPopup = true
                break
            }
        }
        val overlayShowing = overlayHandler.isShowing()
        return dialogShowing || overlayShowing || anyPopup
    }

    // Intentionally empty; kept as an instrumentation target.
    @Keep
    private fun targetPerfMethod() {
    }

    override fun isFromProxy(): Boolean {
        return isFromProxyIntent && intent.getBooleanExtra("KEY_FROM_PROXY", false)
    }

    /**
     * An IllegalStateException from refreshing the action bar is ignored; this screen reports
     * having no action bar.
     */
    override fun refreshActionBar() {
        try {
            super.refreshActionBar()
        } catch (e: IllegalStateException) {
        }
    }

    override fun hasActionBar(): Boolean {
        return false
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun getComponent(): Any? {
        return homeComponent
    }

    override fun getContext(): Activity {
        return this
    }

    override fun getPageTracking(): PageTrackingProvider {
        return pageTrackingHelper
    }

    override fun getPageType(): PageType {
        return PageType.HOME
    }

    /**
     * Reads the current intent on each call, so after onNewIntent it reflects the new intent. It
     * returns false when there is no intent.
     */
    fun isDelayedInitHomepage(): Boolean {
        return intent != null && intent.getBooleanExtra("is_delayed_init_homepage", false)
    }

    /**
     * The isInitialized check lets this be called before onCreateContent, returning false instead
     * of throwing.
     */
    val isLoginChainActive: Boolean
        get() = this::overlayHandler.isInitialized && overlayHandler.isShowing()

    override fun getDREHomeHandler(): DREHomeHandler? {
        return dreHomeHandler
    }

    /**
     * Only events for instance id -1 are passed to the tab jump handler; any other id is ignored.
     */
    fun forwardNavigationEvent(
        instanceId: Int,
        url: String?,
        requestCode: Int,
        flags: Int,
        extra: String?,
        enter: Int,
        exit: Int,
        clickBtrackerSession: String?,
        pushSession: String?
    ) {
        if (instanceId == -1) {
            tabJumpHandler.jump(url, requestCode, flags, extra, enter, exit, clickBtrackerSession, pushSession)
        }
    }

    /**
     * Instance id -1 goes to the tab jump handler with every argument unchanged; any other id is
     * dropped.
     */
    fun forwardNavigationEventDirect(
        instanceId: Int,
        url: String?,
        requestCode: Int,
        flags: Int,
        extra: String?,
        enter: Int,
        exit: Int,
        clickBtrackerSession: String?,
        pushSession: String?
    ) {
        if (instanceId == -1) {
            tabJumpHandler.jump(url, requestCode, flags, extra, enter, exit, clickBtrackerSession, pushSession)
        }
    }

    override fun provideAutoTrackConfig(): AutoTrackConfig {
        return autoTrackConfig
    }

    /**
     * Cancel only closes the dialog. Logout first stores the proxy deep link path and URL as the
     * pending redirect and web URLs, then logs out and restarts the app. onCreateContent reads
     * those stored URLs once the user is onboarded.
     */
    fun showLogoutDialog() {
        DialogHelper.showConfirmDialog(
            this,
            0,
            R.string.sp_page_access_denied_tob_account,
            R.string.sp_label_cancel,
            R.string.sp_label_logout,
            object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog: MaterialDialog) {
                    val activity = this@HomeActivity
                    activity.userStore.setPendingRedirectUrl(ProxyActivity.deepLinkPath)
                    activity.userStore.setPendingWebUrl(ProxyActivity.deepLinkUrl)
                    activity.logoutHandler.logout()
                    ShopeeApplication.get().restartApp()
                }
            }
        )
    }

    /**
     * Returns homeComponent, which also serves as the React module component; it is null before
     * onCreateComponent.
     */
    override fun getReactComponent(): ReactModuleComponent? {
        return homeComponent
    }
}
