package com.dalveren.luban.module.task

/** Makes a module's task; a factory whose toggle is off makes none. */
abstract class TaskFactory(val enabled: Boolean) {
    abstract fun createTask(): Task
}
