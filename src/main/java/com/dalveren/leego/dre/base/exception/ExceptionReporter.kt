package com.dalveren.leego.dre.base.exception

import com.dalveren.leego.DREConfigManager

/** Hands an exception to the default namespace's exception sink. */
object ExceptionReporter {
    @JvmStatic
    fun report(e: Throwable) {
        DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
    }
}
