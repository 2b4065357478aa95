/*
 * Hosts a routed WebView page. initContentView loads the route bundle into the view model, builds
 * toolbar buttons from navigation options, configures the WebView, attaches a WebBridge with
 * network, user-info, navigation and external-link modules, and then loads the URL. WebView
 * callbacks switch between the page container, the progress bar and the no-network or generic
 * error layouts, and the retry buttons reload the page. Navigation options that carry an observer
 * tag send onNavigationClick to React Native before either finishing this page or closing stacked
 * instances of it. Lifecycle, permission and result callbacks are forwarded to the bridge, and
 * split installation and resource refresh run before creation and on configuration changes.
 */
package com.dalveren.bke.biz.sdk.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.dalveren.addon.dynamicfeatures.DynamicFeatureInstaller
import com.dalveren.app.commonbiz.baseui.base.ui.BaseUiResourcesHelper
import com.dalveren.app.application.AppContextHolder
import com.dalveren.app.infra.utils.AppUtils
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity
import com.dalveren.bke.biz.sdk.BR
import com.dalveren.bke.biz.sdk.databinding.BkeActivitySeabankWebBinding
import com.dalveren.bke.biz.user.webview.userInfo.DBUserInfoModule
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener
import com.dalveren.bke.lib.commonui.util.ToastUtils
import com.dalveren.bke.lib.commonui.widget.BkeToolbar
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl
import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils
import com.dalveren.bke.lib.compactmodule.webview.net.NetworkFetchModule
import com.dalveren.bke.lib.log.SLog
import com.dalveren.bke.lib.toolkit.AppManager
import com.dalveren.bke.lib.toolkit.util.DensityUtils
import com.dalveren.bke.lib.toolkit.util.GsonUtils
import com.dalveren.bke.lib.toolkit.util.NetworkUtils
import com.dalveren.bke.sdk.combine.R
import com.dalveren.core.dynamicdelivery.DynamicDeliveryHolder
import com.dalveren.sdk.ShopeeSdk
import com.dalveren.web.sdk.bridge.internal.WebBridge
import com.dalveren.web.sdk.bridge.module.externallink.ExternalLinkModule
import java.util.Collections

