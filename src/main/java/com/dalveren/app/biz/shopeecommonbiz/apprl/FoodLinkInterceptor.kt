/*
 * Sends food homepage links to one fixed food homepage route. When the lazily read feature gate is
 * on and the path has a URL, network URLs go through rewriteUniversalLink and other URLs go
 * through rewriteTransferPage, which looks inside a transfer page's navigate_url. Both replace
 * only the path, keeping the activity, params and push option, and any exception leaves the
 * request unchanged.
 */
package com.dalveren.app.biz.shopeecommonbiz.apprl

import android.net.Uri
import android.webkit.URLUtil
import com.dalveren.app.infra.utils.RegionInfoProvider
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.interceptor.NavigationInterceptor
import com.dalveren.navigator.routing.RouteInfo

class FoodLinkInterceptor : NavigationInterceptor {
    /**
     * Read once on first access and kept for the life of this instance.
     */
    private val featureGate: Boolean by lazy { Feature.isFoodPageRewriteEnabled() }

    fun rewriteUniversalLink(args: NavigationInterceptor.Request): NavigationInterceptor.Request {
        val uri = Uri.parse(args.path.url)

        // only links on the app's own hosts are rewritten
        val regionInfo = RegionInfoProvider.current()
        // With no region info the host check is skipped.
        if (regionInfo != null && !regionInfo.isAppHost(uri.host)) return args

        // Example: "/universal-link/now-food/index" gives the suffix "/now-food/index". A path
        // without the prefix is kept whole, so a bare "/now-food/index" matches too. A null path
        // leaves the request unchanged.
        val suffix = uri.path?.removePrefix("/universal-link") ?: return args

        if (suffix.startsWith("/now-food/index") ||
            suffix.startsWith("/food/homepage/index")
        ) {
            return NavigationInterceptor.Request(
                args.activity,
                NavigationPath.of("rn/@shopee-rn/food-homepage/INDEX"),
                args.params,
                args.pushOption
            )
        } else {
            return args
        }
    }

    fun rewriteTransferPage(args: NavigationInterceptor.Request): NavigationInterceptor.Request {
        val routeInfo = RouteInfo(args.path.url)
        if (routeInfo.name != "@shopee-rn/platform/TRANSFER_PAGE" &&
            routeInfo.name != "TRANSFER_PAGE"
        ) {
            return args
        }

        // A navigate_url in the request params wins over one in the route URL; with neither, the
        // request is unchanged.
        val url = args.params.takeIf { it.has("navigate_url") }
            ?.get("navigate_url")?.asString
            ?: routeInfo.params.takeIf { it.has("navigate_url") }
                ?.get("navigate_url")?.asString ?: return args

        // No host check is made on this nested URL.
        val suffix = Uri.parse(url).path?.removePrefix("/universal-link") ?: return args
        if (suffix.startsWith("/now-food/index") ||
            suffix.startsWith("/food/homepage/index")
        ) {
            return NavigationInterceptor.Request(
                args.activity,
                NavigationPath.of("rn/@shopee-rn/food-homepage/INDEX"),
                args.params,
                args.pushOption
            )
        } else {
            return args
        }
    }

    override fun intercept(args: NavigationInterceptor.Request): NavigationInterceptor.Request =
        if (featureGate && args.path.hasUrl()) {
            try {
                if (URLUtil.isNetworkUrl(args.path.url)) {
                    rewriteUniversalLink(args)
                } else {
                    rewriteTransferPage(args)
                }
            } catch (e: Exception) {
                args
            }
        } else {
            args
        }

    override fun allowToProceed(args: NavigationInterceptor.Request): Boolean = true
}
