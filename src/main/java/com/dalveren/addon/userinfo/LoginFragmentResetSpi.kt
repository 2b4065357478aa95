package com.dalveren.addon.userinfo

/** Holds the host's user-info provider for the GAUserInfo module, set at start. */
object LoginFragmentResetSpi {
    @JvmStatic
    var stagingConfig: StagingConfig? = null
}
