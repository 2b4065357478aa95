package com.dalveren.luban.base.filecache.strategy

/** How many report files a cache directory keeps; the oldest go first. */
class FileCacheStrategy(val maxFiles: Int)

object FileCacheStrategies {
    @JvmStatic
    fun defaultStrategy(): FileCacheStrategy = FileCacheStrategy(50)
}

fun defaultFileCacheStrategy(): FileCacheStrategy = FileCacheStrategies.defaultStrategy()
