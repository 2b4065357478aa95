package com.dalveren.shopeepaysdk

import android.content.Context

/**
 * Entry of the pay SDK: the app hands it its context once, at SDK init.
 */
class ShopeePayManager private constructor() {
    val sdkVersion: String = "1.0.0"

    @Volatile
    var context: Context? = null
        private set

    val isInitialized: Boolean
        get() = context != null

    @Synchronized
    fun init(context: Context) {
        if (this.context == null) this.context = context
    }

    companion object {
        private val INSTANCE = ShopeePayManager()

        @JvmStatic
        fun getInstance(): ShopeePayManager = INSTANCE
    }
}
