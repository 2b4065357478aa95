/*
 * Maps each config's base to its minRNVersion in config order. The map is empty when the config is
 * disabled, and a repeated base keeps the later record's value.
 */
package com.dalveren.app.react.context

class MinRnVersionMap : () -> MutableMap<String, String> {
    override fun invoke(): MutableMap<String, String> = LinkedHashMap<String, String>().apply {
        if (MultiContextManager.getConfig().enable) {
            for (record in MultiContextManager.getConfig().configs) {
                put(record.base, record.minRNVersion)
            }
        }
    }
}
