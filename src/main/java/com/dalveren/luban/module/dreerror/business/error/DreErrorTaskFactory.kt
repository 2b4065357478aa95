package com.dalveren.luban.module.dreerror.business.error

import com.dalveren.luban.ccms.CcmsApmConfig
import com.dalveren.luban.module.dreerror.business.DreKindTask
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskFactory
import com.garena.reactpush.util.DreConfig

class DreErrorTaskFactory(enabled: Boolean, private val config: CcmsApmConfig.DreTask?) : TaskFactory(enabled) {
    override fun createTask(): Task =
        DreKindTask("DRE_ERROR", config) {
            DreConfig.errorEnabled = true
            DreConfig.errorUploadEnabled = true
            DreConfig.errorSampleRate = it.sampleRate
            DreConfig.errorUploadSampleRate = it.uploadSampleRate
        }
}
