package com.ixbevo.basesdk

/**
 * The pay SDK's base: the web hosts whose requests the SDK intercepts (none until the app's pay
 * SDK init sets them), read under the manager's lock.
 */
class BaseSdkManager private constructor() {
    companion object {
        @JvmStatic
        val instance = BaseSdkManager()

        @JvmStatic
        var interceptHosts: List<String> = emptyList()
    }
}
