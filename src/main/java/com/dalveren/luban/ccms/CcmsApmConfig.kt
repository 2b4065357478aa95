package com.dalveren.luban.ccms

/** The APM settings that come from the config service. */
class CcmsApmConfig {

    /** The launch monitor's settings: sample rates, white and black lists, the start delay. */
    class Launch2Monitor {
        var sampleRate: Int = 0
        var sampleWhiteList: List<String>? = null
        var sampleRateExtra1: Int = 0
        var sampleRateExtra2: Int = 0
        var sampleRateLiveStream: Int = 0
        var sampleRateDebug: Int = 0
        var delayTime: Long = 0L
        var activityBlackList: List<String>? = null
        var extraSampleRate: Int = 0
        var extraMaxSize: Int = 0
    }
}
