package com.dalveren.luban.module.dreerror.business.criticalnonfatal

import com.dalveren.luban.ccms.CcmsApmConfig
import com.dalveren.luban.module.dreerror.business.DreKindTask
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskFactory
import com.garena.reactpush.util.DreConfig

class DreCriticalNonfatalTaskFactory(enabled: Boolean, private val config: CcmsApmConfig.DreTask?) : TaskFactory(enabled) {
    override fun createTask(): Task =
        DreKindTask("DRE_CRITICAL_NONFATAL", config) {
            DreConfig.criticalNonfatalEnabled = true
            DreConfig.criticalNonfatalUploadEnabled = true
            DreConfig.criticalNonfatalSampleRate = it.sampleRate
            DreConfig.criticalNonfatalUploadSampleRate = it.uploadSampleRate
        }
}
