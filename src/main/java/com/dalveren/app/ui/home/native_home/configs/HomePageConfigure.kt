/*
 * Supplies home page and app performance switches and tuning values to the rest of the app from
 * one process-wide object. Most getters first offer the call to the runtime hook in perfEntry
 * through one of three calling styles (ShPerfA, ShPerfB or ShPerfC). When the hook reports a
 * value, the getter returns it; otherwise it falls back to an abTestingConfig experiment value, a
 * featureToggleManager toggle, a RemoteConfigs switch or a SharedPreferences-backed
 * BooleanPreference. Many fallbacks sit in Kotlin lazy holders or nullable memo fields, so they
 * are read once and stay fixed for the process, while the others query their source on every
 * access. JSON experiment values are parsed with Gson into Config and ScrollOptConfig, with
 * default instances when a value is absent or fails to parse.
 */
package com.dalveren.app.ui.home.native_home.configs

import android.content.Context
import androidx.annotation.Keep
import com.appsflyer.internal.interfaces.IAFz3z
import com.garena.android.appkit.logging.Logger
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.stability.RemoteConfigs
import com.dalveren.app.util.client.checker.ClientFlagChecker
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC

/**
 * As an object, every field here is process-wide, and its initializers run once, on first access,
 * in the order they are declared.
 */
object HomePageConfigure {

    // Runtime patch entry; when a patch is installed it may supply a method's result instead
    @JvmField
    var perfEntry: IAFz3z? = null

    @JvmField
    @Volatile
    var cachedWebpIntegration: Boolean? = null

    /**
     * Two-letter uppercase country codes; Set.contains compares strings exactly, so "br" or "Br"
     * is not a member while "BR" is.
     */
    @JvmField
    val SUPPORTED_COUNTRIES: Set<String> = setOf(
        "BR",
        "ID",
        "SG",
        "MY",
        "PH",
        "TW",
        "TH",
        "VN",
        "MX",
        "CO",
        "CL",
        "PL",
        "ES",
        "IN",
        "AR"
    )

    /**
     * Built with a reference to this object while the object is still initializing; it is declared
     * above the init block so it is already assigned when register() is called there.
     */
    @JvmField
    val eventSubscriber: HomePageConfigureEventSubscriber = HomePageConfigureEventSubscriber(this)

    init {
        // Initializers run in declaration order, so while register() runs, the fields declared
        // after this block (isCacheLoaded, cachedPrefEnabled and every lazy holder) are still
        // unassigned; only the compile-time constants are usable at that point.
        eventSubscriber.register()
    }

    @JvmField
    var isCacheLoaded: Boolean = false

    /**
     * Memo for isCachedPrefEnabled: null until the cache preference is first read, then it holds
     * that value for the rest of the process. Setting it back to null makes the next call read the
     * preference again.
     */
    @JvmField
    var cachedPrefEnabled: Boolean? = null

