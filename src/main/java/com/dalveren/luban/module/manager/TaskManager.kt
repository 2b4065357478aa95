package com.dalveren.luban.module.manager

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.LubanModule
import com.dalveren.luban.module.portal.PortalModule
import com.dalveren.luban.module.task.Task
import java.util.concurrent.ConcurrentHashMap

/** Installs the modules, starts the tasks their enabled factories make, and finds tasks by name. */
object TaskManager {
    private val tasks = ConcurrentHashMap<String, Task>()

    @JvmStatic
    fun getTask(name: String): Task? = tasks[name]

    @JvmStatic
    fun install(modules: List<LubanModule>) {
        for (module in modules) {
            try {
                module.install()
                val factories = module.taskFactories() ?: listOfNotNull(module.taskFactory())
                for (factory in factories) {
                    if (!factory.enabled) continue
                    val task = factory.createTask()
                    tasks[task.name] = task
                    task.start()
                }
                // reports left from an earlier run go out now
                if (module is PortalModule) module.launchReportExistsData()
            } catch (t: Throwable) {
                LLog.error("TaskManager", t)
            }
        }
    }
}
