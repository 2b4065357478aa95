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

    /** Session sampling of critical non-fatals (rates out of 100). */
    class AlarmSessionSample {
        var criticalSampleRate: Int = 0
        var criticalAttributeRate: Int = 100
        var criticalLogRate: Int = 0
    }

    /** One DRE error kind: collection and upload sample rates out of 100. */
    class DreTask {
        var sampleRate: Int = 100
        var uploadSampleRate: Int = 100
    }

    /** The FPS monitor: the scenes that are measured. */
    class Fps {
        var sampledScenes: List<String> = emptyList()
    }
}
