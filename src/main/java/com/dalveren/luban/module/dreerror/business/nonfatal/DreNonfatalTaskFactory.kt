package com.dalveren.luban.module.dreerror.business.nonfatal

import com.dalveren.luban.ccms.CcmsApmConfig
import com.dalveren.luban.module.dreerror.business.DreKindTask
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskFactory
import com.garena.reactpush.util.DreConfig

class DreNonfatalTaskFactory(enabled: Boolean, private val config: CcmsApmConfig.DreTask?) : TaskFactory(enabled) {
    override fun createTask(): Task =
        DreKindTask("DRE_NONFATAL", config) {
            DreConfig.nonfatalEnabled = true
            DreConfig.nonfatalUploadEnabled = true
            DreConfig.nonfatalSampleRate = it.sampleRate
            DreConfig.nonfatalUploadSampleRate = it.uploadSampleRate
        }
}
