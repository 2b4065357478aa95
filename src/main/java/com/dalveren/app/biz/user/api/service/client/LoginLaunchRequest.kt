package com.dalveren.app.biz.user.api.service.client

/** How the login page is opened: its flags, the source that asked (a tracking number) and an optional redirect. */
data class LoginLaunchRequest(
    val clearTop: Boolean,
    val fromSignup: Boolean,
    val skipProfile: Boolean,
    val forResult: Boolean,
    val source: Int,
    val redirectPath: String?
) {
    fun toPath(): String = "n/LOGIN_PAGE?source=$source" + (redirectPath?.let { "&redirect=" + android.net.Uri.encode(it) } ?: "")
}
