package com.dalveren.luban.module.nonfatal.business

import com.dalveren.luban.ccms.CcmsApmConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskFactory

/** The non-fatal task; the session's sampling is decided by NonFatalModule.install, not here. */
@Suppress("UNUSED_PARAMETER")
class NonFatalTaskFactory(enabled: Boolean, config: CcmsApmConfig.AlarmSessionSample?) : TaskFactory(enabled) {
    override fun createTask(): Task = object : Task("NON_FATAL") {}
}
