package com.dalveren.leego.adapter

import com.dalveren.leego.DREImpressionData
import java.util.concurrent.ConcurrentHashMap

/** Host adapters of the DRE SDK, by namespace. */
object DREAdapter {

    interface ImprReportListener {
        fun onDestroyReportCallback(
            data: DREImpressionData,
            jsEventCount: Int,
            jsErrorCount: Int,
            scene: String,
            bundleName: String,
            versionCode: Int,
        )
    }

    private val imprReportListeners = ConcurrentHashMap<String, ImprReportListener>()

    @JvmStatic
    fun getImprReportListener(namespace: String): ImprReportListener? = imprReportListeners[namespace]
}
