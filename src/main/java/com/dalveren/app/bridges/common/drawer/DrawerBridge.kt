package com.dalveren.app.bridges.common.drawer

import android.app.Activity

/**
 * What a screen with a side drawer offers to React pages, registered in the ServiceRouter by the
 * app that has such screens: its current drawer config, and a new one applied. Both answer null or
 * false for an activity that is not a drawer screen.
 */
interface DrawerBridge {
    fun currentDrawerConfig(activity: Activity?): Any?

    fun configureDrawer(activity: Activity?, config: String): Boolean
}
