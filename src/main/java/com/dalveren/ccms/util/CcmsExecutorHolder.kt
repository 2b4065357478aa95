package com.dalveren.ccms.util

import java.util.concurrent.Executor

/** The pool that every config without its own executor shares; made on first use. */
object CcmsExecutorHolder {
    @JvmStatic
    @Volatile
    var executor: Executor? = null
}
