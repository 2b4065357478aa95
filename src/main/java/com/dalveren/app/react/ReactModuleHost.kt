package com.dalveren.app.react

import com.dalveren.app.react.modules.base.ReactModule

/** A screen that keeps the app's React modules registered on it, by tag. */
interface ReactModuleHost {
    fun getReactModule(tag: String): ReactModule?
    fun registerReactModule(tag: String, module: ReactModule?)
}
