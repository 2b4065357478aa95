package com.dalveren.leego.utils

import android.widget.Toast
import com.dalveren.leego.DynamicRenderingEngineSDK
import com.dalveren.leego.js.core.util.DebugUtil

/** Shows a message to developers: only in debuggable builds. */
object ToastUtils {
    @JvmStatic
    fun showIfDebug(message: String?) {
        val context = DynamicRenderingEngineSDK.appContext ?: return
        if (DebugUtil.isDebuggable()) {
            ThreadUtils.runOnUiThread { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
        }
    }
}
