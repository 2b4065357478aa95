package com.dalveren.app.ui.proxy.opt.conf

import android.net.Uri
import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.app.activity.stack.model.PageType
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.shopeetask.FeatureConfig
import com.dalveren.app.ui.proxy.opt.parser.ParsedDeepLink
import com.dalveren.app.util.DomainConfig

/**
 * The A/B switches of the launcher ("deeplink_opt_*" in the feature config, all off unless set),
 * and the link that the fast launcher is working on.
 */
object AbCfg {
    @JvmField
    var perfEntry: IAFz3z? = null

    @JvmStatic
    var parsedDeepLink: ParsedDeepLink? = null

    @JvmStatic
    var canOptLaunch = false

    @JvmStatic
    var pageType: PageType = PageType.UNDEFINED

    private fun on(key: String) = FeatureConfig.get(ShopeeApplication.get()).getBoolean(key, false)

    @JvmStatic
    fun isRedirectEnabled(): Boolean = on("deeplink_opt_redirect")

    @JvmStatic
    fun isProxyOptEnabled(): Boolean = on("deeplink_opt_enable")

    /** The fast launcher needs the app to be set up already (not the first start). */
    @JvmStatic
    fun isProxyOptAvailable(): Boolean = on("launched_by_deeplink")

    @JvmStatic
    fun isAllPagesEnabled(): Boolean = on("deeplink_opt_all_pages")

    @JvmStatic
    fun isLpPdpEnabled(): Boolean = on("deeplink_opt_lp_pdp")

    @JvmStatic
    val isAffPdpEnabled: Boolean
        get() = on("deeplink_opt_aff_pdp")

    @JvmStatic
    val isForceLcpEnabled: Boolean
        get() = on("deeplink_opt_force_lcp")

    /** Only web pages on the app's own domains can be opened by the fast launcher. */
    @JvmStatic
    fun isSupported(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        return (scheme == "https" || scheme == "http") && DomainConfig.isAppHost(uri.host)
    }
}
