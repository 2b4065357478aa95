package com.dalveren.app.apm

object ApmEvents {
    @JvmStatic
    fun newEvent(id: Int): ApmManager.Event? = ApmManager.get().customReporter().newEvent(id)
}
