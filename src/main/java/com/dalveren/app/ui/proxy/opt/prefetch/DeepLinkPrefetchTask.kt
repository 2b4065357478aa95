package com.dalveren.app.ui.proxy.opt.prefetch

import android.net.Uri
import java.net.InetAddress

/** Looks up the link's host while the app starts, so the page's first request finds it resolved. */
class DeepLinkPrefetchTask(private val uri: Uri) : Runnable {
    override fun run() {
        val host = uri.host ?: return
        try {
            InetAddress.getByName(host)
        } catch (e: Exception) {
        }
    }
}
