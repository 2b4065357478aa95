package com.dalveren.core.filestorage

import java.io.File

/** The app's private file area: each store gets a folder of its own under the root. */
class FileStorage(private val root: File) {
    /** The store's folder, made when missing. */
    fun folder(name: String): File = File(root, name).apply { mkdirs() }
}
