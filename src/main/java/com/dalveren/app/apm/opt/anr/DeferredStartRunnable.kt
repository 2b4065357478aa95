package com.dalveren.app.apm.opt.anr

/** An activity start put off until the launching window has settled. */
class DeferredStartRunnable(private val action: () -> Unit) : Runnable {
    override fun run() = action()
}
