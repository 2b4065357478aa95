package com.dalveren.app.ui.auth2.login

import android.app.Activity
import com.dalveren.navigator.routing.Route
import com.dalveren.navigator.routing.path.NamedRoutePath
import com.dalveren.navigator.routing.path.RoutePath

/** The route "n/LOGIN_PAGE" (UserServiceProvider's login page): the login screen. */
class LoginRoute : Route() {
    override fun getActivity(): Class<out Activity> = LoginActivity_::class.java

    override fun getPath(): RoutePath = NamedRoutePath("LOGIN_PAGE")
}
