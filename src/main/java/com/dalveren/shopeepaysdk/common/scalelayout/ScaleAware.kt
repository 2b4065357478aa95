package com.dalveren.shopeepaysdk.common.scalelayout

/**
 * Layout params that carry a [ScaleConfig].
 */
interface ScaleAware {
    fun getConfig(): ScaleConfig
}
