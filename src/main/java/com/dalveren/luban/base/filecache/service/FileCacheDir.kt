package com.dalveren.luban.base.filecache.service

import com.dalveren.luban.base.filecache.extension.FileExtensions
import com.dalveren.luban.base.filecache.strategy.FileCacheStrategy
import java.io.File

/** A module's folder of report files, trimmed to its strategy's size. */
class FileCacheDir(private val root: File, private val strategy: FileCacheStrategy) {
    fun rootDir(): File = root

    fun getLockFilePath(): String = File(root, ".lock").path

    /** The report files, oldest first (the lock file left out). */
    fun listFiles(): List<File> =
        root.listFiles { f -> f.isFile && !f.name.startsWith(".") }?.sortedBy { it.lastModified() } ?: emptyList()

    /** A new file in the folder; the oldest files go when the folder is full. */
    fun newFile(name: String): File {
        FileExtensions.mkdirsIfNeeded(root)
        val files = listFiles()
        if (files.size >= strategy.maxFiles) {
            files.take(files.size - strategy.maxFiles + 1).forEach { it.delete() }
        }
        return File(root, name)
    }
}
