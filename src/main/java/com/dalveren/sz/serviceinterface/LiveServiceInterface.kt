package com.dalveren.sz.serviceinterface

import android.content.Context

/** The live plugin as the app reaches it through the service router. */
interface LiveServiceInterface {
    /** Asks for the live tab to be prepared at the next post-launch hook, for this context. */
    fun prepareLiveTab(context: Context)
}
