package com.dalveren.app.biz.home.api

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.dalveren.app.biz.home.api.navigation.HomeNavigation
import com.dalveren.app.biz.home.api.ui.activity.HomeActivityProvider
import com.dalveren.app.ui.home.HomeActivity
import com.dalveren.app.ui.home.HomeActivity_
import com.dalveren.app.ui.home.tabcontroller.TabIdResolver
import com.dalveren.core.servicerouter.ServiceRouter

/**
 * The HomepageService that is registered in the ServiceRouter, else the app's own: home is
 * HomeActivity_, and a redirect ("me", "me?meTab=posts", "notifications") selects the tab that
 * its route name stands for.
 */
object HomepageServiceProvider {
    @JvmStatic
    fun get(): HomepageService = ServiceRouter.get(HomepageService::class.java) ?: AppHomepageService

    private object AppHomepageService : HomepageService, HomeActivityProvider, HomeNavigation, HomepageService.RouteConfig {
        override fun getRouteConfig(): HomepageService.RouteConfig = this

        override fun homeRedirectRouteName(): String = "HOME_REDIRECT_ROUTE"

        override fun mainPagePathName(): String = "n/HOME_REDIRECT_ROUTE"

        override fun isHomeActivity(activity: Activity): Boolean = activity is HomeActivity

        override fun navigateToHome(activity: Activity, flags: Int, redirect: String?) {
            activity.startActivity(
                if (redirect == null) HomeActivity_.intent(activity).flags(flags).get()
                else getHomeIntentWithRedirectAndFlags(activity, redirect, flags)
            )
        }

        override fun getHomeIntentWithResetLocale(activity: Activity, flags: Int, url: String?, path: String?): Intent {
            val builder = HomeActivity_.intent(activity).flags(flags)
            if (url != null) builder.url(url)
            if (path != null) builder.deepLink(path)
            return builder.get()
        }

        override fun getActivityProvider(): HomeActivityProvider = this

        override fun getNavigation(): HomeNavigation = this

        override fun getHomeActivityClass(): Class<*> = HomeActivity_::class.java

        override fun redirectInHomeActivity(activity: Activity, redirect: String) {
            val view = (activity as? HomeActivity)?.homeView
            if (view == null) {
                activity.startActivity(getHomeIntentWithRedirectAndFlags(activity, redirect, Intent.FLAG_ACTIVITY_CLEAR_TOP))
                return
            }
            val uri = Uri.parse("app://$redirect")
            view.setSelectTab(TabIdResolver.resolve(uri.host))
            if (uri.getQueryParameter("meTab") == "posts") {
                view.setMeSubTabIndex(1)
            }
        }

        override fun getHomeIntentWithRedirectAndFlags(activity: Activity, redirect: String, flags: Int): Intent {
            // home opens the "redirectUrl" extra through its deep-link router: "home?tab=<tab>"
            val uri = Uri.parse("app://$redirect")
            val link = Uri.Builder().authority("home").appendQueryParameter("tab", TabIdResolver.resolve(uri.host))
            for (key in uri.queryParameterNames) {
                link.appendQueryParameter(key, uri.getQueryParameter(key))
            }
            return HomeActivity_.intent(activity).redirectUrl(link.build().toString().removePrefix("//")).flags(flags).get()
        }
    }
}
