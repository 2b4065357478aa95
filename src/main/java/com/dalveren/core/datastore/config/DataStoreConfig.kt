package com.dalveren.core.datastore.config

/** Which store to open: its name and version, and optionally an encryption key and a folder. */
class DataStoreConfig(
    val name: String,
    val version: Int,
    val cryptKey: String?,
    val directory: String?,
)
