package com.dalveren.app.ui.chat.preload

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.shopeetask.FeatureConfig

/** The remote settings of chat preloading. */
object ChatPreloadManager {
    class Config(val sampleRate: Int)

    /** The sample rate (percent) comes from the feature config key "chat_preload_sample_rate"; 100 when unset. */
    val config: Config
        get() = Config(FeatureConfig.get(ShopeeApplication.get()).getLong("chat_preload_sample_rate", 100L).toInt())
}
