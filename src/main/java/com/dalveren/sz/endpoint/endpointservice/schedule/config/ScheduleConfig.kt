package com.dalveren.sz.endpoint.endpointservice.schedule.config

/** The image hosts of the media server (MMS), and the scheduler's ab-test group. */
class MmsImageConfigModel(val hosts: List<String>, val abTest: String?)

/**
 * The media scheduler's config: the MMS image hosts come from the setting app.server.url (the
 * app's server); nothing assigns an ab-test group here.
 */
object ScheduleConfig {
    @JvmStatic
    @Volatile
    var mmsImageConfigModel: MmsImageConfigModel? = null
        private set

    @JvmStatic
    fun ensureLoaded() {
        if (mmsImageConfigModel == null) {
            val host = System.getProperty("app.server.url")?.trimEnd('/') ?: return
            mmsImageConfigModel = MmsImageConfigModel(listOf(host), null)
        }
    }
}
