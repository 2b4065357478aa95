package com.dalveren.leego.renderv3.vaf.virtualview.helper

/** The host's feature toggles for the render side. */
fun interface VVFeatureToggleManager {
    fun isFeatureOn(key: String?): Boolean
}
