package com.dalveren.app.liveservice

import android.content.Intent

/** The intent the app was launched with, kept by the launch screen for later checks. */
object LaunchIntentHolder {
    @JvmStatic
    var intent: Intent? = null
}
