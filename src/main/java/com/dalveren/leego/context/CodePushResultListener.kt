package com.dalveren.leego.context

/** Told the outcome of a code-push run (a bundle started with isCodePushNoUI). */
interface CodePushResultListener {
    fun onResult(success: Boolean, message: String?)
}
