package com.dalveren.luban.module.nonfatal.business

import com.dalveren.luban.ccms.CcmsApmConfig
import com.dalveren.luban.module.task.Task
import com.dalveren.luban.module.task.TaskFactory

/** The non-fatal task: takes the session's attribute sampling from the config when it starts. */
class NonFatalTaskFactory(enabled: Boolean, private val config: CcmsApmConfig.AlarmSessionSample?) : TaskFactory(enabled) {
    override fun createTask(): Task =
        object : Task("NON_FATAL") {
            override fun onStart() {
                config?.let { NonFatalConfig.isAttributeSampled = it.criticalAttributeRate > 0 }
            }
        }
}
