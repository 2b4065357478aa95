/*
 * Maps every base to itself and each of its plugins to that base. The map is empty when the config
 * is disabled.
 */
package com.dalveren.app.react.context

class PluginContextMap : () -> MutableMap<String, String> {
    override fun invoke(): MutableMap<String, String> = LinkedHashMap<String, String>().apply {
        if (MultiContextManager.getConfig().enable) {
            for (record in MultiContextManager.getConfig().configs) {
                // Later records overwrite earlier keys, so a plugin listed under two bases
                // resolves to the last one.
                put(record.base, record.base)
                for (plugin in record.plugins) {
                    put(plugin, record.base)
                }
            }
        }
    }
}
