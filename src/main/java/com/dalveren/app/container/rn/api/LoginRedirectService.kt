package com.dalveren.app.container.rn.api

/** Keeps the app path that home opens once the user has logged in. */
interface LoginRedirectService {
    fun setAfterLoginRedirectPath(path: String?)
}
