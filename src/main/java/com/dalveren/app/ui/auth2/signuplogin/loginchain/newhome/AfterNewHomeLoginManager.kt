package com.dalveren.app.ui.auth2.signuplogin.loginchain.newhome

import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.util.PendingUrlOpener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/** Runs the steps after a login that home was opened for (opening the page the login came from). */
object AfterNewHomeLoginManager {
    @JvmStatic
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    suspend fun process(config: AfterNewHomeLoginConfig?) {
        val url = config?.redirectUrl ?: return
        if (!ShopeeApplication.get().appComponent.userInfo().isLoggedIn) return
        withContext(Dispatchers.Main) { PendingUrlOpener.open(url) }
    }
}
