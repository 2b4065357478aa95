package com.dalveren.leego.dre.base.toggle

import com.dalveren.app.util.FeatureToggleManager
import com.dalveren.leego.DynamicRenderingEngineSDK

/**
 * Runtime toggles and config strings of the DRE SDK, by key: the app's remote config (its feature
 * toggles, which the config download writes); a key not set is off.
 */
object DRERuntimeSwitch {

    fun getConfig(key: String): String? = DynamicRenderingEngineSDK.appContext?.let { FeatureToggleManager(it).getValue(key) }

    fun isRuntimeToggleOn(key: String): Boolean =
        DynamicRenderingEngineSDK.appContext?.let { FeatureToggleManager(it).getBoolean(key, false) } == true

    fun isLifeCycleToggleOn(key: String): Boolean = isRuntimeToggleOn(key)
}
