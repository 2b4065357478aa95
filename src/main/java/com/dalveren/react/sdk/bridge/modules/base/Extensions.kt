/*
 * Reports a module's throwable to DevAlert, and also prints its stack trace only when
 * BuildConfig2.FOR_PUBLIC is false.
 */
package com.dalveren.react.sdk.bridge.modules.base

import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.garena.devalert.library.DevAlert
import com.dalveren.app.infra.BuildConfig2

private fun Throwable.printStackTraceIfNotPublic() {
    if (!BuildConfig2.FOR_PUBLIC) {
        printStackTrace()
    }
}

fun ReactContextBaseJavaModule.handleThrowable(tag: String, throwable: Throwable?) {
    DevAlert.logThrowable(tag, throwable)
    // A null throwable still reaches DevAlert but is never printed.
    throwable?.printStackTraceIfNotPublic()
}
