package com.dalveren.luban.ccms

/** The APM settings from the config service, as the modules read them; null until set. */
object CcmsConfigManager {
    @JvmStatic
    var alarmSessionSample: CcmsApmConfig.AlarmSessionSample? = null

    @JvmStatic
    var dreError: CcmsApmConfig.DreTask? = null

    @JvmStatic
    var dreNonfatal: CcmsApmConfig.DreTask? = null

    @JvmStatic
    var dreCriticalNonfatal: CcmsApmConfig.DreTask? = null

    @JvmStatic
    var fps: CcmsApmConfig.Fps? = null

    @JvmStatic
    fun getAlarmSessionSampleConfig(): CcmsApmConfig.AlarmSessionSample? = alarmSessionSample

    @JvmStatic
    fun dreErrorConfig(): CcmsApmConfig.DreTask? = dreError

    @JvmStatic
    fun dreNonfatalConfig(): CcmsApmConfig.DreTask? = dreNonfatal

    @JvmStatic
    fun dreCriticalNonfatalConfig(): CcmsApmConfig.DreTask? = dreCriticalNonfatal

    @JvmStatic
    fun fpsConfig(): CcmsApmConfig.Fps? = fps
}
