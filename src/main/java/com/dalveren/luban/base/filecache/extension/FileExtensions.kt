package com.dalveren.luban.base.filecache.extension

import java.io.File
import java.io.IOException

object FileExtensions {
    @JvmStatic
    fun mkdirsIfNeeded(dir: File) {
        if (!dir.isDirectory && !dir.mkdirs() && !dir.isDirectory) {
            throw IOException("cannot create $dir")
        }
    }
}

/** Creates the file (and its folder) when missing; throws when that is not possible. */
fun touchFileOrThrow(path: String) {
    val file = File(path)
    file.parentFile?.let { FileExtensions.mkdirsIfNeeded(it) }
    if (!file.exists() && !file.createNewFile() && !file.exists()) {
        throw IOException("cannot create $path")
    }
}
