/*
 * Takes every external entry intent (custom-scheme links, web links, NFC tags and plain launches),
 * forwards it to the screen that should handle it and then closes itself. onCreate first screens
 * out maintenance, safe mode and switching to another app. checkAndStartApp then either handles
 * the intent at once or parks it until focus, pause or a timeout calls launchOnce. handleIntent
 * sends the link either to DeepLinkOptLauncher or to handleDeepLink, which runs a fixed chain of
 * routing, whitelist and access checks that usually ends in a home-screen intent. Most methods
 * begin with a ShPerf gate that replaces the body when it is on. State shared across instances
 * lives in DeepLinkTracker, AbCfg and the companion fields, and onDestroy clears the AbCfg parse
 * cache.
 */
package com.dalveren.app.ui.proxy

import com.dalveren.app.liveservice.LaunchIntentHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import androidx.annotation.NonNull
import bolts.AppLinks
import com.appsflyer.internal.interfaces.IAFz3z
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.dalveren.app.activity.stack.ActivityStackMonitor
import com.dalveren.app.activity.stack.model.PageType
import com.dalveren.app.activity.stack.model.PageTypeUtils
import com.dalveren.app.apm.ApmHelper
import com.dalveren.app.apm.anr.AnrMonitor
import com.dalveren.app.apm.anr.SplashBackgroundHelper
import com.dalveren.app.apm.anr.SplashImageCache
import com.dalveren.app.apm.lcp.LcpTracker
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.lifecycle.listeners.AppLaunchState
import com.dalveren.app.application.shopeetask.AppLaunchTask
import com.dalveren.app.application.shopeetask.FeatureConfig
import com.dalveren.app.asm.anr.launch.LaunchTracker
import com.dalveren.app.nfc.NfcHelper
import com.dalveren.app.react.ReactManager
import com.dalveren.app.safemode.SafeMode
import com.dalveren.app.safemode.util.SafeModeLauncher
import com.dalveren.app.ui.floatingback.FloatingBackHelper
import com.dalveren.app.ui.home.HomeActivity_
import com.dalveren.app.ui.home.native_home.configs.HomePageConfigure
import com.dalveren.app.ui.proxy.opt.DeepLinkLcpListener
import com.dalveren.app.ui.proxy.opt.DeepLinkOptLauncher
import com.dalveren.app.ui.proxy.opt.ProxyActivityOpt
import com.dalveren.app.ui.proxy.opt.conf.AbCfg
import com.dalveren.app.ui.proxy.opt.parser.DeepLinkParser
import com.dalveren.app.ui.proxy.opt.prefetch.DeepLinkPrefetch
import com.dalveren.app.ui.proxy.opt.prefetch.DeepLinkPrefetchTask
import com.dalveren.app.ui.webview.WebPageActivity_
import com.dalveren.app.util.ActivityUtils
import com.dalveren.app.util.DomainConfig
import com.dalveren.app.util.LaunchTimeUtils
import com.dalveren.app.util.UrlUtils
import com.dalveren.app.util.multiapps.MultiAppSwitcher
import com.dalveren.app.util.redirect.RedirectHandler
import com.dalveren.app.util.redirect.RedirectTracker
import com.dalveren.app.web.WebAccessChecker
import com.dalveren.app.web.WebRegister
import com.dalveren.luban.api.lcp.LcpModuleApi
import com.dalveren.luban.common.foreground.AppForegroundMonitor
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.breadcrumbs.BreadcrumbsManager
import com.dalveren.luban.common.utils.page.PageTracking
import com.dalveren.luban.common.utils.page.PageTrackingOwner
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.options.PushOption
import com.dalveren.navigator.routing.AppRouteUrl
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC
import com.dalveren.threadpool.ThreadPoolManager
import com.dalveren.threadpool.ThreadType
import java.net.URLEncoder

open class ProxyActivity : ProxyActivityOpt(), PageTrackingOwner {
    @NonNull
    override val pageTracking: PageTracking = PageTrackingDefaults

    /**
     * checkAndStartApp parks the intent and saved state here when the launch is deferred, and
     * launchOnce later consumes them from onPause or onWindowFocusChanged.
     */
    var pendingIntent: Intent? = null

    var pendingBundle: Bundle? = null

    /**
     * Main-looper handler used for the deferred-launch timeout; onWindowFocusChanged creates its
     * own handler for the stay-time wait.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set only in checkAndStartApp; onPause and onWindowFocusChanged act only while it is true.
     */
    var deferLaunch = false

    /**
     * The first launchOnce call sets this, so whichever deferred trigger fires first does the
     * launch and every later trigger returns.
     */
    var launchHandled = false

