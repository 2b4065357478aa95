package com.dalveren.app.ui.auth2.landing

/** A page that the login landing asked home to open once home is up. */
object LandingRedirectState {
    @JvmStatic var pendingRedirect = false
    @JvmStatic var shouldRedirect = false
    @JvmStatic var redirectUrl = ""
}
