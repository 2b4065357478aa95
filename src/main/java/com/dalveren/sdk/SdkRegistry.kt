package com.dalveren.sdk

import android.content.Context
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.util.FeatureToggleManager

/** The SDK's view of the app's modules; null before the application exists. */
object SdkRegistry {
    @JvmStatic
    val modules: SdkModules?
        get() = ShopeeApplication.get()?.let { SdkModules(it) }

    /** The signed-in user, for SDK code that reads it statically (the media picker's guide card). */
    @JvmField
    val userModule: com.dalveren.app.sdk.modules.UserModule = com.dalveren.sdk.modules.app.userinfo.UserInfoModule()
}

/** The app modules that the SDK hands to plugins. */
class SdkModules(context: Context) {
    /** The app's feature toggles (the same stored toggles as the app's FeatureToggleManager). */
    val featureToggle: FeatureToggleManager? = FeatureToggleManager(context)
}
