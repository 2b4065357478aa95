package com.dalveren.addon.pfbmanager

import android.app.Activity

/**
 * The page feature bundle (PFB) for GAPFBManager: key-value settings that pages load from a URL
 * (a JSON object of strings) or set one by one; the loaded ones are kept across starts.
 */
interface PfbManager {
    fun download(activity: Activity?, url: String, callback: PfbCallback)

    fun getLoadedPfb(): Map<String, String>

    fun setPfb(key: String, value: String)
}

interface PfbCallback {
    fun onSuccess(result: Boolean)

    fun onError(exception: Exception?)
}
