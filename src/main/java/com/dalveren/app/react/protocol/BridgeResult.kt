package com.dalveren.app.react.protocol

import com.dalveren.app.web.WebRegister

/** A bridge call's answer as JSON text: {"error":0,"data":...} on success, {"error":code} on failure. */
class BridgeResult private constructor(private val error: Int, private val data: Any?) {
    override fun toString(): String = WebRegister.GSON.toJson(this)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun success(data: Any? = null) = BridgeResult(0, data)

        @JvmStatic
        fun fail(code: Int) = BridgeResult(code, null)
    }
}
