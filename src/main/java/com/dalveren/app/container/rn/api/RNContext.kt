package com.dalveren.app.container.rn.api

import com.dalveren.react.sdk.activity.IReactHost

/** The screen that hosts a React view, as the app's compat modules name it. */
typealias RNContext = IReactHost
