package com.dalveren.sz.serviceinterface

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dalveren.core.servicerouter.ServiceRouter

/** The live-stream tab's share of home's state and results. */
object ShortVideoHelper {
    const val KEY_STATE = "sz_short_video_state"

    @JvmStatic
    fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(KEY_STATE, System.currentTimeMillis())
    }

    @JvmStatic
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        ServiceRouter.get(ShortVideoService::class.java)?.onActivityResult(requestCode, resultCode, data)
    }
}
