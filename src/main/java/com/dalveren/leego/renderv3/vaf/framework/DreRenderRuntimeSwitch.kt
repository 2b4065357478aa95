package com.dalveren.leego.renderv3.vaf.framework

import com.dalveren.leego.renderv3.vaf.virtualview.helper.VVFeatureToggleManager
import java.util.concurrent.ConcurrentHashMap

/**
 * The render toggles: runtime toggles are asked each time; lifecycle toggles keep the first answer
 * for the rest of the process, so a page never sees one change under it.
 */
class DreRenderRuntimeSwitch(private val manager: VVFeatureToggleManager?) {
    private val lifecycle = ConcurrentHashMap<String, Boolean>()

    fun isRuntimeToggleOn(key: String?): Boolean = manager?.isFeatureOn(key) ?: false

    fun isLifeCycleToggleOn(key: String?): Boolean =
        if (key == null) false else lifecycle.getOrPut(key) { isRuntimeToggleOn(key) }
}
