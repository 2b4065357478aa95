package com.dalveren.luban.module.fps.business

import com.dalveren.luban.ccms.CcmsApmConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskFactory

class FpsTaskFactory(enabled: Boolean, private val config: CcmsApmConfig.Fps?) : TaskFactory(enabled) {
    override fun createTask(): Task = FpsTask(config)
}
