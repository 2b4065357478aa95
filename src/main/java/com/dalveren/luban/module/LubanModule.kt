package com.dalveren.luban.module

import com.dalveren.luban.module.task.TaskFactory

/** An APM module: installed once at start, with the task factories of the tasks it runs. */
interface LubanModule {
    fun install()

    fun taskFactory(): TaskFactory? = null

    fun taskFactories(): List<TaskFactory>? = null
}
