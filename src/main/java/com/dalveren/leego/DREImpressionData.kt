package com.dalveren.leego

/** Impressions of one page key as native code and the bridge counted them. */
class DREImpressionData {
    var native_impression_count: Int = 0
    var bridge_impression_count: Int = 0
}
