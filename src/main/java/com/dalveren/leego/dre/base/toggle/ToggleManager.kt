package com.dalveren.leego.dre.base.toggle

/** The render optimisation switches, as last stored by DREOptConfig; all off until then. */
object ToggleManager {
    @JvmField var optDRERender = false
    @JvmField var threadPriorityToggle = false
    @JvmField var jsThreadPriority = 0
    @JvmField var vNodeProcessingThreadPriority = 0
    @JvmField var preCreateItemCardToggle = false
    @JvmField var dreOptJSDataBinding = false
    @JvmField var dreNodeClipToggle = false
    @JvmField var dreRecyclerViewLayoutIdOptToggle = false
}
