package com.dalveren.app.data.store

import android.content.Context

/** The user's state kept across launches, in the "user_store" preferences. */
class UserStore(context: Context) {
    private val prefs = context.getSharedPreferences("user_store", Context.MODE_PRIVATE)

    val userInfo: UserInfo
        get() = UserInfo(prefs.getLong("user_id", 0L), prefs.getString("phone", "") ?: "")

    /** The signed-in user's id; 0 for a guest. */
    fun currentUserId(): Long = userInfo.userId

    fun setUserInfo(info: UserInfo) {
        prefs.edit().putLong("user_id", info.userId).putString("phone", info.phone).apply()
    }

    /** The session token that the last login gave; "" when signed out. */
    val sessionToken: String
        get() = prefs.getString("session_token", "") ?: ""

    /** Whether the signed-in account has a password (it signed in with one). */
    fun hasPassword(): Boolean = prefs.getBoolean("has_password", false)

    fun setSession(token: String?, hasPassword: Boolean) {
        prefs.edit().putString("session_token", token ?: "").putBoolean("has_password", hasPassword).apply()
    }

    /** False on a first run, until home has handled the first launch. */
    fun isOnboarded(): Boolean = prefs.getBoolean("onboarded", false)

    fun setOnboarded(onboarded: Boolean) {
        prefs.edit().putBoolean("onboarded", onboarded).apply()
    }

    fun pendingRedirectUrl(): String? = prefs.getString("pending_redirect_url", "")

    fun setPendingRedirectUrl(url: String?) {
        prefs.edit().putString("pending_redirect_url", url ?: "").apply()
    }

    fun pendingWebUrl(): String? = prefs.getString("pending_web_url", "")

    fun setPendingWebUrl(url: String?) {
        prefs.edit().putString("pending_web_url", url ?: "").apply()
    }

    /** A deferred deep link is tracked once, on the first launch after install. */
    fun shouldTrackDeferredDeeplink(): Boolean = !prefs.getBoolean("ddl_tracked", false)

    fun setDeferredDeeplinkTracked() {
        prefs.edit().putBoolean("ddl_tracked", true).apply()
    }

    fun shouldShowConvertedPhoneNotice(): Boolean = prefs.getBoolean("converted_phone_notice", false)

    fun setShowConvertedPhoneNotice(show: Boolean) {
        prefs.edit().putBoolean("converted_phone_notice", show).apply()
    }

    fun isInstallReferrerChecked(): Boolean = prefs.getBoolean("install_referrer_checked", false)

    fun setInstallReferrerChecked(checked: Boolean) {
        prefs.edit().putBoolean("install_referrer_checked", checked).apply()
    }

    fun isReferrerDeeplinkHandled(): Boolean = prefs.getBoolean("referrer_deeplink_handled", false)

    fun setReferrerDeeplinkHandled(handled: Boolean) {
        prefs.edit().putBoolean("referrer_deeplink_handled", handled).apply()
    }

    fun markReferrerDeeplinkHandled() = setReferrerDeeplinkHandled(true)

    companion object {
        /** The app's store. */
        @JvmStatic
        fun getInstance(): UserStore = com.dalveren.app.application.ShopeeApplication.get().component.userStore()
    }
}
