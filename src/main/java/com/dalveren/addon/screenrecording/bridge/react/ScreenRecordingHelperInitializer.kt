package com.dalveren.addon.screenrecording.bridge.react

import android.os.Handler
import android.os.Looper

/** Makes the module's helper on first use: the main-thread handler that its screen-recording state changes are posted on. */
class ScreenRecordingHelperInitializer : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
