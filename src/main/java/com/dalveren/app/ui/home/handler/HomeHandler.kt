package com.dalveren.app.ui.home.handler

/** One part of the home screen's work, told of the screen's resume, pause and end. */
interface HomeHandler {
    fun onResume() {}
    fun onPause() {}
    fun onDestroy() {}
}
