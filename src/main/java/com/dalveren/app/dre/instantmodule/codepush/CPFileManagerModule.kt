/*
 * Gives script file access limited to two base directories: the app's private data directory and
 * an external directory path. Every operation first checks the path with isWithinBaseDirs,
 * swallows exceptions, and then always resolves with a success result. On any failure the payload
 * is false or an empty string, so a missing file, an out-of-range path and an I/O error all look
 * the same to the caller. The binary variants keep Base64 text on disk: writeBinary encodes the
 * string's bytes and readBinary decodes them back.
 */
package com.dalveren.app.dre.instantmodule.codepush

import android.util.Base64

import com.dalveren.addon.common.CommonResult as ResultResponse
import com.dalveren.leego.annotation.InstantModuleComponent
import com.dalveren.leego.js.core.engine.binding.DREPromise
import com.dalveren.leego.js.core.instantmodule.CPFileManagerSpec
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext
import com.dalveren.leego.js.core.instantmodule.PromiseResolver
import com.dalveren.leego.js.core.util.HMLog
import com.dalveren.leego.packagemanager.FileUtils

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.nio.charset.Charset

@InstantModuleComponent("CPFileManager")
class CPFileManagerModule(instantModuleContext: InstantModuleContext?) : CPFileManagerSpec(
    instantModuleContext
) {
    companion object {
        const val MODULE_NAME = "CPFileManager"
    }

    /**
     * Both providers run on first access rather than at construction. sdcardDir is an empty string
     * if its provider threw, and isWithinBaseDirs filters that value out.
     */
    private val fileDir: File by lazy(FileDirProvider)
    private val sdcardDir: String by lazy(SdcardDirProvider)

    private fun isWithinBaseDirs(path: String): Boolean {
        // canonicalFile resolves ".." segments and symlinks before the comparison, and it may
        // throw IOException, which every caller catches.
        val target = File(path).canonicalFile
        return listOf(fileDir.absolutePath, sdcardDir)
            .filter { it.isNotEmpty() }
            .map { File(it).canonicalFile }
            .any { base -> target == base || target.path.startsWith(base.path.trimEnd(File.separatorChar) + File.separator) }
    }

    override fun basePath(dirType: Double): String {
        var dir = ""
        // The Double is truncated by toInt, so 2001.7 selects the same directory as 2001. Any
        // other value returns an empty string.
        when (dirType.toInt()) {
            2001 -> dir = fileDir.absolutePath
            2002 -> dir = sdcardDir
        }
        return dir
    }

    override fun exists(path: String?, promise: DREPromise) {
        val promiseResolver = PromiseResolver<Any>(promise)
        var result = false
        try {
            if (path != null && isWithinBaseDirs(path)) {
                result = File(path).exists()
            }
        } catch (e: Exception) {
        }
        promiseResolver.resolve(ResultResponse.success(BooleanResult(result)))
    }

    override fun isDirectory(path: String?, promise: DREPromise) {
        val promiseResolver = PromiseResolver<Any>(promise)
        var result = false
        try {
            if (path != null && isWithinBaseDirs(path)) {
                result = File(path).isDirectory
            }
        } catch (e: Exception) {
        }
        promiseResolver.resolve(ResultResponse.success(BooleanResult(result)))
    }

    override fun read(path: String?, promise: DREPromise) {
        val promiseResolver = PromiseResolver<Any>(promise)
        var result = ""
        try {
            if (path != null && isWithinBaseDirs(path)) {
                // A null result from FileUtils becomes an empty string, which cannot be told apart
                // from an empty file.
                result = FileUtils.getFileContentStr(path) ?: ""
            }
        } catch (e: Exception) {
        }
        promiseResolver.resolve(ResultResponse.success(StringResult(result)))
    }

    override fun readBinary(path: String?, promise: DREPromise) {
        val promiseResolver = PromiseResolver<Any>(promise)
        var result = ""
        try {
            if (path != null && isWithinBaseDirs(path)) {
                val base64Code = FileUtils.getFileContentStr(path)
                if (base64Code != null) {
                    // Malformed Base64 makes decode throw IllegalArgumentException, which the
                    // empty catch absorbs. The decoded bytes are then read as UTF-8, the default
                    // for Kotlin's String(ByteArray).
                    val byteArray = Base64.decode(base64Code, Base64.DEFAULT)
                    val byteArrayString = String(byteArray)
                    result = byteArrayString
                }
            }
        } catch (e: Exception) {
        }
        promiseResolver.resolve(ResultResponse.success(StringResult(result)))
    }

    override fun remove(path: String?, promise: DREPromise) {
        val promiseResolver = PromiseResolver<Any>(promise)
        var result = false
        try {
            if (path != null && isWithinBaseDirs(path)) {
                // deleteRecursively returns false if any entry could not be deleted, and entries
                // removed before that failure stay removed.
                result = File(path).deleteRecursively()
            }
        } catch (e: Exception) {
        }
        promiseResolver.resolve(ResultResponse.success(BooleanResult(result)))
    }

    override fun write(path: String?, text: String?, promise: DREPromise) {
        val TAG = "CPFileManager"
        val promiseResolver = PromiseResolver<Any>(promise)
        var result = false
        var exception: Exception ?= null
        if (path != null && text != null) {
            var fileOutputStream: FileOutputStream? = null
            try {
                val file = File(path)
                // Existing directories are refused before the base-directory check runs. Any
                // exception from canonicalization, mkdirs or createNewFile lands in the outer
                // catch below.
                if (!file.isDirectory && isWithinBaseDirs(path)) {
                    val fatherFile = file.parentFile
                    if (!fatherFile.exists()) {
                        fatherFile.mkdirs()
                    }
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    try {
                        // Passing false truncates the file, so the text replaces the old contents
                        // instead of being appended.
                        fileOutputStream = FileOutputStream(path, false)
                        val ow =
                            OutputStreamWriter(fileOutputStream, Charset.defaultCharset())
                        ow.write(text)
                        ow.flush()
                        // result is set only after flush succeeds. A later failure in close is
                        // logged but does not turn the result back to false.
                        result = true
                    } catch (e: Exception) {
                        HMLog.e(TAG, "fileOutputStream.writer ", e)
                    } finally {
                        try {
                            fileOutputStream?.close()
                        } catch (e: Exception) {
                            exception = e
                        }
                    }
                }
            } catch (e: Exception) {
                exception = e
            }
            if (exception != null) {
                HMLog.e(TAG, "erro ", exception)
            }
        }
        promiseResolver.resolve(ResultResponse.success(BooleanResult(result)))
    }

    override fun writeBinary(path: String?, text: String?, promise: DREPromise) {
        val promiseResolver = PromiseResolver<Any>(promise)
        var result = false
        if (path != null && text != null) {
            try {
                val file = File(path)
                if (!file.isDirectory && isWithinBaseDirs(path)) {
                    val fatherFile = file.parentFile
                    if (!fatherFile.exists()) {
                        fatherFile.mkdirs()
                    }
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    var fileOutputStream: FileOutputStream? = null
                    try {
                        fileOutputStream = FileOutputStream(path, false)
                        val ow = OutputStreamWriter(fileOutputStream, Charset.defaultCharset())
                        // Stores the Base64 of the string's UTF-8 bytes on one line. For example,
                        // "hi" is written as "aGk=". readBinary decodes this with DEFAULT flags,
                        // which also accept unwrapped input.
                        ow.write(Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP))
                        ow.flush()
                        result = true
                    } catch (_: Exception) {
                    } finally {
                        // An exception from close escapes to the outer empty catch, and result
                        // keeps whatever value it already had.
                        fileOutputStream?.close()
                    }
                }
            } catch (_: Exception) {
            }
        }
        promiseResolver.resolve(ResultResponse.success(BooleanResult(result)))
    }
}
