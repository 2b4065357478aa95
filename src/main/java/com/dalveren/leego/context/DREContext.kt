package com.dalveren.leego.context

import android.content.Context
import com.dalveren.leego.js.core.engine.jsc.JSCValue

/** One rendered DRE page: the tree that the bundle's PageRegistry.render gave, and its callback. */
class DREContext(val context: Context?) {

    interface RenderCallback {
        fun onFailed(e: Throwable)
    }

    var renderCallback: RenderCallback? = null
    var rootReady = false
        private set
    var renderedTree: JSCValue? = null
        private set

    fun setRootView() {
        rootReady = true
    }

    fun render(tree: JSCValue) {
        renderedTree = tree
    }
}
