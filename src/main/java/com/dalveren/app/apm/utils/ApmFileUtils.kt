package com.dalveren.app.apm.utils

import java.io.File

/** File helpers of the APM records (UTF-8 text files). */
object ApmFileUtils {
    @JvmStatic
    fun createFileIfNeeded(file: File) {
        file.parentFile?.mkdirs()
        if (!file.exists()) file.createNewFile()
    }

    @JvmStatic
    fun writeFile(file: File, content: () -> String) = file.writeText(content())

    @JvmStatic
    fun readFile(file: File): String = file.readText()
}
