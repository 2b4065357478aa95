package com.dalveren.app.biz.user.api.service

import android.app.Activity
import com.dalveren.app.biz.user.api.service.client.LoginLaunchRequest
import com.dalveren.core.servicerouter.ServiceRouter
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.Navigator

/** The account services of the app: a registered UserService, else the app's own. */
object UserServiceProvider {
    @JvmStatic
    fun get(): UserService = ServiceRouter.get(UserService::class.java) ?: AppUserService
}

interface UserService {
    val loginNavigationService: LoginNavigationService
}

/** Opens the login page. */
interface LoginNavigationService {
    fun startLogin(activity: Activity, request: LoginLaunchRequest)
}

/** The app's login page is the route "login"; the request's source goes with it. */
private object AppUserService : UserService, LoginNavigationService {
    override val loginNavigationService: LoginNavigationService get() = this

    override fun startLogin(activity: Activity, request: LoginLaunchRequest) {
        ServiceRouter.get(Navigator::class.java)?.push(activity, NavigationPath.from(request.toPath()))
    }
}
