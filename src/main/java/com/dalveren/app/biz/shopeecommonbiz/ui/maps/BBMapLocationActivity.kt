package com.dalveren.app.biz.shopeecommonbiz.ui.maps

import com.dalveren.app.ui.activity.AppBaseActivity

/**
 * A place on the map: the title ("BUNDLE_TITLE_KEY") over the coordinates and the marked shop. No
 * map engine is in the app, so the place is shown as text.
 */
class BBMapLocationActivity : AppBaseActivity() {
    override fun onCreateContent(bundle: android.os.Bundle?) {
        intent.getStringExtra("BUNDLE_TITLE_KEY")?.let { title = it }
        super.onCreateContent(bundle)
    }

    override fun contentText(): CharSequence {
        val lines = mutableListOf<String>()
        if (intent.hasExtra("BUNDLE_LATITUDE_KEY") && intent.hasExtra("BUNDLE_LONGITUDE_KEY")) {
            lines += "${intent.getFloatExtra("BUNDLE_LATITUDE_KEY", 0f)}, ${intent.getFloatExtra("BUNDLE_LONGITUDE_KEY", 0f)}"
        }
        intent.getStringExtra("BUNDLE_SHOP_NAME_ID")?.let { lines += it }
        return lines.joinToString("\n")
    }
}
