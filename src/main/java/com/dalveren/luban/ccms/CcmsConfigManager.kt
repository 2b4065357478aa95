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

    /**
     * Reads the stored settings from CacheHelper, keyed like Launch2MonitorCache: the class name,
     * "_" and the field; a list is its count, then "_<key>_<index>" per entry. A missing key keeps
     * the field's default.
     */
    @JvmStatic
    fun load() {
        alarmSessionSample = CcmsApmConfig.AlarmSessionSample().apply {
            criticalSampleRate = CacheHelper.decodeInt("AlarmSessionSample_criticalSampleRate", criticalSampleRate) ?: 0
            criticalAttributeRate = CacheHelper.decodeInt("AlarmSessionSample_criticalAttributeRate", criticalAttributeRate) ?: 0
            criticalLogRate = CacheHelper.decodeInt("AlarmSessionSample_criticalLogRate", criticalLogRate) ?: 0
        }
        dreError = loadDreTask("DreError")
        dreNonfatal = loadDreTask("DreNonfatal")
        dreCriticalNonfatal = loadDreTask("DreCriticalNonfatal")
        val count = CacheHelper.decodeInt("Fps_sampledScenes", 0) ?: 0
        fps = CcmsApmConfig.Fps().apply {
            sampledScenes = (0 until count).map { CacheHelper.decodeString("_Fps_sampledScenes_$it", "") ?: "" }
        }
    }

    private fun loadDreTask(prefix: String) = CcmsApmConfig.DreTask().apply {
        sampleRate = CacheHelper.decodeInt("${prefix}_DreTask_sampleRate", sampleRate) ?: 0
        uploadSampleRate = CacheHelper.decodeInt("${prefix}_DreTask_uploadSampleRate", uploadSampleRate) ?: 0
    }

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
