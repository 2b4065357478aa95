package com.dalveren.leego.context

import android.app.Activity
import java.util.concurrent.CopyOnWriteArrayList

/** The pages of one engine, newest last, and the activity showing them. */
class DREContextManager {
    var activity: Activity? = null
    val contexts = CopyOnWriteArrayList<DREContext>()

    fun getDREContext(): DREContext? = contexts.lastOrNull()

    fun clear() {
        contexts.clear()
        activity = null
    }
}
