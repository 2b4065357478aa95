package com.dalveren.leego.js.core.engine.jsc.jni

/** Tells the engine of a context when native objects that JS held are collected. */
class DRERecycler(val identify: Long, val callback: RecycleCallback) {

    interface RecycleCallback {
        fun onRecycle(objId: Long)
    }

    fun recycle(objId: Long) {
        callback.onRecycle(objId)
    }
}
