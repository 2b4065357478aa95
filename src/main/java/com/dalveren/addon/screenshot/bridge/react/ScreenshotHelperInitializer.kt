package com.dalveren.addon.screenshot.bridge.react

import android.os.Handler
import android.os.Looper

/** Makes the module's helper on first use: the main-thread handler that its screenshot events are posted on. */
class ScreenshotHelperInitializer : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
