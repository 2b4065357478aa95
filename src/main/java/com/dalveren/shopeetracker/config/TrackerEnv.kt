package com.dalveren.shopeetracker.config

/**
 * True in QA builds: the tracker then reads its configs from the staging server.
 */
@JvmField
var SHOPEE_TRACKER_QA: Boolean = false
