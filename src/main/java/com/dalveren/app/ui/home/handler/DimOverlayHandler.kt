package com.dalveren.app.ui.home.handler

import android.view.View
import android.view.ViewGroup
import com.dalveren.app.ui.home.HomeActivity

/** The dim overlays over home's top and bottom bars (made on first use by HomeActivity). */
class DimOverlayHandler(val activity: HomeActivity) : HomeHandler {
    var topOverlay: View? = null
    var bottomOverlay: View? = null

    override fun onDestroy() {
        (topOverlay?.parent as? ViewGroup)?.removeView(topOverlay)
        (bottomOverlay?.parent as? ViewGroup)?.removeView(bottomOverlay)
        topOverlay = null
        bottomOverlay = null
    }
}
