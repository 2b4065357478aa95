package com.dalveren.luban.module.fps.business.monitors

import com.dalveren.luban.module.fps.business.FpsTask
import com.dalveren.luban.module.manager.TaskManager

/** Closes a scene on the FPS task's monitor (main thread), with the page shown before. */
class StopSceneTask(private val scenario: String, private val prePageId: String?) : Runnable {
    override fun run() {
        (TaskManager.getTask("FPS") as? FpsTask)?.fpsMonitor?.stopScene(scenario, prePageId)
    }
}
