package com.dalveren.app.sdk

/** The in-app SDKs' state; reset when home is restored by the system. */
class SdkManager private constructor() {
    var resetCount = 0
        private set

    fun reset() {
        resetCount++
    }

    companion object {
        private val INSTANCE = SdkManager()

        @JvmStatic
        fun getInstance(): SdkManager = INSTANCE
    }
}
