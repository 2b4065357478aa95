/*
 * Starts a remote config fetch when a path is set, no fetch is running, and either none has
 * succeeded yet or the refresh interval (seconds, compared in milliseconds) has passed.
 */
package com.dalveren.seabanktracker.config

class ConfigFetchRunnable(private val manager: ConfigManager) : Runnable {
    override fun run() {
        if (manager.configPath.isEmpty() || manager.fetching) return
        val now = System.currentTimeMillis()
        val lastFetchTime = manager.lastFetchTime
        if (lastFetchTime <= 0L || now - lastFetchTime >= manager.refreshIntervalSec.times(1000)) {
            manager.fetching = true
            manager.api.sendGet(manager.configPath).enqueue(ConfigResponseCallback(manager, now))
        }
    }
}
