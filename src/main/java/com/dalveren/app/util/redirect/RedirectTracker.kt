package com.dalveren.app.util.redirect

import android.content.Intent

/** Remembers the last link that came through a redirect, for the launch report. */
object RedirectTracker {
    @JvmStatic
    var lastRedirect: String? = null

    @JvmStatic
    fun track(intent: Intent?) {
        lastRedirect = intent?.dataString
    }
}