class SeabankWebActivity : BaseMvvmActivity<BkeActivitySeabankWebBinding, SeabankWebViewModel>(),
    SeabankClickListener {

    companion object {
        private const val TAG = "SeabankWebActivity"
    }

    /**
     * Created in initWebBridge and null before that, which is why every lifecycle forwarder below
     * calls it with ?.
     */
    private var mWebBridge: WebBridge? = null
    /**
     * Read from the view model after the bundle is set; null means only a default back button is
     * shown.
     */
    private var mWebParamExtra: WebParamExtra? = null

    /**
     * Holds the last option of type 0 (back) and of type 1 (close) seen in
     * processNavigationOptions; onBackPressed uses their observer tags to turn a hardware back
     * into an observed click.
     */
    private var navigationBackInfo: NavigationBarInfo? = null
    private var navigationCloseInfo: NavigationBarInfo? = null

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getContentViewId(): Int {
        return R.layout.bke_activity_seabank_web
    }

    /**
     * The bundle must be set before webParamExtra, title and url are read. The WebView settings,
     * which parse the url's query, are applied before the bridge is attached and the page is
     * loaded.
     */
    override fun initContentView(savedInstanceState: Bundle?) {
        viewModel.setBundleData(RouterUtils.adaptShopeeRouterBundle(intent))
        mWebParamExtra = viewModel.webParamExtra
        processNavigationOptions()
        if (!TextUtils.isEmpty(viewModel.title)) {
            setTitle(viewModel.title)
        }
        initWebViewSetting()
        initWebBridge()
        if (viewModel.url != null) {
            loadUrl(viewModel.url)
        }
    }

    /**
     * A missing options array falls back to a plain back arrow, but an empty array sets no
     * navigation icon at all. Each side-0 option replaces the toolbar navigation icon, so the last
     * one wins; every other side adds a right button. Types other than 0 or 1 still get a close
     * icon but are not remembered for back handling.
     */
    private fun processNavigationOptions() {
        if (mWebParamExtra == null) {
            setNavigationBack()
            return
        }
        val navigationOptions: Array<NavigationBarInfo>? = mWebParamExtra?.navigationOptions
        if (navigationOptions == null) {
            setNavigationBack()
            return
        }
        for (navigationOption in navigationOptions) {
            if (navigationOption.side == 0) {
                setNavigationLeftIcon(navigationOption)
            } else {
                addNavigationRightIcon(navigationOption)
            }
            when (navigationOption.type) {
                0 -> {
                    navigationBackInfo = navigationOption
                }
                1 -> {
                    navigationCloseInfo = navigationOption
                }
            }
        }
    }

    private fun notifyObserverClick(info: NavigationBarInfo) {
        // Stays an empty object if the round trip through JSON fails, so the event is still sent
        // without fields.
        var result = JsonObject()
        try {
            result = GsonUtils.parse(GsonUtils.toJson(info))
        } catch (e: GsonUtils.JsonConvertException) {
            SLog.e(TAG, "parse error" + e.message)
        }
        SendSendReactEventImpl.sendDidReceiveAppEventEventToRN(
            "onNavigationClick",
            result
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebViewSetting() {
        val webSettings = binding.wvWebview.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true
        webSettings.setSupportMultipleWindows(false)
        webSettings.loadWithOverviewMode = true
        webSettings.domStorageEnabled = true
        webSettings.setGeolocationEnabled(true)
        // This default may be overridden below by the url's cachePolicy query parameter.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        // The user agent becomes the WebView default followed by the appver marker and the app
        // version. If the version lookup throws, the marker is left with no version after it.
        val userAgentStringBuilder = StringBuilder(webSettings.userAgentString)
        userAgentStringBuilder.append("Acmemart appver=")
        try {
            userAgentStringBuilder.append(ShopeeSdk.getInstance().appModule.getAppInfo().appVersion)
        } catch (exception: Exception) {
            SLog.d(TAG, "get acmemart version fail for $exception")
        }
        val userAgentString = userAgentStringBuilder.toString()
        SLog.d(TAG, "webview userAgentString: $userAgentString")
        webSettings.userAgentString = userAgentString
        val data = Uri.parse(viewModel.url)
        // A missing parameter becomes an empty string, so no override happens.
        val cp = data?.getQueryParameter("cachePolicy") ?: ""
        if (!TextUtils.isEmpty(cp)) {
            SLog.d(TAG, "cachePolicy  is $cp")
            // 1 and 4 mean no cache, 2 means cache else network, and 3 means cache only. Any other
            // value, such as ?cachePolicy=9, keeps LOAD_NO_CACHE.
            when (cp) {
                "1" -> {
                    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                }
                "2" -> {
                    webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                }
                "3" -> {
                    webSettings.cacheMode = WebSettings.LOAD_CACHE_ONLY
                }
                "4" -> {
                    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                }
            }
        }
        // enableIndicator=0 only hides the bar up front, because onPageStarted makes it visible
        // again on each page load.
        if (data != null && "0" == data.getQueryParameter("enableIndicator")) {
            binding.progressBar.visibility = View.GONE
        }
        binding.wvWebview.setWebViewClient(object : WebViewClient() {
            // Each navigation resets to the page view and hides both error layouts, so a retry
            // that succeeds clears an earlier error.
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                AdapterCore.getLogHandler().d(TAG, "onPageStarted $url")
                super.onPageStarted(view, url, favicon)
                binding.rlWebviewContainer.visibility = View.VISIBLE
                binding.progressBar.visibility = View.VISIBLE
                binding.conErrorContainer.visibility = View.GONE
                binding.conNoNetContainer.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                AdapterCore.getLogHandler().d(TAG, "shouldOverrideUrlLoading $url")
                // URLs with the bank scheme are not loaded. The full URL is sent to React Native
                // as handleBankUrlSchemeFromWeb, and returning true marks the navigation as
                // handled.
                return if (!TextUtils.isEmpty(url) && url!!.startsWith("examplebankph://")) {
                    val result = JsonObject()
                    result.addProperty("originalURL", url)
                    SendSendReactEventImpl.sendDidReceiveAppEventEventToRN(
                        "handleBankUrlSchemeFromWeb",
                        result
                    )
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                AdapterCore.getLogHandler().d(TAG, "onReceivedError $request")
                super.onReceivedError(view, request, error)
                // Only main-frame failures replace the page; failing subresources leave it
                // visible.
                if (request.isForMainFrame) {
                    showErrorPage()
                }
            }
        })
        binding.wvWebview.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // newProgress runs from 0 to 100, and at 100 the bar hides whatever
                // enableIndicator said.
                if (newProgress >= 100) {
                    binding.progressBar.visibility = View.GONE
                }
            }

            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
                // A document title is used only when the route gave none, so a route title is
                // never overwritten by the page.
                if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(viewModel.title)) {
                    setTitle(title)
                }
            }
        })
        // Both error layouts contain a retryBtn, and both report to this activity's onClick.
        binding.conNoNetContainer.findViewById<View>(R.id.retryBtn)
            .setOnClickListener(this)
        binding.conErrorContainer.findViewById<View>(R.id.retryBtn)
            .setOnClickListener(this)
    }

    private fun initWebBridge() {
        // Every module gets this activity. The bridge is attached to the WebView here, before
        // initContentView calls loadUrl.
        val builder = WebBridge.Builder()
        builder.run {
            addModule(NetworkFetchModule(this@SeabankWebActivity))
            addModule(DBUserInfoModule(this@SeabankWebActivity))
            addModule(NavigateModuleImpl(this@SeabankWebActivity))
            addModule(ExternalLinkModule(this@SeabankWebActivity))
        }
        mWebBridge = WebBridge(builder, null)
        mWebBridge?.attach(binding.wvWebview)
    }

    private fun loadUrl(url: String?) {
        // initContentView already skips a null url, so in practice this branch catches an empty
        // string and shows a toast instead of loading.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toastMsg("Url error! Please try again.")
            return
        }
        SLog.d(TAG, "open url:$url")
        binding.wvWebview.loadUrl(url!!)
    }

    /**
     * The no-network layout is chosen when the device has no connection; otherwise the generic
     * error layout is shown. Either way the title is replaced with the no-network title.
     */
    private fun showErrorPage() {
        binding.rlWebviewContainer.visibility = View.GONE
        if (!NetworkUtils.isNetworkAvailable(this)) {
            binding.conNoNetContainer.visibility = View.VISIBLE
        } else {
            binding.conErrorContainer.visibility = View.VISIBLE
        }
        setTitle(getString(R.string.bke_web_no_net_title))
    }

    /**
     * Retry handler: the reload fires onPageStarted, which hides the error layouts again. A route
     * title is restored here, while a title taken from the page comes back only through
     * onReceivedTitle.
     */
    override fun onSeabankClick(view: View) {
        binding.wvWebview.reload()
        if (!TextUtils.isEmpty(viewModel.title)) {
            setTitle(viewModel.title)
        }
    }

    /**
     * Add Action Button to mToolbar
     */
    private fun addNavigationRightIcon(navigationOptionInfo: NavigationBarInfo) {
        if (mToolbar == null) {
            return
        }
        // Type 0 shows a back arrow; any other type shows a close icon.
        val icon =
            if (navigationOptionInfo.type == 0) R.mipmap.bke_ic_back else R.drawable.bke_ic_page_header_top_close
        val imageView = ImageView(this)
        imageView.setImageResource(icon)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        val imageViewParams = LinearLayout.LayoutParams(
            DensityUtils.dp2px(16f),
            DensityUtils.dp2px(16f)
        )
        var textView: TextView? = null
        // The label is added only for a non-empty buttonTitle, 8dp to the right of the 16dp icon.
        if (!TextUtils.isEmpty(navigationOptionInfo.buttonTitle)) {
            textView = TextView(this)
            textView.textSize = 16f
            textView.text = navigationOptionInfo.buttonTitle
        }
        val linearLayout = LinearLayout(this)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.gravity = Gravity.CENTER_VERTICAL
        linearLayout.addView(imageView, imageViewParams)
        if (textView != null) {
            val textViewParams = LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            )
            textViewParams.leftMargin = DensityUtils.dp2px(8f)
            linearLayout.addView(textView, textViewParams)
        }
        linearLayout.setPadding(DensityUtils.dp2px(12f), 0, 0, 0)
        // Observers are notified first when a tag is set, and needInterceptClick stops there.
        // Otherwise type 0 finishes this page and other types close stacked web pages.
        linearLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SLog.d(TAG, "Navigation Clicked")
                if (!TextUtils.isEmpty(navigationOptionInfo.clickObserverTag)) {
                    notifyObserverClick(navigationOptionInfo)
                }
                if (navigationOptionInfo.needInterceptClick) {
                    return
                }
                if (navigationOptionInfo.type == 0) {
                    finish()
                } else {
                    closeAllStackTopWebView()
                }
            }
        })
        // Right gravity places the button at the toolbar's end, and each call adds another view,
        // so several right options sit side by side.
        val layoutParams = androidx.appcompat.widget.Toolbar.LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.MATCH_PARENT
        )
        layoutParams.gravity = Gravity.RIGHT
        layoutParams.rightMargin = DensityUtils.dp2px(16f)
        mToolbar.addView(linearLayout, layoutParams)
    }

    /**
     * Set Navigation to mToolbar
     */
    private fun setNavigationLeftIcon(navigationOptionInfo: NavigationBarInfo) {
        val toolbar = mToolbar
        if (toolbar == null) {
            return
        }
        val icon =
            if (navigationOptionInfo.type == 0) R.mipmap.bke_ic_back else R.drawable.bke_ic_page_header_top_close
        toolbar.setNavigationIcon(icon)
        // Replaces any earlier navigation listener and follows the same notify, intercept,
        // finish-or-close rule as the right buttons.
        toolbar.setNavigationOnClickListener { v ->
            SLog.d(TAG, "Navigation Clicked")
            if (!TextUtils.isEmpty(navigationOptionInfo.clickObserverTag)) {
                notifyObserverClick(navigationOptionInfo)
            }
            if (navigationOptionInfo.needInterceptClick) {
                return@setNavigationOnClickListener
            }
            if (navigationOptionInfo.type == 0) {
                finish()
            } else {
                closeAllStackTopWebView()
            }
        }
    }

    /**
     * Default navigation: a back arrow that finishes the page without notifying any observer.
     */
    fun setNavigationBack() {
        val toolbar = mToolbar
        if (toolbar == null) {
            return
        }
        toolbar.setNavigationIcon(R.mipmap.bke_ic_back)
        toolbar.setNavigationOnClickListener { v ->
            SLog.d(TAG, "Navigation Clicked")
            finish()
        }
    }

    private fun closeAllStackTopWebView() {
        // Closes the instances of this activity that AppManager tracks; with an empty stack only
        // this instance is finished.
        if (!AppManager.getInstance().isActivityStackEmpty) {
            AppManager.getInstance().closeSpecActivity(SeabankWebActivity::class.java)
        } else {
            SLog.w(TAG, "ActivityStack is empty!")
            finish()
        }
    }

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // The split installer is applied with the new base context, before onCreate, and the app
        // resources are then refreshed when AppUtils asks for it.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Install the dynamic feature modules this page depends on before creation
        if (intent != null && intent.getStringExtra("dfm_dependencies") != null) {
            // The single dependency string is passed as a one-element list, and both installation
            // and resource refresh happen before super.onCreate runs the base activity's creation.
            val dfmDependencies = intent.getStringExtra("dfm_dependencies")
            DynamicFeatureInstaller.installModules(
                Collections.singletonList(dfmDependencies),
                null
            )
            if (AppUtils.shouldUpdateResources()) {
                BaseUiResourcesHelper.updateResources(
                    AppContextHolder.get().resources
                )
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Split installation and resource refresh are repeated before the base class handles the
        // new configuration.
        DynamicDeliveryHolder.manager!!.splitInstaller.installActivity(this)
        if (AppUtils.shouldUpdateResources()) {
            BaseUiResourcesHelper.updateResources(
                AppContextHolder.get().resources
            )
        }
        super.onConfigurationChanged(newConfig)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // The bridge is torn down after the activity's own destroy.
        mWebBridge?.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
        mWebBridge?.onResume()
    }

    public override fun onPause() {
        super.onPause()
        mWebBridge?.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so that bridge modules which requested permissions receive the grant results.
        mWebBridge?.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that bridge modules which started activities receive their results.
        mWebBridge?.onActivityResult(this, requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A tagged back option takes priority over a tagged close option. In both cases only the
        // observer event is sent, needInterceptClick is not consulted, and the page stays open.
        // Without tags the normal back handling runs.
        if (navigationBackInfo != null && !TextUtils.isEmpty(navigationBackInfo!!.clickObserverTag)) {
            AdapterCore.getLogHandler()
                .d(TAG, "onBackPressed fake as click back icon")
            notifyObserverClick(navigationBackInfo!!)
            return
        }
        if (navigationCloseInfo != null && !TextUtils.isEmpty(navigationCloseInfo!!.clickObserverTag)) {
            AdapterCore.getLogHandler()
                .d(TAG, "onBackPressed fake as click close icon")
            notifyObserverClick(navigationCloseInfo!!)
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Retry-button clicks are passed to SeabankClickDispatcher with this activity as the
        // listener.
        SeabankClickDispatcher.dispatch(this, v)
    }
}
