package com.dalveren.leego.js.core.engine.base

/** A native function that JS can call. */
fun interface ICallback {
    fun call(vararg params: Any?): Any?
}
