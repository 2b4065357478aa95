package com.dalveren.app.ui.home.native_home.cell.dre

object DREPopUpLCPTracker {
    /** When home's onCreate began; DRE popups measure their first paint from it. */
    @JvmStatic
    var homeActivityOnCreateTime = 0L
        private set

    @JvmStatic
    fun setHomeActivityOnCreateTime(time: Long) {
        homeActivityOnCreateTime = time
    }
}
