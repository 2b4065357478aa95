package com.dalveren.sz.serviceinterface

import android.content.Intent

/** The short-video feature as home reaches it through the service router. */
interface ShortVideoService {
    /** True when the video page took the back key. */
    fun handleBack(): Boolean

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
