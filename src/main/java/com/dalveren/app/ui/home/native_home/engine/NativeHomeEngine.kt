package com.dalveren.app.ui.home.native_home.engine

import android.content.Context

/** The native home's engine: keeps the application context that its work runs with. */
object NativeHomeEngine {
    @Volatile
    var context: Context? = null
        private set

    /** Runs the block with the engine set up on the context's application. */
    @JvmStatic
    fun runWithContext(context: Context, block: () -> Unit) {
        if (this.context == null) this.context = context.applicationContext
        block()
    }
}
