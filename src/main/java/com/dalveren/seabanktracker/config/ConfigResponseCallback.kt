/*
 * Handles the config fetch response. A non-empty body is merged, applied, stored in preferences
 * and recorded as the last fetch. An empty body, an exception or a network failure falls back to
 * the stored config. In every case the fetching flag is cleared so the runnable can try again.
 */
package com.dalveren.seabanktracker.config

import com.dalveren.seabanktracker.utils.SharedInstance
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfigResponseCallback(
    private val manager: ConfigManager,
    private val fetchTime: Long
) : Callback<ResponseBody> {
    override fun onResponse(
        call: Call<ResponseBody>, response: Response<ResponseBody>
    ) {
        try {
            val configStr = response.body()?.string()
            if (!configStr.isNullOrEmpty()) {
                val mergedConfig = manager.mergeStrategies(configStr)
                manager.applyConfig(mergedConfig)
                val editor = manager.prefs.edit()
                editor.putString(manager.configKey, mergedConfig)
                editor.apply()
                // The recorded time is when the request started, so the interval runs from that
                // moment; failures leave it unchanged, so the next run retries.
                manager.lastFetchTime = fetchTime
                manager.fromRemote = true
            } else {
                manager.loadLocalConfig()
            }
        } catch (e: Exception) {
            manager.loadLocalConfig()
            SharedInstance.e(e)
        } finally {
            manager.fetching = false
        }
    }

    override fun onFailure(
        call: Call<ResponseBody>, t: Throwable
    ) {
        manager.fetching = false
        manager.loadLocalConfig()
        SharedInstance.e(t)
    }
}
