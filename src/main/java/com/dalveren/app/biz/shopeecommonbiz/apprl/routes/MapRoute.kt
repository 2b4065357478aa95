/*
 * Opens BBMapLocationActivity for the MAP route. getLaunchIntent parses the params into a
 * ShowMapMessage, strips a leading "@" from the shop name and hands the values to buildIntent,
 * which writes them as intent extras. getActivity returns null, so launching relies on this
 * intent, and any parse or build error is logged and yields null.
 */
package com.dalveren.app.biz.shopeecommonbiz.apprl.routes

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.garena.android.appkit.logging.Logger
import com.garena.android.appkit.tools.ResourceHelper
import com.google.gson.JsonObject
import com.dalveren.app.biz.shopeecommonbiz.ui.maps.BBMapLocationActivity
import com.dalveren.app.container.web.protocol.ShowMapMessage
import com.dalveren.navigator.json.RouteParamParser
import com.dalveren.navigator.routing.Route
import com.dalveren.navigator.routing.RouteInfo
import com.dalveren.navigator.routing.path.NamedRoutePath
import com.dalveren.navigator.routing.path.RoutePath
import com.dalveren.ph.R

class MapRoute : Route() {
    override fun getActivity(): Class<*>? = null

    fun buildIntent(
        activity: Activity,
        latitude: Float,
        longitude: Float,
        markerId: String?,
        shopName: String?,
        title: String?,
    ): Intent {
        val intent =
            Intent(activity, BBMapLocationActivity::class.java).apply {
                // A value of -1 means "no value", so that coordinate's extra is left out.
                if (latitude != -1f) {
                    putExtra("BUNDLE_LATITUDE_KEY", latitude)
                }
                if (longitude != -1f) {
                    putExtra("BUNDLE_LONGITUDE_KEY", longitude)
                }
                // A null title falls back to the localized shop location string.
                putExtra(
                    "BUNDLE_TITLE_KEY",
                    title ?: ResourceHelper.getString(R.string.sp_shop_location),
                )
                // The send action flag and the home action id are set no matter what the params
                // hold.
                putExtra("BUNDLE_SEND_ACTION_KEY", true)
                putExtra("BUNDLE_HOME_ACTION_ID", R.id.home)
                // A null or empty markerId leaves out both the marker extra and the shop name
                // extra.
                if (!TextUtils.isEmpty(markerId)) {
                    putExtra("BUNDLE_SET_MARKER_ID", markerId)
                    putExtra("BUNDLE_SHOP_NAME_ID", shopName)
                }
            }
        return intent
    }

    override fun getLaunchIntent(
        activity: Activity,
        targetRoute: RouteInfo,
        params: JsonObject?,
        hasReactNative: Boolean,
    ): Intent? {
        return try {
            val message = RouteParamParser.parse(params, ShowMapMessage::class.java)
            val shopname = message.shopname
            // Example: "@shop123" becomes "shop123"; a name without the "@", or a null one, passes
            // through as is.
            val shopid =
                if (shopname != null && shopname.startsWith("@")) {
                    shopname.substring(1)
                } else {
                    shopname
                }
            buildIntent(
                activity,
                message.latitude.toFloat(),
                message.longitude.toFloat(),
                message.title,
                shopid,
                message.pageTitle,
            )
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    override fun getPath(): RoutePath = NamedRoutePath("MAP")
}
