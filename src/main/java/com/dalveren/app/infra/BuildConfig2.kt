package com.dalveren.app.infra

/**
 * Build flags of the app. FOR_PUBLIC is true for a build that is handed to users: developer
 * output (stack traces, debug overlays) stays off.
 */
object BuildConfig2 {
    const val FOR_PUBLIC: Boolean = true

    /** The app version that the app reports to its servers. */
    const val VERSION_CODE: Int = 1
}
