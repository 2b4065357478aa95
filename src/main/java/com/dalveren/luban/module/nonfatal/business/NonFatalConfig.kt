package com.dalveren.luban.module.nonfatal.business

/** Sampling of default non-fatals: the rate out of 1000, and whether attributes are kept. */
object NonFatalConfig {
    @Volatile
    @JvmStatic
    var sampleRate: Int = 1000

    @Volatile
    @JvmStatic
    var isAttributeSampled: Boolean = true
}
