package com.dalveren.app.biz.user.api.service

import android.app.Activity
import com.dalveren.app.biz.user.api.service.client.LoginLaunchRequest
import com.dalveren.core.servicerouter.ServiceRouter
import com.dalveren.navigator.NavigationPath
import com.dalveren.navigator.Navigator
import com.dalveren.navigator.options.PushOption

/** The account services of the app: a registered UserService, else the app's own. */
object UserServiceProvider {
    @JvmStatic
    fun get(): UserService = ServiceRouter.get(UserService::class.java) ?: AppUserService
}

interface UserService {
    val loginNavigationService: LoginNavigationService
}

/** The request code of a login page opened for a result. */
const val LOGIN_REQUEST_CODE = 1001

/** Opens the login page. */
interface LoginNavigationService {
    fun startLogin(activity: Activity, request: LoginLaunchRequest)
}

/**
 * The app's login page is the route "n/LOGIN_PAGE"; the request's source goes with it. A request for a
 * result opens it for LOGIN_REQUEST_CODE, so the page that asked hears when it closes.
 */
private object AppUserService : UserService, LoginNavigationService {
    override val loginNavigationService: LoginNavigationService get() = this

    override fun startLogin(activity: Activity, request: LoginLaunchRequest) {
        val option = PushOption.builder().apply { if (request.forResult) requestCode = LOGIN_REQUEST_CODE }.build()
        ServiceRouter.get(Navigator::class.java)?.push(activity, NavigationPath.from(request.toPath()), null, option)
    }
}
