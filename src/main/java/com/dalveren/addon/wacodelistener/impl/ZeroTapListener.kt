package com.dalveren.addon.wacodelistener.impl

interface ZeroTapListener {
    fun onSuccess(txId: String)

    fun onError(code: Int, message: String?)
}
