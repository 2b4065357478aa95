package com.dalveren.app.util

import com.dalveren.app.react.modules.base.ReactModuleComponent

interface ReactComponentProvider {
    fun getReactComponent(): ReactModuleComponent?
}
