package com.dalveren.luban.module.aptlog

import com.dalveren.bke.loguploader.LiveLogManager
import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.api.aptlog.AptLogTaskType
import com.dalveren.luban.common.utils.sample.hitSample
import com.google.gson.Gson

/**
 * The APM log module: when the rate hits, it triggers the app's log upload for the task's scene
 * (the type in lower case), with the attributes as the scene's extra JSON.
 */
class AptLogModule : AptLogModuleApi {
    override fun handleLogTask(type: AptLogTaskType, rate: Int, attrs: Map<String, Any?>) {
        if (hitSample(rate)) LiveLogManager.triggeredScene(type.name.lowercase(), Gson().toJson(attrs))
    }
}
