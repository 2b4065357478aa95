package com.dalveren.leego.js.core.engine

import android.content.res.AssetManager

/** One JS global environment that a bundle runs in. */
interface JSContext {
    /** The id under which the runtime functions find this context. */
    val identify: Long

    fun evaluateJavaScript(script: String?, sourceUrl: String? = null): Any?

    /** Runs a file: from the app's assets when the name has no folder, else from disk. */
    fun evaluateJavaScriptFile(assets: AssetManager?, fileName: String, sourceUrl: String?): Any?

    fun evaluateJavaScriptBinary(bytes: ByteArray, scriptId: String): Any?

    fun release()
}
