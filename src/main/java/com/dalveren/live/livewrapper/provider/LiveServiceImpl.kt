package com.dalveren.live.livewrapper.provider

import android.content.Context
import com.dalveren.sz.serviceinterface.LiveServiceInterface
import java.lang.ref.WeakReference

/** The live plugin's service: keeps the context whose live tab LiveWrapperProvider prepares after launch. */
class LiveServiceImpl : LiveServiceInterface {
    override fun prepareLiveTab(context: Context) {
        contextReference = WeakReference(context)
    }

    companion object {
        @JvmField
        @Volatile
        var contextReference: WeakReference<Context>? = null
    }
}
