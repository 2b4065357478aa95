package com.dalveren.shopeetracker.config.model

/**
 * The UBTA blacklist as the config server sends it: a version and its entries.
 */
data class UbtaConfigList(
    var version: String? = null,
    var data: Set<UbtaConfigModel>? = null
)
