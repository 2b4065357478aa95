package com.dalveren.react.sdkv2.view

/** A React view that is told when its host screen resumes and pauses. */
interface LifecycleAwareView {
    fun onResume()

    fun onPause()
}
