package com.dalveren.addon.application

import android.content.Context
import com.dalveren.addon.application.proto.AdvertisingIdCallback
import com.dalveren.addon.application.proto.AppInfo

/** What GAApplication answers about the app and the device. */
interface ApplicationProvider {
    val appInfo: AppInfo

    /** Milliseconds since the device booted, sleep included. */
    val elapsedTimeSinceBoot: Long

    fun restartApp()

    fun is3mu1at0r(context: Context): Boolean

    fun getJai1br3akOrR00ted(context: Context): Boolean

    fun getAdvertisingId(context: Context, callback: AdvertisingIdCallback)
}
