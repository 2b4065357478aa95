package com.dalveren.luban.module.dreerror.business

import com.dalveren.luban.ccms.CcmsApmConfig
import com.dalveren.luban.module.task.Task

/** A DRE error kind's task: on start it turns the kind on, with the config's sample rates. */
internal class DreKindTask(
    name: String,
    private val config: CcmsApmConfig.DreTask?,
    private val apply: (CcmsApmConfig.DreTask) -> Unit,
) : Task(name) {
    override fun onStart() {
        apply(config ?: CcmsApmConfig.DreTask())
    }
}
