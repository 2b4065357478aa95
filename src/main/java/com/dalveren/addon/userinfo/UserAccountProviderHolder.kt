package com.dalveren.addon.userinfo

/** Holds the host's user-info provider for the GAUserInfo module, set at start. */
object UserAccountProviderHolder {
    @JvmStatic
    var provider: UserAccountProvider? = null
}
