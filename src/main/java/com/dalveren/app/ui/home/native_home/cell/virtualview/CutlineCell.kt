package com.dalveren.app.ui.home.native_home.cell.virtualview

object CutlineCell {
    /** Set while native home shows its own cutline cell for the home tab. */
    @JvmStatic
    var nativeExist = false

    @JvmStatic
    fun isNativeExist(): Boolean = nativeExist
}