    /**
     * Starts deep-link tracking as soon as the activity gets its context, before onCreate runs.
     */
    public override fun attachBaseContext(baseContext: Context) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf<Any?>(baseContext), this, perfEntry, false, 2,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE
            )
        ) {
            ShPerfC.perf(
                arrayOf<Any?>(baseContext), this, perfEntry, false, 2,
                arrayOf<Class<*>>(Context::class.java), Void.TYPE
            )
            return
        }
        super.attachBaseContext(baseContext)

        LaunchTracker.onProxyAttach()

        if (!ShPerfA.perf(
                arrayOf<Any?>(), DeepLinkTracker, DeepLinkTracker.perfEntry, false, 51,
                arrayOf<Class<*>>(), Void.TYPE
            ).on
        ) {
            // Marks the process as launched through the proxy and arms a 30,000 ms timeout on
            // every attach. The lifecycle, foreground and breadcrumb listeners are registered only
            // on the first attach, because isInitialized lives on the shared tracker object.
            DeepLinkTracker.isProxyLaunch = true
            if (DeepLinkTracker.isInitialized) {
                DeepLinkTracker.handler?.postDelayed(DeepLinkTracker.timeoutRunnable, 30000L)
            } else {
                // First launch through the proxy: set up the tracker listeners once
                DeepLinkTracker.isInitialized = true
                DeepLinkTracker.handler = Handler(Looper.getMainLooper())
                ShopeeApplication.get().registerActivityLifecycleCallbacks(DeepLinkLifecycleCallbacks())
                AppForegroundMonitor.addListener(DeepLinkForegroundListener())
                BreadcrumbsManager.addListener(DeepLinkBreadcrumbListener())
                DeepLinkTracker.handler?.postDelayed(DeepLinkTracker.timeoutRunnable, 30000L)
            }
        }
    }

    /**
     * Asks the app component's whitelist manager; any exception counts as not whitelisted, which
     * makes handleDeepLink finish and report the link.
     */
    fun isUrlWhitelisted(url: String): Boolean {
        val perf = ShPerfA.perf(
            arrayOf<Any?>(url), this, perfEntry, false, 15,
            arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType
        )
        if (perf.on) return perf.result as Boolean
        return try {
            ShopeeApplication.get().appComponent.urlWhitelistManager().isWhitelisted(url)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Shared by the direct launch, the deferred launchOnce path and onNewIntent; chooses between
     * the optimized launcher and the plain handleDeepLink chain.
     */
    fun handleIntent(intent: Intent, savedInstanceState: Bundle?) {
        if (ShPerfA.perf(
                arrayOf<Any?>(intent, savedInstanceState), this, perfEntry, false, 27,
                arrayOf<Class<*>>(Intent::class.java, Bundle::class.java), Void.TYPE
            ).on
        ) return

        // Runs before any routing, so LCP is forced on before the target page starts.
        forceEnableLcpIfNeeded()

        val data = intent.data
        if (ShPerfC.checkNotNull(DeepLinkTracker.perfEntry) && ShPerfC.on(
                arrayOf<Any?>(data), DeepLinkTracker, DeepLinkTracker.perfEntry, false, 92,
                arrayOf<Class<*>>(Uri::class.java), Void.TYPE
            )
        ) {
            ShPerfC.perf(
                arrayOf<Any?>(data), DeepLinkTracker, DeepLinkTracker.perfEntry, false, 92,
                arrayOf<Class<*>>(Uri::class.java), Void.TYPE
            )
        } else if (data != null) {
            // Records the raw incoming link string on the tracker before the redirect handling or
            // the live-link rewrite below can change the intent's data.
            val launchedUrl = data.toString()
            DeepLinkTracker.currentUrl = launchedUrl
            DeepLinkTracker.launchUrl = launchedUrl
        }

        val prefetchEntry = DeepLinkPrefetch.perfEntry
        // Prefetch runs on the CPU pool alongside routing. It is skipped when the static gate
        // reports handled, when prefetch is disabled or when there is no link data.
        if ((prefetchEntry == null || !(ShPerfB.perf(
                arrayOf<Any?>(data), null, prefetchEntry, true, 10,
                arrayOf<Class<*>>(Uri::class.java), Void.TYPE
            )[0] as Boolean)) && DeepLinkPrefetch.isEnabled() && data != null
        ) {
            ThreadPoolManager.getInstance().submit(ThreadType.CPU, DeepLinkPrefetchTask(data))
        }

        // With redirect enabled, the activity's own intent is tracked, passed to RedirectHandler
        // and used in place of the parameter. onNewIntent calls setIntent first, so both refer to
        // the same intent there.
        val deepLinkIntent = if (AbCfg.isRedirectEnabled()) {
            RedirectTracker.track(this.intent)
            val currentIntent = this.intent
            RedirectHandler.handle(null, currentIntent)
            currentIntent
        } else {
            intent
        }

        // Live and video deep links, including universal links that redirect to them
        val liveModel = ShPerfA.perf(
            arrayOf<Any?>(deepLinkIntent), AbCfg, AbCfg.perfEntry, false, 105,
            arrayOf<Class<*>>(Intent::class.java), Boolean::class.javaPrimitiveType
        )
        // Yields true only for links it marks with the video_or_live extra. A toggle that is not
        // "yes" ends the check with false, while an exception while reading the toggle is
        // swallowed and the check goes on.
        val isLiveDeepLink: Boolean = if (liveModel.on) liveModel.result as Boolean else run live@{
            if (deepLinkIntent != null) {
                try {
                    if (!TextUtils.equals(
                            ShopeeApplication.get().appComponent.featureToggleManager()
                                .getValue("enable_live_video_new_deeplink"),
                            "yes"
                        )
                    ) return@live false
                } catch (e: Throwable) {
                }
                val liveData = deepLinkIntent.data
                if (liveData != null) {
                    val videoEntry = AbCfg.perfEntry
                    val videoHook = if (videoEntry != null) ShPerfB.perf(
                        arrayOf<Any?>(liveData), AbCfg, videoEntry, false, 103,
                        arrayOf<Class<*>>(Uri::class.java), Boolean::class.javaPrimitiveType
                    ) else null
                    val isVideoOrLive: Boolean = if (videoHook != null && videoHook[0] as Boolean) {
                        videoHook[1] as Boolean
                    } else {
                        try {
                            val scheme = liveData.scheme
                            // A custom-scheme link counts when its host is exactly video or is
                            // liveStreaming in any letter case; for example, host LIVESTREAMING
                            // matches but VIDEO does not.
                            if (scheme != null && scheme.startsWith("shopee")) {
                                val host = liveData.host
                                TextUtils.equals("video", host) || "liveStreaming".equals(host, true)
                            } else {
                                false
                            }
                        } catch (e: Throwable) {
                            e.toString()
                            false
                        }
                    }
                    if (isVideoOrLive) {
                        deepLinkIntent.putExtra("android.intent.extra.video_or_live", true)
                        return@live true
                    }

                    @Suppress("UNCHECKED_CAST")
                    val universalLink: Pair<Boolean, Uri?> = if (ShPerfC.checkNotNull(AbCfg.perfEntry) && ShPerfC.on(
                            arrayOf<Any?>(liveData), AbCfg, AbCfg.perfEntry, false, 104,
                            arrayOf<Class<*>>(Uri::class.java), Pair::class.java
                        )
                    ) {
                        ShPerfC.perf(
                            arrayOf<Any?>(liveData), AbCfg, AbCfg.perfEntry, false, 104,
                            arrayOf<Class<*>>(Uri::class.java), Pair::class.java
                        ) as Pair<Boolean, Uri?>
                    } else {
                        try {
                            val scheme = liveData.scheme
                            // Only http or https links that carry both a redirect_path and a
                            // non-empty redirect_params JSON object are rewritten into a
                            // custom-scheme link; anything else gives Pair(false, null).
                            if (scheme == null || !scheme.startsWith("http")) {
                                Pair(false, null)
                            } else {
                                val redirectPath = liveData.getQueryParameter("redirect_path")
                                if (TextUtils.isEmpty(redirectPath)) {
                                    Pair(false, null)
                                } else {
                                    val redirectParams = liveData.getQueryParameter("redirect_params")
                                    if (!TextUtils.isEmpty(redirectParams)) {
                                        val params = Gson().fromJson(redirectParams, JsonObject::class.java)
                                        // For redirect_path=video and redirect_params {"id":"a
                                        // b"}, the result is the fixed scheme followed by
                                        // ://video?id=a+b&fromUniversalLink=1. With {} it is
                                        // ://video?fromUniversalLink=1, because the & is added
                                        // only after at least one parameter.
                                        val builder = StringBuilder("shopeeph")
                                        builder.append("://")
                                        builder.append(redirectPath)
                                        builder.append("?")
                                        var hasParam = false
                                        for ((key, value) in params.entrySet()) {
                                            if (hasParam) {
                                                builder.append("&")
                                            }
                                            builder.append(key)
                                            builder.append("=")
                                            // Each value is URL-encoded as UTF-8. A JSON object as
                                            // a value makes asString throw, and the catch below
                                            // turns that into Pair(false, null).
                                            builder.append(URLEncoder.encode(value.asString, "UTF-8"))
                                            hasParam = true
                                        }
                                        if (hasParam) {
                                            builder.append("&")
                                        }
                                        builder.append("fromUniversalLink").append("=").append("1")
                                        Pair(true, Uri.parse(builder.toString()))
                                    } else {
                                        Pair(false, null)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            e.toString()
                            Pair(false, null)
                        }
                    }
                    if (universalLink.first) {
                        val target = universalLink.second
                        if (target != null) {
                            // The intent's data is replaced by the rewritten link, so the
                            // optimized launcher gets the custom-scheme form and not the web link.
                            deepLinkIntent.data = target
                            deepLinkIntent.putExtra("android.intent.extra.video_or_live", true)
                            return@live true
                        }
                    }
                }
            }
            false
        }

        // Live and video links go straight to DeepLinkOptLauncher. Other links need both proxy-opt
        // flags and a positive page check below.
        var useOptLauncher = isLiveDeepLink
        if (!useOptLauncher && AbCfg.isProxyOptEnabled() && AbCfg.isProxyOptAvailable()) {
            val optEntry = AbCfg.perfEntry
            val optHook = if (optEntry != null) ShPerfB.perf(
                arrayOf<Any?>(deepLinkIntent, this), AbCfg, optEntry, false, 4,
                arrayOf<Class<*>>(Intent::class.java, Activity::class.java), Boolean::class.javaPrimitiveType
            ) else null
            val isLivePromo: Boolean = if (optHook != null && optHook[0] as Boolean) {
                optHook[1] as Boolean
            } else {
                runCatching {
                    DeepLinkTracker.onProxyOptCheck()
                    // With neither a cached parse nor intent data there is nothing to classify, so
                    // the check returns false.
                    val targetUri = AbCfg.parsedDeepLink?.uri ?: deepLinkIntent.data ?: return@runCatching false
                    val parsed = AbCfg.parsedDeepLink
                    // The parse and canOptLaunch are cached on the shared AbCfg object and
                    // recomputed only when no parse exists or the link has changed. onDestroy
                    // clears them so that a new proxy instance starts fresh.
                    if (parsed == null || parsed.uri != deepLinkIntent.data) {
                        AbCfg.parsedDeepLink = DeepLinkParser.parse(deepLinkIntent, this)
                        AbCfg.canOptLaunch = AbCfg.isSupported(targetUri)
                    }
                    // Checks run from widest to narrowest: first the all-pages flag, then the
                    // LP_PDP and AFF_PDP page types with their own flags, then the general rule.
                    if (AbCfg.isAllPagesEnabled()) return@runCatching AbCfg.canOptLaunch
                    if (AbCfg.isLpPdpEnabled() && AbCfg.pageType == PageType.LP_PDP) {
                        return@runCatching AbCfg.canOptLaunch
                    }
                    if (AbCfg.isAffPdpEnabled && AbCfg.pageType == PageType.AFF_PDP) {
                        return@runCatching AbCfg.canOptLaunch
                    }
                    // The general rule also needs home in the activity stack and either an opt
                    // page type or an opt URL. Its result overwrites the cached canOptLaunch, and
                    // any exception in the block gives false.
                    val canLaunch = AbCfg.canOptLaunch &&
                        ActivityStackMonitor.isHomeInStack &&
                        (PageTypeUtils.isOptPage(AbCfg.pageType) || UrlUtils.isOptUrl(targetUri))
                    AbCfg.canOptLaunch = canLaunch
                    canLaunch
                }.getOrDefault(false)
            }
            useOptLauncher = isLivePromo
        }

        if (!useOptLauncher) {
            handleDeepLink(deepLinkIntent)
            return
        }
        DeepLinkOptLauncher(this).launch(deepLinkIntent, savedInstanceState)
    }

    private fun forceEnableLcpIfNeeded() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf<Any?>(), this, perfEntry, false, 5, arrayOf<Class<*>>(), Void.TYPE
            )
        ) {
            ShPerfC.perf(arrayOf<Any?>(), this, perfEntry, false, 5, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        try {
            val enableLcp = AbCfg.isForceLcpEnabled
            if (enableLcp) {
                val provider = SpearRegistry.providers[LcpModuleApi::class.java]
                if (provider != null) {
                    val api = provider.invoke() as LcpModuleApi?
                    api?.forceEnableLcp()
                }
            }
        } catch (e: Throwable) {
            e.message
        }
    }

    /**
     * Works through a fixed order: derive deepLink or url, floating back, router, whitelist, dlink
     * web page, external app, access checks, push, and finally home. Each step that takes the link
     * returns, so later steps never see it. Without link data it opens home, with an NFC tag if
     * one is present.
     */
    private fun handleDeepLink(deepLinkIntent: Intent) {
        if (ShPerfA.perf(
                arrayOf<Any?>(deepLinkIntent), this, perfEntry, false, 9,
                arrayOf<Class<*>>(Intent::class.java), Void.TYPE
            ).on
        ) return

        val data = deepLinkIntent.data

        if (ShPerfC.checkNotNull(DeepLinkTracker.perfEntry) && ShPerfC.on(
                arrayOf<Any?>(), DeepLinkTracker, DeepLinkTracker.perfEntry, false, 59,
                arrayOf<Class<*>>(), Void.TYPE
            )
        ) {
            ShPerfC.perf(
                arrayOf<Any?>(), DeepLinkTracker, DeepLinkTracker.perfEntry, false, 59,
                arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            runCatching {
                if (DeepLinkTracker.isEnabled()) {
                    // Stamps when this stage was reached, if tracking is enabled; failures are
                    // ignored.
                    DeepLinkTracker.stageTimes["proxyactivity_base"] = DeepLinkTracker.currentTime()
                }
            }
        }
        // url holds a web address for home to open and deepLink holds a host?query route. The
        // branches below set at most one of them.
        var url: String? = null
        var deepLink = ""

        if (data != null) {
            if (data.scheme!!.startsWith("shopee")) {
                // For a custom-scheme link, AppLinks extracts any target URL embedded in the
                // inbound intent. A custom-scheme target, or no target at all, keeps the link as
                // an in-app route.
                val resolvedIntent = AppLinks.getTargetUrlFromInboundIntent(
                    this,
                    deepLinkIntent
                )

                if (resolvedIntent != null) {
                    if (resolvedIntent.scheme!!.startsWith("shopee")) {
                        // A link with host product and query id=5 becomes the route product?id=5.
                        deepLink = data.host + "?" + data.encodedQuery
                    } else {
                        url = resolvedIntent.toString()
                        // use_deeplink=1 anywhere in the original link overrides the resolved web
                        // target and keeps the in-app route.
                        if (data.toString().contains("use_deeplink=1")) {
                            deepLink = data.host + "?" + data.encodedQuery
                            url = null
                        }
                    }
                } else {
                    deepLink = data.host + "?" + data.encodedQuery
                }
            } else {
                // For other schemes only the last path segment is checked. launchapp becomes a
                // route with the query appended directly, so .../launchapp?x=1 gives launchappx=1.
                // paylah just closes the proxy, shp_app_link goes to handleAppLink, and anything
                // else is opened as a URL.
                val path = data.lastPathSegment
                if (path?.equals("launchapp") == true) {
                    deepLink = path + data.encodedQuery
                } else if (path?.equals("paylah") == true) {
                    overridePendingTransition(0, 0)
                    finish()
                    return
                } else if (path?.equals("shp_app_link") == true) {
                    handleAppLink(data)
                    return
                } else {
                    url = data.toString()
                }
            }

            // The floating back helper gets the first chance at the link; when it takes it, the
            // proxy closes without animation.
            if (FloatingBackHelper.handle(this, data)) {
                overridePendingTransition(0, 0)
                finish()
                return
            }

            // Once home has launched, a matched route is handled by DeepLinkRouter. Before that,
            // routerSafeLaunch starts home with the link as data, and the link counts as routed.
            val routerResult = DeepLinkRouter.match(this, data)
            val routed = if (routerResult != null) {
                if (AppLaunchState.isHomeLaunched()) {
                    DeepLinkRouter.route(routerResult, this, data)
                } else {
                    routerSafeLaunch(data)
                    true
                }
            } else {
                false
            }
            if (routed) {
                overridePendingTransition(0, 0)
                finish()
                return
            }
            // The URL to validate comes from the link itself when it is a route, or from the web
            // address otherwise.
            val checkUrl = if (url == null) UrlUtils.getCheckUrl(data) else UrlUtils.getCheckUrlFromHttp(url)

            // Rejects when either the check URL or the web address is present and not whitelisted,
            // since && binds before ||. The proxy finishes first, then the failure is reported to
            // the tracker.
            if (checkUrl != null && !isUrlWhitelisted(checkUrl) || url != null && !isUrlWhitelisted(
                    url
                )
            ) {
                finish()
                DeepLinkTracker.reportLaunchFailure(
                    checkUrl,
                    DeepLinkTracker.Source.PROXY,
                    DeepLinkTracker.FailReason.INVALID_URL,
                    "url not in whitelist, url:$checkUrl, httpURL:$url"
                )

                return
            }
            // A path containing dlink is opened in the in-app web page with the full link and no
            // animation.
            if (data.path != null && data.path!!.contains("dlink")) {
                val webPageBuilder = WebPageActivity_.intent(this)
                    .url(data.toString())
                webPageBuilder.get().flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                webPageBuilder.fromDeepLink(true).start()
                finish()
                return
            }

            val bolVpcFail = ShPerfA.perf(
                arrayOf<Any?>(url), this, perfEntry, false, 12,
                arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType
            )
            // A web address judged external is handed to the system as ACTION_VIEW. If starting it
            // throws, the flow carries on to the access checks.
            val openedExternally =
                if (bolVpcFail.on) {
                    bolVpcFail.result as Boolean
                } else if (UrlUtils.isExternalUrl(url)) {
                    try {
                        val viewIntent = Intent(Intent.ACTION_VIEW)
                        viewIntent.data = Uri.parse(url)
                        ActivityUtils.startActivitySafely(this, viewIntent)
                        true
                    } catch (e: Exception) {
                        false
                    }
                } else {
                    false
                }
            if (openedExternally) return
            // Both the check URL and the web address must pass WebAccessChecker; the first failure
            // finishes the proxy and reports INVALID_URL.
            if (checkUrl != null && !WebAccessChecker.isAccessible(checkUrl)) {
                finish()
                DeepLinkTracker.reportLaunchFailure(
                    checkUrl,
                    DeepLinkTracker.Source.PROXY,
                    DeepLinkTracker.FailReason.INVALID_URL,
                    "url not Accessible"
                )
                return
            }
            if (url != null && !WebAccessChecker.isAccessible(url)) {
                finish()
                DeepLinkTracker.reportLaunchFailure(
                    url,
                    DeepLinkTracker.Source.PROXY,
                    DeepLinkTracker.FailReason.INVALID_URL,
                    "url not Accessible"
                )
                return
            }
            // The push shortcut applies only when the proxy is not the task root and the link has
            // the fixed push scheme, host main and push=1.
            val pushHandled: Boolean =
                if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                        arrayOf<Any?>(data), this, perfEntry, false, 8,
                        arrayOf<Class<*>>(Uri::class.java), Boolean::class.javaPrimitiveType
                    )
                ) {
                    ShPerfC.perf(
                        arrayOf<Any?>(data), this, perfEntry, false, 8,
                        arrayOf<Class<*>>(Uri::class.java), Boolean::class.javaPrimitiveType
                    ) as Boolean
                } else if (!isTaskRoot && "shopeeph" == data.scheme && "main" == data.host && "1" == data.getQueryParameter(
                        "push"
                    )
                ) {
                    // 处理 push 的 deeplink
                    val appRouteParam = data.getQueryParameter("apprl")
                    if (!TextUtils.isEmpty(appRouteParam)) {
                        try {
                            // The apprl value is parsed as an app route, and its path is pushed on
                            // the navigator with an empty JSON payload.
                            val appRoute = AppRouteUrl(appRouteParam!!)

                            ShopeeApplication.get().appComponent.navigator()
                                .push(
                                    this,
                                    NavigationPath.of(appRoute.path),
                                    JsonObject(),
                                    PushOption.create(1)
                                )
                            true
                        } catch (_: Exception) {
                            // 这种情况正常跳转
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
            if (pushHandled) return

            // The route and URL are also stored in the shared companion fields before home starts.
            deepLinkPath = deepLink
            deepLinkUrl = url
            val i = HomeActivity_.intent(this)
                .url(url)
                .deepLink(deepLink)
                .get()
            if (i != null) {
                // Carries over the deferred-launch extras that launchOnce copied from
                // FeatureConfig. They default to false and 0 when the launch was not deferred.
                i.putExtra(
                    "anr_opt_deeplink_set_home_gone",
                    deepLinkIntent.getBooleanExtra("anr_opt_deeplink_set_home_gone", false)
                )
                i.putExtra(
                    "anr_opt_deeplink_home_delay",
                    deepLinkIntent.getLongExtra("anr_opt_deeplink_home_delay", 0L)
                )
            }
            i.putExtra("KEY_FROM_PROXY", true)
            // CLEAR_TOP clears activities above an existing home in the task; SINGLE_TOP is added
            // only when the shared-preference flag is on.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (HomePageConfigure.isSharedPrefFlagOneEnabled) {
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            // The original action and data are forwarded so that home sees the same link.
            i.action = deepLinkIntent.action
            i.data = deepLinkIntent.data
            addReferrerExtras(i)
            startAndFinish(i)
            return
        }
        // With no link data, an NFC tag extra makes home open the NFC URL with the tag attached.
        val parcelableNfcTag =
            deepLinkIntent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG)
        if (parcelableNfcTag is Tag) {
            val i = HomeActivity_.intent(this)
                .url(NfcHelper.getNfcUrl())
                .get()
            i.putExtra("KEY_FROM_PROXY", true)
            i.putExtra(NfcAdapter.EXTRA_TAG, parcelableNfcTag)
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(i)
            overridePendingTransition(0, 0)
            finish()
        } else {
            // A plain launch (no link, no tag) opens home.
            val i = HomeActivity_.intent(this).get()
            i.putExtra("KEY_FROM_PROXY", true)
            addReferrerExtras(i)
            startAndFinish(i)
        }
    }

    /**
     * When the proxy is the task root, home opens a fixed bank-list web path with the link's
     * encoded query carried over. Otherwise the link goes to the web layer through
     * sendAppLinkCallback. The finally block closes the proxy in every case, including a reported
     * exception.
     */
    private fun handleAppLink(data: Uri) {
        val entry = perfEntry
        if (entry != null && ShPerfB.perf(
                arrayOf<Any?>(data), this, entry, false, 10,
                arrayOf<Class<*>>(Uri::class.java), Void.TYPE
            )[0] as Boolean
        ) return
        try {
            if (isTaskRoot) {
                val appLinkHosts = DomainConfig.hosts
                val uri = Uri.parse("https://shop.example/").buildUpon()
                    .appendPath("universal-link")
                    .appendPath("wallet")
                    .appendPath("th_bank_list")
                    .encodedQuery(data.encodedQuery)
                    .build()
                val homeBuilder = HomeActivity_.intent(this)
                homeBuilder.get().putExtra("KEY_FROM_PROXY", true)
                val homeWithUrl = homeBuilder.url(uri.toString())
                homeWithUrl.get().flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                homeWithUrl.start()
            } else {
                sendAppLinkCallback(data.toString())
            }
        } catch (e: Exception) {
            ApmHelper.get().reportException(e)
        } finally {
            overridePendingTransition(0, 0)
            finish()
        }
    }

    /**
     * Runs when a router match arrives before home has launched. It clears the shared route and
     * URL so that home gets the raw link as intent data instead; the caller then finishes the
     * proxy.
     */
    private fun routerSafeLaunch(data: Uri) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf<Any?>(data), this, perfEntry, false, 32,
                arrayOf<Class<*>>(Uri::class.java), Void.TYPE
            )
        ) {
            ShPerfC.perf(
                arrayOf<Any?>(data), this, perfEntry, false, 32,
                arrayOf<Class<*>>(Uri::class.java), Void.TYPE
            )
            return
        }
        val currentIntent = intent
        deepLinkPath = ""
        deepLinkUrl = ""
        val i = HomeActivity_.intent(this)
            .url(deepLinkUrl)
            .deepLink(deepLinkPath)
            .get()
        i.putExtra("KEY_FROM_PROXY", true)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (HomePageConfigure.isSharedPrefFlagOneEnabled) {
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        i.action = currentIntent.action
        i.data = data
        addReferrerExtras(i)
        startActivity(i)
    }

    /**
     * The single entry for every deferred trigger. It copies the set_home_gone and home_delay
     * config values into the intent before handleIntent, and handleDeepLink later forwards them to
     * home.
     */
    fun launchOnce(tag: String, intent: Intent?, savedInstanceState: Bundle?) {
        val entry = perfEntry
        if (entry != null && ShPerfB.perf(
                arrayOf<Any?>(tag, intent, savedInstanceState), this, entry, false, 28,
                arrayOf<Class<*>>(String::class.java, Intent::class.java, Bundle::class.java), Void.TYPE
            )[0] as Boolean
        ) return
        if (launchHandled) return
        // Set before handleIntent runs, so any later trigger returns at the check above.
        launchHandled = true
        val setHomeGone = FeatureConfig.get(ShopeeApplication.get())
            .getBoolean("anr_opt_deeplink_set_home_gone", false)
        val homeDelay = FeatureConfig.get(ShopeeApplication.get())
            .getLong("anr_opt_deeplink_home_delay", 0L)
        intent?.putExtra("anr_opt_deeplink_set_home_gone", setHomeGone)
        intent?.putExtra("anr_opt_deeplink_home_delay", homeDelay)
        handleIntent(intent!!, savedInstanceState)
    }

    /**
     * Starts the target, suppresses the transition animation and closes the proxy, so the proxy
     * does not stay in the back stack.
     */
    fun startAndFinish(i: Intent) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf<Any?>(i), this, perfEntry, false, 29,
                arrayOf<Class<*>>(Intent::class.java), Void.TYPE
            )
        ) {
            ShPerfC.perf(
                arrayOf<Any?>(i), this, perfEntry, false, 29,
                arrayOf<Class<*>>(Intent::class.java), Void.TYPE
            )
            return
        }
        startActivity(i)
        overridePendingTransition(0, 0)
        finish()
    }

    fun addReferrerExtras(i: Intent) {
        val entry = perfEntry
        if (entry != null && ShPerfB.perf(
                arrayOf<Any?>(i), this, entry, false, 31,
                arrayOf<Class<*>>(Intent::class.java), Void.TYPE
            )[0] as Boolean
        ) return
        // On API 22 and above, copies this activity's referrer Uri, which can be null, to the
        // target under the REFERRER_URI key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            i.putExtra("android.intent.extra.REFERRER_URI", referrer)
        } else {
            @Suppress("DEPRECATION")
            if (i.hasExtra(Intent.EXTRA_REFERRER)) {
                @Suppress("DEPRECATION")
                i.putExtra(
                    Intent.EXTRA_REFERRER,
                    i.getParcelableExtra<Parcelable>(Intent.EXTRA_REFERRER)
                )
            }
            if (i.hasExtra(Intent.EXTRA_REFERRER_NAME)) {
                i.putExtra(
                    Intent.EXTRA_REFERRER_NAME,
                    i.getStringExtra(Intent.EXTRA_REFERRER_NAME)
                )
            }
        }
    }

    /**
     * Records the stage time after super.onBackPressed, then starts home and finishes the proxy.
     */
    override fun onBackPressed() {
        if (ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 21, arrayOf<Class<*>>(), Void.TYPE).on) return
        super.onBackPressed()
        val trackerEntry = DeepLinkTracker.perfEntry
        if (trackerEntry == null || !(ShPerfB.perf(
                arrayOf<Any?>(), DeepLinkTracker, trackerEntry, false, 58,
                arrayOf<Class<*>>(), Void.TYPE
            )[0] as Boolean)
        ) {
            runCatching {
                if (DeepLinkTracker.isEnabled()) {
                    DeepLinkTracker.stageTimes["proxyactivity_backpress"] = DeepLinkTracker.currentTime()
                }
            }
        }
        val homeActivityIntent = HomeActivity_.intent(this)
        homeActivityIntent.get().putExtra("KEY_FROM_PROXY", true)
        startAndFinish(homeActivityIntent.get())
    }

    /**
     * Order matters here. Maintenance and safe mode stop the launch before anything is recorded.
     * Only after that is the intent stored, LCP tracking started and app switching tried, and only
     * a launch that did not switch away reaches checkAndStartApp.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        val entry = perfEntry
        if (entry != null && ShPerfB.perf(
                arrayOf<Any?>(savedInstanceState), this, entry, false, 22,
                arrayOf<Class<*>>(Bundle::class.java), Void.TYPE
            )[0] as Boolean
        ) return
        super.onCreate(savedInstanceState)
        val appMaintenance =
            ShopeeApplication.get().maintenanceComponent?.maintenanceManager()
        if (appMaintenance != null && appMaintenance.isUnderMaintenance()) {
            // Maintenance shows its screen on this activity and returns without finishing it.
            appMaintenance.showMaintenance(this)
            return
        }
        val isAppInSafeMode = SafeMode.isInSafeMode(this)
        if (isAppInSafeMode) {
            // Safe mode closes the proxy and starts the safe-mode flow instead.
            finish()
            SafeModeLauncher.launch()
            return
        }

        val intent = intent
        LaunchIntentHolder.intent = intent
        LaunchTimeUtils.record()

        if (!ShPerfA.perf(
                arrayOf<Any?>(), DeepLinkLcpListener, DeepLinkLcpListener.perfEntry, false, 6,
                arrayOf<Class<*>>(), Void.TYPE
            ).on
        ) {
            runCatching {
                // Marks the launch as driven by a deep link and registers the listener with the
                // LCP tracker under the DeepLinkLaunch key.
                DeepLinkLcpListener.isDeepLinkLaunch = true
                LcpTracker.addListener("DeepLinkLaunch", DeepLinkLcpListener)
            }
        }

        AppLaunchTask.proxyLaunch.set(true)
        val action = MultiAppSwitchCallback(this, intent, savedInstanceState)
        val switchEntry = MultiAppSwitcher.perfEntry
        val switchHook = if (switchEntry != null) ShPerfB.perf(
            arrayOf<Any?>(this, intent, action), null, switchEntry, true, 10,
            arrayOf<Class<*>>(Activity::class.java, Intent::class.java, Function0::class.java),
            Boolean::class.javaPrimitiveType
        ) else null
        val switchedApp: Boolean = if (switchHook != null && switchHook[0] as Boolean) {
            switchHook[1] as Boolean
        } else if (MultiAppSwitcher.isEnabled && intent != null) {
            // Switching is attempted only for links whose scheme lacks the custom prefix, such as
            // web links. It also needs the target package to be installed and the caller not to
            // have set INTENT_EXTRA_DISABLE_SWITCH_APP.
            val scheme = intent.data?.scheme
            if (scheme != null && !scheme.startsWith("shopee")) {
                try {
                    val installEntry = MultiAppSwitcher.perfEntry
                    val installHook = if (installEntry != null) ShPerfB.perf(
                        arrayOf<Any?>(), MultiAppSwitcher, installEntry, false, 16,
                        arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType
                    ) else null
                    val targetInstalled = if (installHook != null && installHook[0] as Boolean) {
                        installHook[1] as Boolean
                    } else {
                        ActivityUtils.isAppInstalled(ShopeeApplication.get(), MultiAppSwitcher.targetPackageName())
                    }
                    // Strategies run in the order host, path, link, config, callback and stop at
                    // the first one that switches. Any exception is reported and treated as no
                    // switch.
                    targetInstalled && !intent.getBooleanExtra("INTENT_EXTRA_DISABLE_SWITCH_APP", false) &&
                        (MultiAppSwitcher.trySwitchByHost(this, intent) ||
                            MultiAppSwitcher.trySwitchByPath(this, intent) ||
                            MultiAppSwitcher.trySwitchByLink(this, intent) ||
                            MultiAppSwitcher.trySwitchByConfig(this, intent) ||
                            MultiAppSwitcher.trySwitchWithCallback(this, intent, action))
                } catch (e: Throwable) {
                    ApmHelper.get().reportException(e)
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
        // A switched launch ends here without handling the link.
        if (switchedApp) return

        intent?.putExtra("KEY_FROM_PROXY", true)
        // set launched deeplink flag
        val cfgEntry = AbCfg.perfEntry
        if (cfgEntry == null || !(ShPerfB.perf(
                arrayOf<Any?>(), AbCfg, cfgEntry, false, 106, arrayOf<Class<*>>(), Void.TYPE
            )[0] as Boolean)
        ) {
            try {
                val cfg = FeatureConfig.get(ShopeeApplication.get())
                val key = "launched_by_deeplink"
                // The launched_by_deeplink flag is written only the first time, for every launch
                // that gets this far, with or without link data; failures are ignored.
                if (!cfg.readBoolean(key, false)) {
                    cfg.putBoolean(key, true)
                }
            } catch (e: Throwable) {
            }
        }
        checkAndStartApp(intent, savedInstanceState)
    }

    private fun checkAndStartApp(intent: Intent?, savedInstanceState: Bundle?) {
        if (!ShPerfA.perf(
                arrayOf<Any?>(intent), this, perfEntry, false, 3,
                arrayOf<Class<*>>(Intent::class.java), Void.TYPE
            ).on
        ) {
            // Defers only on the first launch (launchCount at most 1). The config must enable it
            // with a start time above 0 that the current time has reached, and on Android 12 and
            // above the above_12 flag must also be on. For example, enable true with enable_time 0
            // never defers.
            val isFirstLaunch = AnrMonitor.launchCount <= 1
            val cfg = FeatureConfig.get(ShopeeApplication.get())
            val enableDeferLaunch = cfg.getBoolean("anr_opt_deeplink_enable", false)
            val enableTime = FeatureConfig.get(ShopeeApplication.get()).getLong("anr_opt_deeplink_enable_time", 0L)
            var shouldDeferTime =
                enableDeferLaunch && enableTime > 0L && LaunchTracker.currentTime() >= enableTime
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val enabledAbove12 =
                    FeatureConfig.get(ShopeeApplication.get())
                        .getBoolean("anr_opt_deeplink_enable_above_12", false)
                shouldDeferTime = shouldDeferTime && enabledAbove12
            }

            val isValidDeepLink = shouldUseDeferLaunch(intent)
            // When the gate skips this block, deferLaunch keeps its current value, which is false
            // on a new instance.
            deferLaunch = isFirstLaunch && shouldDeferTime && isValidDeepLink
        }
        if (deferLaunch) {
            // Keep the launch pending until the window is shown, the activity pauses or the delay runs out
            pendingIntent = intent
            pendingBundle = savedInstanceState
            val delayEntry = perfEntry
            if (delayEntry == null || !(ShPerfB.perf(
                    arrayOf<Any?>(), this, delayEntry, false, 4, arrayOf<Class<*>>(), Void.TYPE
                )[0] as Boolean)
            ) {
                // The timeout falls back to 5000 ms when the config has no value.
                val delay =
                    FeatureConfig.get(ShopeeApplication.get()).getLong("anr_opt_deeplink_proxy_delay", 5000L)
                mainHandler.postDelayed(ProxyDelayRunnable(this), delay)
            }

            setStatusBarAndNavigationBar()
        } else {
            handleIntent(intent!!, savedInstanceState)
        }
    }

    /**
     * Returns true only for a custom-scheme link with host home; host product or any web link
     * gives false, and so does a null intent or null data.
     */
    private fun shouldUseDeferLaunch(intent: Intent?): Boolean {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf<Any?>(intent), this, perfEntry, false, 11,
                arrayOf<Class<*>>(Intent::class.java), Boolean::class.javaPrimitiveType
            )
        ) {
            return ShPerfC.perf(
                arrayOf<Any?>(intent), this, perfEntry, false, 11,
                arrayOf<Class<*>>(Intent::class.java), Boolean::class.javaPrimitiveType
            ) as Boolean
        }
        try {
            val data = intent?.data
            val isValidDeepLink = intent != null &&
                data != null &&
                data.scheme != null &&
                data.scheme!!.startsWith("shopee") &&
                "home" == data.host
            return isValidDeepLink
        } catch (e: Throwable) {
            e.message
        }
        return false
    }

    /**
     * Only on Android 12 and above, lets the content draw under transparent system bars with a
     * stable full-screen layout, then tries the cached splash background.
     */
    private fun setStatusBarAndNavigationBar() {
        if (ShPerfA.perf(arrayOf<Any?>(), this, perfEntry, false, 30, arrayOf<Class<*>>(), Void.TYPE).on) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val window = window
            window.clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            window.navigationBarColor = Color.parseColor("")
            window.decorView.systemUiVisibility =
                (
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    )

            fetchBackgroundIfNeed()
        }
    }

    /**
     * The default expiry is 24 * 60 * 60 * 1000 = 86,400,000 ms. A cached splash_screen.png
     * younger than that is decoded and set as the window background.
     */
    private fun fetchBackgroundIfNeed() {
        val cfg = FeatureConfig.get(ShopeeApplication.get())

        if (cfg.getBoolean("anr_opt_deeplink_fetch_background", false)) {
            if (!ShPerfA.perf(
                    arrayOf<Any?>(this), SplashBackgroundHelper, SplashBackgroundHelper.perfEntry, false, 3,
                    arrayOf<Class<*>>(Activity::class.java), Void.TYPE
                ).on
            ) {
                val start = System.currentTimeMillis()
                val expire =
                    FeatureConfig.get(ShopeeApplication.get()).getLong(
                        "anr_opt_deeplink_background_expire_time",
                        24 * 60 * 60 * 1000L
                    )
                val optBackgroundFile =
                    SplashImageCache.getCachedFile(this, "splash_screen.png", expire)
                if (optBackgroundFile != null) {
                    val backgroundBitmap =
                        BitmapFactory.decodeFile(optBackgroundFile.absolutePath)
                    val backgroundDrawable = BitmapDrawable(
                        resources,
                        backgroundBitmap
                    )
                    window.setBackgroundDrawable(backgroundDrawable)
                    val end = System.currentTimeMillis()
                }
            }
        }

        // Saving has its own flag and runs whether or not a fetch happened.
        if (cfg.getBoolean("anr_opt_deeplink_save_background", false)) {
            SplashBackgroundHelper.saveBackground(this)
        }
    }

    /**
     * Clears the AbCfg parse cache, page type and canOptLaunch. They live on a shared object and
     * would otherwise be reused by the next proxy instance's handleIntent.
     */
    public override fun onDestroy() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf<Any?>(), this, perfEntry, false, 23, arrayOf<Class<*>>(), Void.TYPE
            )
        ) {
            ShPerfC.perf(arrayOf<Any?>(), this, perfEntry, false, 23, arrayOf<Class<*>>(), Void.TYPE)
            return
        }
        AbCfg.parsedDeepLink = null
        AbCfg.pageType = PageType.UNDEFINED
        AbCfg.canOptLaunch = false
        super.onDestroy()
    }

    /**
     * A new intent skips maintenance, safe mode, app switching and deferral, and goes straight to
     * handleIntent with no saved state.
     */
    public override fun onNewIntent(intent: Intent) {
        if (ShPerfA.perf(
                arrayOf<Any?>(intent), this, perfEntry, false, 24,
                arrayOf<Class<*>>(Intent::class.java), Void.TYPE
            ).on
        ) return
        super.onNewIntent(intent)
        // setIntent has to come before handleIntent because the redirect branch reads this.intent
        // instead of its parameter.
        setIntent(intent)
        if (ShPerfC.checkNotNull(DeepLinkTracker.perfEntry) && ShPerfC.on(
                arrayOf<Any?>(intent), DeepLinkTracker, DeepLinkTracker.perfEntry, false, 65,
                arrayOf<Class<*>>(Intent::class.java), Void.TYPE
            )
        ) {
            ShPerfC.perf(
                arrayOf<Any?>(intent), DeepLinkTracker, DeepLinkTracker.perfEntry, false, 65,
                arrayOf<Class<*>>(Intent::class.java), Void.TYPE
            )
        } else {
            runCatching {
                if (DeepLinkTracker.isEnabled()) {
                    DeepLinkTracker.stageTimes["proxyactivity_newintent"] = DeepLinkTracker.currentTime()
                }
            }
        }
        handleIntent(intent, null)
    }

    public override fun onPause() {
        val entry = perfEntry
        if (entry != null && ShPerfB.perf(
                arrayOf<Any?>(), this, entry, false, 25, arrayOf<Class<*>>(), Void.TYPE
            )[0] as Boolean
        ) return
        super.onPause()
        // If the activity pauses while a launch is deferred, the pending intent is launched now
        // through the one-time gate.
        if (deferLaunch) {
            launchOnce("onPause", pendingIntent, pendingBundle)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf<Any?>((if (hasFocus) 1 else 0).toByte()), this, perfEntry, false, 26,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE
            )
        ) {
            ShPerfC.perf(
                arrayOf<Any?>((if (hasFocus) 1 else 0).toByte()), this, perfEntry, false, 26,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE
            )
            return
        }
        if (!ShPerfA.perf(
                arrayOf<Any?>((if (hasFocus) 1 else 0).toByte()), DeepLinkTracker, DeepLinkTracker.perfEntry,
                false, 66, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE
            ).on
        ) {
            runCatching {
                if (DeepLinkTracker.isEnabled()) {
                    // The stage key includes the focus value, for example
                    // proxyactivity_focus_true.
                    DeepLinkTracker.stageTimes["proxyactivity_focus_$hasFocus"] = DeepLinkTracker.currentTime()
                }
            }
        }
        super.onWindowFocusChanged(hasFocus)
        // Both gaining and losing focus reach the code below; it does nothing once deferLaunch is
        // off or a launch has already happened.
        if (!deferLaunch || launchHandled) return
        val start = System.currentTimeMillis()
        if (!ShPerfA.perf(
                arrayOf<Any?>(pendingIntent, pendingBundle), this, perfEntry, false, 33,
                arrayOf<Class<*>>(Intent::class.java, Bundle::class.java), Void.TYPE
            ).on
        ) {
            try {
                val cfg = FeatureConfig.get(ShopeeApplication.get())
                // Optional warm-up while the proxy is on screen: a WebView is built and destroyed,
                // and the React instance manager is fetched. Failures are ignored.
                val preloadWebview = cfg.getBoolean("anr_opt_deeplink_preload_webview", false)
                val preloadRNManager = FeatureConfig.get(ShopeeApplication.get())
                    .getBoolean("anr_opt_deeplink_preload_rnmanager", false)

                if (preloadWebview) {
                    val start = System.currentTimeMillis()
                    val webview = WebView(this)
                    webview.destroy()
                    val end = System.currentTimeMillis()
                }
                if (preloadRNManager) {
                    val start = System.currentTimeMillis()
                    ReactManager.getInstance().host
                        .reactInstanceManager()
                    val end = System.currentTimeMillis()
                }
            } catch (e: Throwable) {
                e.message
            }
        }

        val end = System.currentTimeMillis()
        val stayTime = end - start
        // The remaining wait is the configured minimum stay minus the time spent warming up; 300
        // ms configured and 120 ms spent gives a 180 ms delay on Android 12 and above. A result of
        // zero or less, or an older Android version, launches immediately.
        val waitMinStayTime = FeatureConfig.get(ShopeeApplication.get())
            .getLong("anr_opt_deeplink_min_stay_time_above_12", 0L) - stayTime
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && waitMinStayTime > 0) {
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed(
                StayTimeRunnable(this),
                waitMinStayTime
            )
        } else {
            launchOnce("onWindowFocusChanged", pendingIntent, pendingBundle)
        }
    }

    companion object {
        /**
         * The route and URL last handed to home; handleDeepLink writes them, routerSafeLaunch
         * clears them, and all instances share them.
         */
        @JvmField
        var deepLinkPath = ""

        @JvmField
        var deepLinkUrl: String? = ""

        /**
         * Entry passed to this class's ShPerf gates; several gates run only when it is non-null.
         */
        @JvmField
        var perfEntry: IAFz3z? = null

        /**
         * Milliseconds of uptime since boot, captured when the companion is first initialized.
         */
        @JvmField
        val launchUptime = SystemClock.uptimeMillis()

        /**
         * Wraps the link in JSON for the web layer; the url x is sent as {"url":"x"} under the
         * app_link_callback event.
         */
        @JvmStatic
        fun sendAppLinkCallback(url: String) {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                    arrayOf<Any?>(url), null, perfEntry, true, 20,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE
                )
            ) {
                ShPerfC.perf(
                    arrayOf<Any?>(url), null, perfEntry, true, 20,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE
                )
                return
            }
            val rv = JsonObject()
            rv.addProperty("url", url)
            WebRegister.sendEvent("app_link_callback", rv.toString())
        }
    }
}
