package com.dalveren.app.ui.home.native_home.engine

import android.content.Context

/** The native home's engine: runs its work for a context. */
object NativeHomeEngine {
    /** Runs the block for the context. */
    @JvmStatic
    fun runWithContext(context: Context, block: () -> Unit) {
        block()
    }
}
