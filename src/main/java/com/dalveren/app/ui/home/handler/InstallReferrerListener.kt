package com.dalveren.app.ui.home.handler

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.dalveren.app.util.ShopeeInstallReceiver

/** Takes the referrer from the Play install referrer service, once. */
class InstallReferrerListener(
    private val handler: InstallReferrerHandler,
    private val client: InstallReferrerClient
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                ShopeeInstallReceiver.referrer = client.installReferrer.installReferrer
            }
            handler.userStore.setInstallReferrerChecked(true)
        } catch (e: Exception) {
        } finally {
            client.endConnection()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
