package com.dalveren.app.ui.home.handler

import com.dalveren.react.sdk.bridge.protocol.SwitchTabIconRequest

/** What the home handlers and the React home bridge ask of the home screen. */
interface HomeHandlerHost {
    fun postResumeTasks()
    fun postPauseTasks()
    fun setDimOverlay(show: Boolean, color: Int)
    fun onSwitchTabIcon(request: SwitchTabIconRequest)
    fun isHomeTag(reactTag: Int): Boolean
    fun isFromProxy(): Boolean
}
