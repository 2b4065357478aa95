package com.dalveren.app.biz.shopeecommonbiz.apprl.rewrite

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.util.FeatureToggleManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

/**
 * A rewrite rule of the remote config: pushes to [path] go to the target of the first case whose
 * query params all match, while the switch [configKey] is "on".
 */
class RewriteRule(
    @SerializedName("path") private val path: String? = null,
    @SerializedName("config_key") private val configKey: String? = null,
    @SerializedName("cases") private val cases: List<RewriteCase>? = null,
) {
    fun path(): String? = path

    fun configKey(): String = configKey ?: ""

    fun cases(): List<RewriteCase> = cases ?: emptyList()
}

class RewriteCase(
    @SerializedName("query") private val query: String? = null,
    @SerializedName("target") private val target: String? = null,
) {
    fun query(): String? = query

    fun target(): String = target ?: ""
}

private fun toggles(): FeatureToggleManager? = ShopeeApplication.get()?.appComponent?.featureToggleManager()

/** The rewrite switch: the toggle "navigation_rewrite_enabled". */
class EnabledFlagProvider : () -> Boolean {
    override fun invoke(): Boolean = toggles()?.isEnabled("navigation_rewrite_enabled") ?: false
}

/** The remote config values that the rules' switches name. */
class RemoteConfigProvider : () -> FeatureToggleManager? {
    override fun invoke(): FeatureToggleManager? = toggles()
}

/** The rules: the JSON list in the remote config value "navigation_rewrite_rules". */
class RewriteRuleProvider : () -> List<RewriteRule>? {
    override fun invoke(): List<RewriteRule>? {
        val json = toggles()?.getValue("navigation_rewrite_rules") ?: return null
        return try {
            Gson().fromJson<List<RewriteRule>>(json, object : TypeToken<List<RewriteRule>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }
}
