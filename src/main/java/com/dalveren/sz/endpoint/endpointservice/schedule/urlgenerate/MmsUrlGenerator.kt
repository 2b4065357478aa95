package com.dalveren.sz.endpoint.endpointservice.schedule.urlgenerate

import com.dalveren.sz.endpoint.endpointservice.schedule.config.ScheduleConfig

/** The URLs of an image on the media server (MMS), one a host, in the config's order. */
object MmsUrlGenerator {
    @JvmStatic
    fun generateUrls(bizId: Int, imageId: String?, suffix: String?): Array<String> {
        require(!imageId.isNullOrEmpty()) { "no image id" }
        ScheduleConfig.ensureLoaded()
        val hosts = ScheduleConfig.mmsImageConfigModel?.hosts ?: throw IllegalStateException("no MMS host")
        return hosts.map { "$it/file/$bizId/$imageId${suffix.orEmpty()}" }.toTypedArray()
    }
}
