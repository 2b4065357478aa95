package com.dalveren.luban.module.task

/** A running piece of an APM module, found by its name in TaskManager. */
abstract class Task(val name: String) {
    @Volatile
    var started: Boolean = false
        private set

    fun start() {
        onStart()
        started = true
    }

    protected open fun onStart() {}
}