    /**
     * Asks the hook twice, with 2 and then with 15, and only if neither answers uses the
     * feature-toggle fallback.
     */
    fun isPrimaryFlagEnabled(): Boolean {
        // ShPerfC.perf is reached only when both ShPerfC.checkNotNull(perfEntry) and
        // ShPerfC.on(...) return true, because && stops at the first false; its result is then
        // cast to Boolean.
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 2, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
            return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 2, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
        }
        // ShPerfA.perf is called even when perfEntry is null; the returned model's on flag decides
        // whether model.result replaces the local logic.
        val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 15, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        // fallbackPrimaryFlag is lazy, so the toggle is read on the first fallback and the same
        // answer is returned afterwards, even if the toggle later changes.
        return if (model.on) model.result as Boolean else fallbackPrimaryFlag.value
    }

    /**
     * Same two-stage hook lookup as isPrimaryFlagEnabled, but in the ShPerfB style with 4 and then
     * 16, before the lazy toggle fallback.
     */
    fun isSecondaryFlagEnabled(): Boolean {
        // Copying perfEntry into a local means the null check and the call use the same reference
        // even if the field is reassigned meanwhile.
        val entry = perfEntry
        if (entry != null) {
            // ShPerfB.perf returns an array: element 0 is a Boolean saying whether the hook
            // handled the call, and element 1 holds its value, which is used only when element 0
            // is true.
            val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 4, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (result[0] as Boolean) {
                return result[1] as Boolean
            }
        }
        // The field is read again here, so this second call sees whatever perfEntry holds at this
        // point, not the earlier local.
        val getterEntry = perfEntry
        if (getterEntry != null) {
            val result = ShPerfB.perf(arrayOf<Any>(), this, getterEntry, false, 16, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (result[0] as Boolean) {
                return result[1] as Boolean
            }
        }
        return fallbackSecondaryFlag.value
    }

    /**
     * Two ShPerfA calls, with 6 and then 30; the lazy toggle fallback is used only when both
     * models report off.
     */
    fun isTertiaryFlagEnabled(): Boolean {
        val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 6, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (model.on) {
            return model.result as Boolean
        }
        val getterModel = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 30, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        return if (getterModel.on) getterModel.result as Boolean else fallbackTertiaryFlag.value
    }

    /**
     * Mixes styles: ShPerfB with 7 first, then the ShPerfC guard with 29, and the lazy toggle only
     * when neither answers.
     */
    fun isQuaternaryFlagEnabled(): Boolean {
        val entry = perfEntry
        if (entry != null) {
            val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 7, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (result[0] as Boolean) {
                return result[1] as Boolean
            }
        }
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 29, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
            return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 29, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
        }
        return fallbackQuaternaryFlag.value
    }

    /**
     * Turns the legacy string from getLegacyConfigValue into a Boolean unless the hook answers for
     * 5 first.
     */
    fun isConfigFlagTrue(): Boolean {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 5, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
            return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 5, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
        }
        // The comparison is exact and case-sensitive: "true" or "1" give true, while "TRUE", "0"
        // or null give false. When the first comparison fails, getLegacyConfigValue is called
        // again, so its own hook may be consulted twice.
        return getLegacyConfigValue() == "true" || getLegacyConfigValue() == "1"
    }

    /**
     * Reads the cache preference only once per process and keeps the answer in cachedPrefEnabled.
     */
    fun isCachedPrefEnabled(): Boolean {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 8, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
            return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 8, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
        }
        if (cachedPrefEnabled == null) {
            // getCachePrefs() may itself come from the hook, so the first BooleanPreference
            // returned decides the memo.
            cachedPrefEnabled = getCachePrefs().get()
        }
        // The elvis only covers the field being null at this point; after the assignment above it
        // normally holds the stored value.
        return cachedPrefEnabled ?: false
    }

    /**
     * Unlike isCachedPrefEnabled, this reads the storage preference on every call, so writes made
     * elsewhere are seen immediately.
     */
    fun isStoredPrefEnabled(): Boolean {
        val entry = perfEntry
        if (entry != null) {
            val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 22, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (result[0] as Boolean) {
                return result[1] as Boolean
            }
        }
        return getStoragePrefs().get()
    }

    /**
     * The hook is consulted on every call, even after the memo is filled, so a hook installed
     * later still takes over.
     */
    fun isWebpIntegrationEnabled(): Boolean {
        val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 9, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (model.on) {
            return model.result as Boolean
        }
        // First fallback call example: an experiment value of "enable" stores true; "Enable", "on"
        // or null store false, and later calls reuse that stored value.
        if (cachedWebpIntegration == null) {
            cachedWebpIntegration = ShopeeApplication.get().component.abTestingConfig()
                .getExperimentValue("webp_integration") == "enable"
        }
        return cachedWebpIntegration ?: false
    }

    /**
     * Returns the hook's Config when ShPerfB reports one, otherwise the Config parsed once from
     * the home card experiment.
     */
    fun getHomeCardOptConfig(): Config {
        val entry = perfEntry
        if (entry != null) {
            val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 34, arrayOf<Class<*>>(), Config::class.java)
            if (result[0] as Boolean) {
                return result[1] as Config
            }
        }
        // cardOptConfig is lazy, so every fallback call returns the same Config instance, parsed
        // on first use.
        return cardOptConfig.value
    }

    fun isLaunchNoDepNavAppEnabled(): Boolean {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 32, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
            return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 32, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
        }
        // The RemoteConfigs switch behind launchNoDepNavApp is read once per process.
        return launchNoDepNavApp.value
    }

    fun getResizeAlgorithm(): Int {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 38, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)) {
            return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 38, arrayOf<Class<*>>(), Int::class.javaPrimitiveType) as Int
        }
        // Example: an experiment value of "2" gives 2, while a missing or non-numeric value such
        // as "fast" gives 0.
        return resizeAlgorithm.value
    }

    fun getV1Duration(): Long {
        val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 39, arrayOf<Class<*>>(), Long::class.javaPrimitiveType)
        if (model.on) {
            return model.result as Long
        }
        // Example: "300" gives 300L, while "1.5" gives 0L because toLongOrNull rejects decimals.
        return v1Duration.value
    }

    fun getScrollOptConfig(): ScrollOptConfig {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 47, arrayOf<Class<*>>(), ScrollOptConfig::class.java)) {
            return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 47, arrayOf<Class<*>>(), ScrollOptConfig::class.java) as ScrollOptConfig
        }
        // Parsed once; every fallback call returns the same ScrollOptConfig instance.
        return scrollOptConfig.value
    }

    /**
     * Experiment key for the item card test and the two values that count as enabled in
     * isOrgItemCardEnabled.
     */
    private const val ITEMCARD_1 = "prm.itemcard_1"
    private const val ORG_CARD_BAR = "org_card_bar"
    private const val ORG_CARD_ALL_NEW = "org_card_allnew"

    @JvmField
    val cardOptConfig = lazy {
        val valueString = ShopeeApplication.get().component.abTestingConfig()?.getExperimentValueByFullKey("optimize.home_card")
        if (valueString != null) {
            try {
                // Example: '{"itemCardOpt":true}' yields itemCardOpt = true, with the other four
                // fields left at their false defaults.
                Gson().fromJson(valueString, Config::class.java)
            } catch (e: Exception) {
                Logger.e("HomeConfigure Json String Cast Error cause by $e")
                Config()
            }
        } else {
            Config()
        }
    }

    private const val P_MEGASALE = "prm.megasale"

    /**
     * Checked on every access; nothing is cached.
     */
    val isMegasaleEnabled: Boolean
        get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 98, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
                return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 98, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
            }
            // Exact match on "Test"; because || short-circuits, the feature toggle is queried only
            // when the experiment value does not match.
            return ShopeeApplication.get().component.abTestingConfig().getPrmExperimentValue(P_MEGASALE) == "Test" ||
                ShopeeApplication.get().component.featureToggleManager().isFeatureOn("f93c68058d80dc1a4d1d7b09bf41e313f4ae3617a1efd71a8f88ebf3e9d80a49")
        }

    val isOrgItemCardEnabled: Boolean
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 97, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            // The experiment is fetched up to twice per access; either of the two item card values
            // enables it, and any other value, including null, gives false.
            return ShopeeApplication.get().component.abTestingConfig().getPrmExperimentValue(ITEMCARD_1) == ORG_CARD_BAR ||
                ShopeeApplication.get().component.abTestingConfig().getPrmExperimentValue(ITEMCARD_1) == ORG_CARD_ALL_NEW
        }

    val isSharedPrefFlagThreeEnabled: Boolean
        get() {
            val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 96, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (model.on) {
                return model.result as Boolean
            }
            // Queries the toggle manager on every access with a fixed key; nothing is cached here.
            return ShopeeApplication.get().component.featureToggleManager().isFeatureOn("69da07b4454b8ca5cb40863f3e3efec83c45ef4689b4b2486aea8cdab2497877")
        }

    val isSharedPrefFlagFourEnabled: Boolean
        get() {
            val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 99, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (model.on) {
                return model.result as Boolean
            }
            // Same uncached toggle lookup as isSharedPrefFlagThreeEnabled, with its own key.
            return ShopeeApplication.get().component.featureToggleManager().isFeatureOn("fd9a6c47fafbd043352c7e49ca4cb3bf2029e8e4bfeaa46b1125593c3479a0b6")
        }

    /**
     * Experiment key and the six recognised values that getFlexBoostingMode maps to 1 through 6.
     */
    private const val FLEX_BOOSTING = "prm.flex_boosting"
    private const val MANUAL = "manual_rcmd"
    private const val MANUAL_FLEX = "manual_flex_rcmd"
    private const val FLEX = "flex_rcmd"
    private const val RCMD = "rcmd"
    private const val FLEX_T25 = "flex_rcmd_t25"
    private const val RCMD_T25 = "rcmd_t25"

    /**
     *   Orders order mode value
     * 1: manual
     * 2: manual_flex
     * 3: flex
     * 4: rcmd
     * 5: flex_t25
     * 6: rcmd_t25
     * null: none of these
     */
    fun getFlexBoostingMode(): Int? {
        val entry = perfEntry
        if (entry != null) {
            // The boxed Integer type is passed because this method can return null, which a
            // primitive int could not carry.
            val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 13, arrayOf<Class<*>>(), Int::class.javaObjectType)
            if (result[0] as Boolean) {
                return result[1] as Int?
            }
        }
        // Matching is exact, so "flex_rcmd_t25" maps to 5, not to 3 for its "flex_rcmd" prefix;
        // any unknown value or null maps to null.
        val orderModeValue = when (ShopeeApplication.get().component.abTestingConfig().getPrmExperimentValue(FLEX_BOOSTING)) {
            MANUAL -> 1
            MANUAL_FLEX -> 2
            FLEX -> 3
            RCMD -> 4
            FLEX_T25 -> 5
            RCMD_T25 -> 6
            else -> null
        }
        // Logged at error level on every call, including when the result is null.
        Logger.e("orderModeValue = $orderModeValue")
        return orderModeValue
    }

    val isAddMallAndPreferredTagEnabled: Boolean
        get() {
            val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 27, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (model.on) {
                return model.result as Boolean
            }
            // Only the exact value "Add_tag" enables this; the experiment is read on each access.
            return ShopeeApplication.get().component.abTestingConfig().getExperimentValue("FS_add_mall_and_preferred_tag") == "Add_tag"
        }

    val isBottomTabViewOptEnabled: Boolean
        get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 50, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
                return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 50, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
            }
            // Each step uses a safe call, so a null at any point makes the left side null, and
            // null == "opt" is false.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("bottomtab_view_optimization") == "opt"
        }

    val isCcmsLockOptEnabled: Boolean
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 52, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            // Same uncached pattern: only "opt" enables it, and any null on the way gives false.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_ccms_lock_optimization") == "opt"
        }

    val isCheckScrollImpressionOptEnabled: Boolean
        get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 53, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
                return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 53, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
            }
            // Enabled only by the exact value "opt", read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_enable_check_scroll_impression_opt") == "opt"
        }

    val ddCacheNonFirstScreenEnabled: Boolean
        get() {
            val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 51, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (model.on) {
                return model.result as Boolean
            }
            // This experiment is enabled by "exp", not "opt" like its neighbours.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("new_dd_cache_non_first_screen") == "exp"
        }

    val delayAppInitTaskEnabled: Boolean
        get() {
            val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 54, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (model.on) {
                return model.result as Boolean
            }
            // Enabled only by "opt"; kept separate from delayAppInitTaskApi27Enabled, which reads
            // its own experiment.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("delay_app_init_task") == "opt"
        }

    val delayAppInitTaskApi27Enabled: Boolean
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 55, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            // Separate experiment from delay_app_init_task; both are read without caching.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("delay_app_init_task_api_27") == "opt"
        }

    /**
     * Returns the raw experiment string without interpretation; null when the hook does not answer
     * and the config or value is missing.
     */
    val reactFrameSliceConfig: String?
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 43, arrayOf<Class<*>>(), String::class.java)
                if (result[0] as Boolean) {
                    return result[1] as String?
                }
            }
            // Not cached, so callers see config changes on their next read.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_enable_react_frame_slice_2")
        }

    val reactTextViewReusedConfig: String?
        get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 44, arrayOf<Class<*>>(), String::class.java)) {
                return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 44, arrayOf<Class<*>>(), String::class.java) as String?
            }
            // Raw string or null, in the same way as reactFrameSliceConfig.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_enable_react_textview_reused")
        }

    val isReplaceGlideDiskExecutorEnabled: Boolean
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 67, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_enable_replace_glide_disk_executor") == "opt"
        }

    val isSharedPrefFlagOneEnabled: Boolean
        get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 68, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
                return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 68, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
            }
            // isFeatureOnOrDefault is given false as the default, and the result is not cached.
            return ShopeeApplication.get().component.featureToggleManager()
                .isFeatureOnOrDefault("a3d59c6a1945cec1a1275d2c08cd16e90e74eec8f30bea2b586e4674e62ab8b6", false)
        }

    val isFlashSaleRelayoutFixedEnabled: Boolean
        get() {
            val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 69, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (model.on) {
                return model.result as Boolean
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("homepage_flashsale_relayout_fixed") == "opt"
        }

    val isSearchBarLayoutOptimizeEnabled: Boolean
        get() {
            val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 84, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (model.on) {
                return model.result as Boolean
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_search_bar_layout_optimize") == "opt"
        }

    val isImpressionFixAppLaunchEnabled: Boolean
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 70, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("homepage_impression_fix_app_launch") == "opt"
        }

    val isOnScrollListenerLeakFixEnabled: Boolean
        get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 71, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
                return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 71, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
            }
            // Uses getExperimentValueByFullKey with a dotted full key, unlike the short-key
            // getExperimentValue calls around it.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValueByFullKey("app_performance.homepage_onscroll_listener_leak_fix") == "opt"
        }

    val isPageIdUnifyEnabled: Boolean
        get() {
            val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 72, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (model.on) {
                return model.result as Boolean
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("homepage_page_id_unify") == "opt"
        }

    val isImpressionUnbindOptEnabled: Boolean
        get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 74, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
                return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 74, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_enable_impression_unbind_opt") == "opt"
        }

    val isLaunchNoFocusedWindowHookEnabled: Boolean
        get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 41, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
                return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 41, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
            }
            // Enabled only by the exact value "hook_activity_open"; any other value or a null
            // gives false.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_hook_launch_no_focused_window_config") == "hook_activity_open"
        }

    val isFluencyOptDdLayoutEnabled: Boolean
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 76, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_fluency_opt_dd_layout") == "opt"
        }

    val isPreloadYogaSoEnabled: Boolean
        get() {
            val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 81, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (model.on) {
                return model.result as Boolean
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_preload_yoga_so") == "opt"
        }

    val isReplaceRnImageDiskExecutorEnabled: Boolean
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 82, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("replace_rn_image_disk_executor") == "opt"
        }

    val isDreSdpImagePrefetchEnabled: Boolean
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 61, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_dre_sdp_image_prefetch") == "opt"
        }

    val isVirtualViewPreloadEnabled: Boolean
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 88, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("virtual_view_preload") == "opt"
        }

    val isRouteToPdpDirectlyEnabled: Boolean
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 10, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("route_to_pdp_directly") == "opt"
        }

    val isDelayRnInitEnabled: Boolean
        get() {
            val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 57, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (model.on) {
                return model.result as Boolean
            }
            // Enabled only by "opt" and read on each access.
            return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("android_enable_delay_rn_init") == "opt"
        }

    fun getApiPrefetchForMeCount(): Int {
        val entry = perfEntry
        if (entry != null) {
            val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 40, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (result[0] as Boolean) {
                return result[1] as Int
            }
        }
        // Example: "5" gives 5, while a missing value or one that does not parse, such as "five",
        // gives -1; -1 is the only result meaning no numeric value was found.
        return ShopeeApplication.get()?.component?.abTestingConfig()?.getExperimentValue("api_prefetch_for_me_page")?.toIntOrNull() ?: -1
    }

    val isDeviceNotFlagged: Boolean
        get() {
            val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 48, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (model.on) {
                return model.result as Boolean
            }
            // Negates ClientFlagChecker.isFlagged(), so a flagged client yields false; it is
            // evaluated on every access.
            return !ClientFlagChecker.isFlagged()
        }

    /**
     * Module code passed with every RemoteConfigs lookup in this object.
     */
    private const val COMMON_MODULE_CODE = "shopee_performance-android"

    /** Whether rounded frames clip through the view outline (remote switch; off unless set). */
    fun isOptionEEnabled(): Boolean = RemoteConfigs.isEnabled("android_rounded_frame_outline", COMMON_MODULE_CODE)

    /** Whether the Me tab may be a DRE page (remote switch; off unless set). */
    fun isMeTabDREEnabled(): Boolean = RemoteConfigs.isEnabled("android_me_tab_dre", COMMON_MODULE_CODE)

    /** Native home is the home tab unless the remote switch turns it off. */
    fun isNativeHomeEnabled(): Boolean = !RemoteConfigs.isEnabled("android_native_home_disabled", COMMON_MODULE_CODE)

    val isDdPrebindEnabled: Boolean
        get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 59, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)) {
                return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 59, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType) as Boolean
            }
            // Read from RemoteConfigs on every access, unlike the lazy holders below that read
            // their switch only once.
            return RemoteConfigs.isEnabled("android_dd_enable_prebind", COMMON_MODULE_CODE)
        }

    fun isRemoteConfigTestModule3Enabled(): Boolean {
        val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 45, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (model.on) {
            return model.result as Boolean
        }
        // remoteConfigTestModule3 is lazy, so the switch is read once.
        return remoteConfigTestModule3.value
    }

    fun getRemoteConfigTestModule2(): Int {
        val entry = perfEntry
        if (entry != null) {
            val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 46, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (result[0] as Boolean) {
                return result[1] as Int
            }
        }
        // Falls back to a lazily parsed int, which is 0 when missing or non-numeric.
        return remoteConfigTestModule2.value
    }

    val isSharedPrefFlagTwoEnabled: Boolean
        get() {
            val entry = perfEntry
            if (entry != null) {
                val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 94, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
                if (result[0] as Boolean) {
                    return result[1] as Boolean
                }
            }
            // Uncached toggle lookup with its own fixed key.
            return ShopeeApplication.get().component.featureToggleManager().isFeatureOn("b7616293191f8a80f9fd63a7660ed95675626572b0753853b316e6ffa9fcc928")
        }

    fun isTrimOnTrimMemoryDisabled(): Boolean {
        val entry = perfEntry
        if (entry != null) {
            val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 25, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (result[0] as Boolean) {
                return result[1] as Boolean
            }
        }
        // The answer is the inverse of the android_trim_on_trimmemory_complete switch, fixed after
        // the first read.
        return trimOnTrimMemoryDisabled.value
    }

    fun getRnPrefetchMaxFetchNum(): Int {
        val entry = perfEntry
        if (entry != null) {
            val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 28, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
            if (result[0] as Boolean) {
                return result[1] as Int
            }
        }
        // Example: "20" gives 20, while a missing or non-numeric value gives 0.
        return rnPrefetchMaxFetchNum.value
    }

    fun isLightweightMessageEnabled(): Boolean {
        val entry = perfEntry
        if (entry != null) {
            val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 31, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (result[0] as Boolean) {
                return result[1] as Boolean
            }
        }
        // RemoteConfigs switch read once per process.
        return lightweightMessage.value
    }

    fun isReleasePageReferenceEnabled(): Boolean {
        val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 36, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (model.on) {
            return model.result as Boolean
        }
        // RemoteConfigs switch read once per process.
        return releasePageReference.value
    }

    fun isHomepageTransferOptimizeEnabled(): Boolean {
        val entry = perfEntry
        if (entry != null) {
            val result = ShPerfB.perf(arrayOf<Any>(), this, entry, false, 37, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
            if (result[0] as Boolean) {
                return result[1] as Boolean
            }
        }
        // RemoteConfigs switch read once per process.
        return homepageTransferOptimize.value
    }

    /**
     * Feeds isConfigFlagTrue; the result is nullable because the experiment may be missing or have
     * fewer than four ':'-separated parts.
     */
    fun getLegacyConfigValue(): String? {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 17, arrayOf<Class<*>>(), String::class.java)) {
            return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 17, arrayOf<Class<*>>(), String::class.java) as String?
        }
        // Reads the lazily split experiment value, which is fixed after first use.
        return legacyConfigString.value
    }

    /**
     * The getters from here to getCachePrefs each return one BooleanPreference over the
     * "home_page_configure" file, unless the hook supplies a different instance.
     */
    fun getDefaultPrefs(): info.metadude.android.typedpreferences.BooleanPreference {
        val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 18, arrayOf<Class<*>>(), info.metadude.android.typedpreferences.BooleanPreference::class.java)
        if (model.on) {
            return model.result as info.metadude.android.typedpreferences.BooleanPreference
        }
        // The preference object is created once; reading its value still goes to
        // SharedPreferences.
        return defaultPrefs.value
    }

    fun getSecondaryPrefs(): info.metadude.android.typedpreferences.BooleanPreference {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 20, arrayOf<Class<*>>(), info.metadude.android.typedpreferences.BooleanPreference::class.java)) {
            return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 20, arrayOf<Class<*>>(), info.metadude.android.typedpreferences.BooleanPreference::class.java) as info.metadude.android.typedpreferences.BooleanPreference
        }
        // Same single lazily built instance on every fallback call.
        return secondaryPrefs.value
    }

    fun getTertiaryPrefs(): info.metadude.android.typedpreferences.BooleanPreference {
        val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 21, arrayOf<Class<*>>(), info.metadude.android.typedpreferences.BooleanPreference::class.java)
        if (model.on) {
            return model.result as info.metadude.android.typedpreferences.BooleanPreference
        }
        // Same single lazily built instance on every fallback call.
        return tertiaryPrefs.value
    }

    fun getStoragePrefs(): info.metadude.android.typedpreferences.BooleanPreference {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 23, arrayOf<Class<*>>(), info.metadude.android.typedpreferences.BooleanPreference::class.java)) {
            return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 23, arrayOf<Class<*>>(), info.metadude.android.typedpreferences.BooleanPreference::class.java) as info.metadude.android.typedpreferences.BooleanPreference
        }
        // Used by isStoredPrefEnabled on every call.
        return storagePrefs.value
    }

    fun getCachePrefs(): info.metadude.android.typedpreferences.BooleanPreference {
        val model = ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 24, arrayOf<Class<*>>(), info.metadude.android.typedpreferences.BooleanPreference::class.java)
        if (model.on) {
            return model.result as info.metadude.android.typedpreferences.BooleanPreference
        }
        // Used by isCachedPrefEnabled, whose memo keeps the first value read through it.
        return cachePrefs.value
    }

    @JvmField
    val v1Duration = lazy {
        // Parsed once per process; a missing or non-numeric value gives 0L.
        ShopeeApplication.get().component.abTestingConfig()?.getExperimentValue("android_v1_duration")?.toLongOrNull() ?: 0L
    }

    @JvmField
    val autocompleteLru = lazy {
        RemoteConfigs.isEnabled("android_autocomplete_lru", COMMON_MODULE_CODE)
    }

    @JvmField
    val resizeAlgorithm = lazy {
        // Parsed once per process; a missing or non-numeric value gives 0.
        ShopeeApplication.get().component.abTestingConfig()?.getExperimentValue("resize_algorithm")?.toIntOrNull() ?: 0
    }

    @JvmField
    val multiStorage = lazy {
        // RemoteConfigs switch read once.
        RemoteConfigs.isEnabled("android_enable_multi_storage", COMMON_MODULE_CODE)
    }

    @JvmField
    val picassoTrim = lazy {
        // RemoteConfigs switch read once.
        RemoteConfigs.isEnabled("android_picassotrim", COMMON_MODULE_CODE)
    }

    @JvmField
    val beyondTrimDisabled = lazy {
        // Inverted: true when the beyond-trim switch is off or absent.
        !RemoteConfigs.isEnabled("android_app_perf_enable_beyond_trim", COMMON_MODULE_CODE)
    }

    @JvmField
    val lightweightMessage = lazy {
        // RemoteConfigs switch read once.
        RemoteConfigs.isEnabled("android_lightweight_message", COMMON_MODULE_CODE)
    }

    @JvmField
    val launchNoDepNavApp = lazy {
        // RemoteConfigs switch read once.
        RemoteConfigs.isEnabled("android_launch_no_dep_navapp", COMMON_MODULE_CODE)
    }

    @JvmField
    val trimOnTrimMemoryComplete = lazy {
        // Read once; trimOnTrimMemoryDisabled is derived from it.
        RemoteConfigs.isEnabled("android_trim_on_trimmemory_complete", COMMON_MODULE_CODE)
    }

    @JvmField
    val trimOnTrimMemoryDisabled = lazy {
        // Reading this forces trimOnTrimMemoryComplete to be evaluated first, and then returns its
        // negation.
        !trimOnTrimMemoryComplete.value
    }

    @JvmField
    val releasePageReference = lazy {
        // RemoteConfigs switch read once.
        RemoteConfigs.isEnabled("android_release_page_reference", COMMON_MODULE_CODE)
    }

    @JvmField
    val fallbackPrimaryFlag = lazy {
        // The lazy holders for toggles each read their toggle once and keep the result for the
        // process.
        ShopeeApplication.get().component.featureToggleManager().isFeatureOn("a56e0125c65200ebd5748b7cc8ec840fdf49e5ceb6820d8bda24da8be0ed0af5")
    }

    @JvmField
    val fallbackSecondaryFlag = lazy {
        ShopeeApplication.get().component.featureToggleManager().isFeatureOn("22705996a27b9f7dc8f13e3f012f6d7182cf9a5ab2eb0d87f5a7d91487ccd037")
    }

    @JvmField
    val legacyConfigString = lazy {
        ShopeeApplication.get().component.abTestingConfig()
            ?.getExperimentValueByFullKey("optimize.homepage_register_video")
            ?.split(":")
            ?.getOrNull(3)
    }

    @JvmField
    val fallbackTertiaryFlag = lazy {
        // Toggle read once, on the first fallback in isTertiaryFlagEnabled.
        ShopeeApplication.get().component.featureToggleManager().isFeatureOn("28df65a993b71be4b2eca56be0ac857ca6db7e60b961a27994d27500e1c66fc0")
    }

    @JvmField
    val fallbackQuaternaryFlag = lazy {
        // Toggle read once, on the first fallback in isQuaternaryFlagEnabled.
        ShopeeApplication.get().component.featureToggleManager().isFeatureOn("f0905f1072b6ac2896e8f19cd6c40a5224e2d5aedfad889d32fe8a81a000356a")
    }

    @JvmField
    val defaultPrefs = lazy {
        info.metadude.android.typedpreferences.BooleanPreference(
            ShopeeApplication.get().getSharedPreferences("home_page_configure", Context.MODE_PRIVATE),
            "CrashLogs"
        )
    }

    @JvmField
    val secondaryPrefs = lazy {
        info.metadude.android.typedpreferences.BooleanPreference(
            ShopeeApplication.get().getSharedPreferences("home_page_configure", Context.MODE_PRIVATE),
            "TestIntent"
        )
    }

    @JvmField
    val tertiaryPrefs = lazy {
        info.metadude.android.typedpreferences.BooleanPreference(
            ShopeeApplication.get().getSharedPreferences("home_page_configure", Context.MODE_PRIVATE),
            "home_fallback_tertiary"
        )
    }

    @JvmField
    val cachePrefs = lazy {
        info.metadude.android.typedpreferences.BooleanPreference(
            ShopeeApplication.get().getSharedPreferences("home_page_configure", Context.MODE_PRIVATE),
            "home_fallback_cache"
        )
    }

    @JvmField
    val storagePrefs = lazy {
        info.metadude.android.typedpreferences.BooleanPreference(
            ShopeeApplication.get().getSharedPreferences("home_page_configure", Context.MODE_PRIVATE),
            "home_fallback_storage"
        )
    }

    @JvmField
    val rnPrefetchMaxFetchNum = lazy {
        ShopeeApplication.get().component.abTestingConfig()?.getExperimentValue("androidConfigRNPrefetchMaxFetchNum")?.toIntOrNull() ?: 0
    }

    @JvmField
    val remoteConfigTestModule2 = lazy {
        ShopeeApplication.get().component.abTestingConfig()?.getExperimentValue("android_remote_config_test_module_2")?.toIntOrNull() ?: 0
    }

    @JvmField
    val remoteConfigTestModule3 = lazy {
        RemoteConfigs.isEnabled("android_remote_config_test_module_3", COMMON_MODULE_CODE)
    }

    @JvmField
    val homepageTransferOptimize = lazy {
        RemoteConfigs.isEnabled("homepage_transfer_optimize", COMMON_MODULE_CODE)
    }

    @JvmField
    val scrollOptConfig = lazy {
        val configJson = ShopeeApplication.get().component.abTestingConfig()
            ?.getExperimentValueByFullKey("optimize.homepage_cardopt_pageswitch2")
        if (configJson != null) {
            try {
                // return@lazy exits the lazy block with the parsed value; on a parse exception the
                // error is logged and control falls through to the default below.
                return@lazy Gson().fromJson(configJson, ScrollOptConfig::class.java)
            } catch (e: Exception) {
                Logger.e("ScrollOptConfig Json String Cast Error cause by $e")
            }
        }
        // Reached when the value is missing or failed to parse: enable false, optDevices 0,
        // filterNum 2.
        ScrollOptConfig()
    }

    @Keep
    class ScrollOptConfig(
        var enable: Boolean = false,
        @SerializedName("optDevices")
        val optDevices: Int = 0,
        @SerializedName("filterNum")
        val filterNum: Int = 2
    ) {
        /**
         * Its own hook slot, separate from the outer object's perfEntry.
         */
        companion object {
            @JvmField
            var perfEntry: IAFz3z? = null
        }
    }

    @Keep
    data class Config(
        @SerializedName("backgroundOpt")
        val backgroundOpt: Boolean = false,
        @SerializedName("searchBarOpt")
        val searchBarOpt: Boolean = false,
        @SerializedName("itemCardOpt")
        val itemCardOpt: Boolean = false,
        @SerializedName("videoCardOpt")
        val videoCardOpt: Boolean = false,
        @SerializedName("livestreamCardOpt")
        val livestreamCardOpt: Boolean = false
    ) {
        /**
         * Replaces the data class's generated toString; inside Config, perfEntry refers to this
         * class's companion field, not the outer object's.
         */
        override fun toString(): String {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 17, arrayOf<Class<*>>(), String::class.java)) {
                return ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 17, arrayOf<Class<*>>(), String::class.java) as String
            }
            // Example: Config(itemCardOpt = true) prints "Config(backgroundOpt=false,
            // searchBarOpt=false, itemCardOpt=true, videoCardOpt=false, livestreamCardOpt=false)".
            return "Config(backgroundOpt=$backgroundOpt, searchBarOpt=$searchBarOpt, itemCardOpt=$itemCardOpt, " +
                "videoCardOpt=$videoCardOpt, livestreamCardOpt=$livestreamCardOpt)"
        }

        /**
         * Hook slot used only by toString above.
         */
        companion object {
            @JvmField
            var perfEntry: IAFz3z? = null
        }
    }
}
