package com.dalveren.app.biz.shopeecommonbiz.apprl.routes

import android.app.Activity
import android.widget.Toast
import com.dalveren.app.apprl.routes.base.HijackableRoute
import com.dalveren.app.ui.proxy.GooglePaymentProxyActivity
import com.dalveren.navigator.routing.RouteInfo
import com.dalveren.navigator.routing.path.NamedRoutePath
import com.dalveren.navigator.routing.path.RoutePath
import com.dalveren.ph.R
import com.google.gson.JsonObject

/**
 * Stand-in for the pay SDK's Google Play authentication page (a billing service that this build
 * does not have): every authentication is refused. The user is told, and the waiting
 * GooglePaymentProxyActivity answers its caller RESULT_CANCELED.
 */
class GooglePlayAuthenticationRoute : HijackableRoute() {
    override fun getActivity(): Class<*> = GooglePaymentProxyActivity::class.java

    override fun getPath(): RoutePath = NamedRoutePath("shopeepay_google_play_authentication")

    override fun isHijacked(): Boolean = true

    override fun doHijackedNavigation(activity: Activity?, routeInfo: RouteInfo?, routeArg: JsonObject?, requireLogin: Boolean, isNagEnabled: Boolean) {
        Toast.makeText(activity ?: return, R.string.sp_pay_authentication_unavailable, Toast.LENGTH_LONG).show()
        GooglePaymentProxyActivity.answer(Activity.RESULT_CANCELED)
    }
}
