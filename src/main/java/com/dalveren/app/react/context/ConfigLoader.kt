/*
 * Builds the multi-context config by parsing a remote A/B test value as JSON into
 * MultiContextConfig. A null parse result or any error thrown while parsing gives the all-defaults
 * config, in which enable is false.
 */
package com.dalveren.app.react.context

import com.google.gson.reflect.TypeToken
import com.dalveren.app.react.context.MultiContextManager.MultiContextConfig
import com.dalveren.app.stability.RemoteConfigs
import com.dalveren.app.web.WebRegister

class ConfigLoader: () -> MultiContextConfig {
    override fun invoke(): MultiContextConfig {
        val abTestingValue =
            RemoteConfigs.getAbTestValue("Android_RN_Upgrade_Phase2", "shopee_performance-android")
        MultiContextManager.log("abTestingValue $abTestingValue")
        return runCatching {
            WebRegister.instance.fromJson<MultiContextConfig>(
                abTestingValue,
                object : TypeToken<MultiContextConfig>() {}.type
            )
                ?: MultiContextConfig()
        }.getOrElse {
            MultiContextConfig()
        }
    }
}
