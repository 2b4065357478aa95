package com.dalveren.app.ui.home

import com.dalveren.app.react.modules.base.ReactModuleComponent

/** The home screen's component: fills HomeActivity's injected fields. */
interface HomeComponent : ReactModuleComponent {
    fun inject(activity: HomeActivity)
}
