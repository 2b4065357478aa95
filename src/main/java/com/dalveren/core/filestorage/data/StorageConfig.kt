package com.dalveren.core.filestorage.data

/** A store in the app's file area: its folder's name. */
data class StorageConfig(val name: String)
