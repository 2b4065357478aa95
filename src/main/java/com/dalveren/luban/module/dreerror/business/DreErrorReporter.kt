package com.dalveren.luban.module.dreerror.business

import com.dalveren.luban.api.dreerror.DreErrorModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearRegistry
import com.google.gson.JsonObject
import com.dalveren.luban.common.utils.portal.writeReportFile
import com.dalveren.luban.common.utils.sample.hitSample
import java.util.UUID

/**
 * Samples a DRE error, writes it into the DRE error module's file cache and, when its upload is
 * allowed and sampled, has the module send it.
 */
object DreErrorReporter {
    private const val TAG = "DRE_ERROR_Reporter"
    /** 1 when the kind is enabled, its upload is on and the upload sample hits; else 0. */
    @JvmStatic
    fun needUpload(uploadEnabled: Boolean, enabled: Boolean, uploadSampleRate: Int): Int =
        if (uploadEnabled && enabled && hitSample(uploadSampleRate)) 1 else 0

    @JvmStatic
    fun report(
        data: String,
        bundleVersion: String,
        bundleName: String,
        engineVersion: String,
        type: DreErrorModuleApi.DreErrorType,
        uploadAllowed: Boolean,
        sampleRate: Int,
        uploadSampleRate: Int,
    ) {
        if (!uploadAllowed || !hitSample(sampleRate)) {
            LLog.d(TAG, "drop dre ${type.name} because of toggle or sample rate $sampleRate")
            return
        }
        val module = SpearRegistry.providers[DreErrorModuleApi::class.java]?.invoke() as? DreErrorModule ?: return
        val uuid = UUID.randomUUID().toString()
        val json = JsonObject()
        json.addProperty("event_uuid", uuid)
        json.addProperty("error_type", type.name)
        json.addProperty("bundle_name", bundleName)
        json.addProperty("bundle_version", bundleVersion)
        json.addProperty("engine_version", engineVersion)
        json.addProperty("time", System.currentTimeMillis())
        json.addProperty("data", data)
        val file = writeReportFile(json, uuid, module.fileLock(), module.fileCacheDir())
        if (hitSample(uploadSampleRate)) {
            module.reportDreErrorData(file, uuid)
        }
    }
}
