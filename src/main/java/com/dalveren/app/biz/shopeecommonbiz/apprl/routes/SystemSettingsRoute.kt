/*
 * Opens an Android system settings screen for the ANDROID_SYSTEM_SETTINGS route, chosen by the
 * "type" param. "biometric" gives fingerprint enrollment on API 28 and up and security settings
 * below that, and "security" gives security settings. Any other value, including missing params,
 * gives the main settings screen. Errors are logged and yield a null intent.
 */
package com.dalveren.app.biz.shopeecommonbiz.apprl.routes

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.provider.Settings
import com.garena.android.appkit.logging.Logger
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.dalveren.app.apprl.routes.base.IntentRoute
import com.dalveren.navigator.json.RouteParamParser
import com.dalveren.navigator.routing.RouteInfo
import com.dalveren.navigator.routing.path.NamedRoutePath
import com.dalveren.navigator.routing.path.RoutePath

class SystemSettingsRoute : IntentRoute() {
    override fun getActivity(): Class<*>? = null

    override fun getLaunchIntent(
        activity: Activity,
        targetRoute: RouteInfo,
        params: JsonObject?,
        hasReactNative: Boolean,
    ): Intent? {
        return try {
            // Null params leave message null, which reaches the else branch.
            val message = params?.let { RouteParamParser.parse(it, SettingsMessage::class.java) }
            val intent =
                when (message?.getType()) {
                    "biometric" ->
                        Intent(
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                // The annotation only silences the deprecation warning for this
                                // constant.
                                @Suppress("DEPRECATION")
                                Settings.ACTION_FINGERPRINT_ENROLL
                            } else {
                                Settings.ACTION_SECURITY_SETTINGS
                            },
                        )
                    "security" -> Intent(Settings.ACTION_SECURITY_SETTINGS)
                    else -> Intent(Settings.ACTION_SETTINGS)
                }
            // The settings screen is started as a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent
        } catch (e: Exception) {
            Logger.logException(e)
            null
        }
    }

    override fun getPath(): RoutePath = NamedRoutePath("ANDROID_SYSTEM_SETTINGS")

    /**
     * Gson target for the params. Equality and hash use only type, and a null type hashes to 0.
     */
    class SettingsMessage(
        @SerializedName("type") private val type: String?,
    ) {
        fun getType(): String? = type

        override fun toString(): String = "Message(type=$type)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SettingsMessage) return false

            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int = type?.hashCode() ?: 0
    }
}
