package com.dalveren.luban.base.filecache.service

import com.dalveren.luban.base.filecache.strategy.FileCacheStrategy
import com.dalveren.luban.common.utils.context.ContextHolder
import java.io.File

/** The APM file cache: one folder per module under the app's files/luban folder. */
object FileCacheService {
    private fun root(): File {
        val base = ContextHolder.appContext?.filesDir ?: File(System.getProperty("java.io.tmpdir"))
        return File(base, "luban")
    }

    @JvmStatic
    fun obtainFileCacheRootDir(name: String, strategy: FileCacheStrategy): FileCacheDir =
        FileCacheDir(File(root(), name), strategy)

    @JvmStatic
    fun getDir(name: String, strategy: FileCacheStrategy): FileCacheDir = obtainFileCacheRootDir(name, strategy)
}
