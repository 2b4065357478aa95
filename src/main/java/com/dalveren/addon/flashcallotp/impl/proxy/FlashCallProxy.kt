package com.dalveren.addon.flashcallotp.impl.proxy

/** What the app hands the flash call add-on: where its errors are reported (none by default). */
class FlashCallProxy private constructor() {

    fun interface ErrorReporter {
        fun report(throwable: Throwable, method: String)
    }

    @Volatile
    var errorReporter: ErrorReporter? = null

    companion object {
        @JvmStatic
        val instance = FlashCallProxy()
    }
}
