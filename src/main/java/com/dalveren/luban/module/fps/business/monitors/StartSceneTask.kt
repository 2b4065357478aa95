package com.dalveren.luban.module.fps.business.monitors

import com.dalveren.luban.module.fps.business.FpsTask
import com.dalveren.luban.module.manager.TaskManager

/** Opens a scene on the FPS task's monitor (main thread). */
class StartSceneTask(private val scenario: String, private val reset: Boolean) : Runnable {
    override fun run() {
        (TaskManager.getTask("FPS") as? FpsTask)?.fpsMonitor?.startScene(scenario, reset)
    }
}
