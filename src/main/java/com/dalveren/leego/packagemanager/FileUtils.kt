/*
 * Installs module packages by unpacking ZIP archives, from downloaded files or from app assets,
 * into an asset's unzip root, and also deletes, copies and reads files. Each unzip entry point
 * returns early when the asset is already available, and otherwise calls unzipStream to extract
 * the archive. The download and embedded paths then call unzipImg, which picks the image archive
 * closest to the screen density and extracts it into the same directory. Failures go to the
 * default-namespace exception handler and are turned into a false result or a listener failure, so
 * callers are not thrown at.
 */
package com.dalveren.leego.packagemanager

import android.content.Context
import com.dalveren.leego.DREConfigManager
import com.dalveren.leego.adapter.packagermanager.DREErrorManager
import com.dalveren.leego.adapter.packagermanager.IDREAssetDownloader
import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.adapter.tracker.trackInstallDeleteDesDirFail
import com.dalveren.leego.adapter.tracker.trackInstallZipFileNotExist
import com.dalveren.leego.dre.base.trace.DRETrackRecord
import com.dalveren.leego.js.core.util.DebugUtil
import com.dalveren.leego.js.core.util.HMLog
import com.dalveren.leego.packagemanager.util.getDownloadPath
import com.dalveren.leego.packagemanager.util.getDownloadRootPath
import com.dalveren.leego.packagemanager.util.getEmbeddedPath
import com.dalveren.leego.packagemanager.util.getJsUnzipRootPath
import com.dalveren.leego.packagemanager.util.getSourcePath
import com.dalveren.leego.packagemanager.util.isAvailable
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlin.math.abs

object FileUtils {

    /**
     * Keys are image archive file names expected beside the unpacked code; values are the screen
     * densities they serve, compared by unzipImg. mapOf keeps this order, which decides ties.
     */
    private val IMG_DENSITY_MAP = mapOf(
        "images@1x.zip" to 1f,
        "images@1.5x.zip" to 1.5f,
        "images@2x.zip" to 2f,
        "images@3x.zip" to 3f
    )

    /**
     * Streams in 1 KB chunks; an existing target file is overwritten, and both streams are closed
     * by use even when a read or write throws.
     */
    private fun copyFile(oldPath: String, newPath: String) {
        val oldFile = File(oldPath)
        val newFile = File(newPath)
        FileInputStream(oldFile).use { fileInputStream ->
            FileOutputStream(newFile).use { fileOutputStream ->
                var byteread: Int
                val buffer = ByteArray(1024)
                while (fileInputStream.read(buffer).also { byteread = it } != -1) {
                    fileOutputStream.write(buffer, 0, byteread)
                }
            }
        }
    }

    /**
     * Recreates the source tree under newPath, creating directories as needed, and copies files
     * over any with the same name, so copying into a non-empty directory merges into it.
     */
    private fun copyFolder(oldPath: String, newPath: String) {
        val file = File(oldPath)
        //文件名称列表
        val filePath = file.list()
        val targetDir = File(newPath)
        if (!targetDir.exists()) {
            targetDir.mkdirs()
        }
        for (i in filePath.indices) {
            if (File(oldPath + File.separator + filePath[i]).isDirectory) {
                copyFolder(
                    oldPath + File.separator + filePath[i],
                    newPath + File.separator + filePath[i]
                )
            } else {
                copyFile(
                    oldPath + File.separator + filePath[i],
                    newPath + File.separator + filePath[i]
                )
            }
        }
    }

    /**
     * Skips extraction when images/ already exists with content, so a repeated call does no work.
     */
    @Throws(Exception::class)
    private fun unzipImg(path: String) {
        val imgDir = File("$path/images/")
        val list = imgDir.list()
        if (imgDir.exists() && list != null && list.isNotEmpty()) {
            return
        }
        val context = DREAssetManager.context
        val resources = context?.resources
        val density = resources?.displayMetrics?.density ?: 1f
        // 找到最接近的密度
        var target = "images@1x.zip"
        var min = Float.MAX_VALUE
        for ((k, v) in IMG_DENSITY_MAP) {
            val diff = abs(v - density)
            if (diff < min) {
                min = diff
                target = k
            }
        }
        // isCleanCache is true so the code already unpacked into path is not deleted before the
        // images are added.
        unzipStream(FileInputStream("$path/$target"), path, true)
    }

    /**
     * Appending a separator to the base stops a sibling with a shared prefix from matching, e.g.
     * base /data/app does not contain /data/app2/x. trimEnd keeps this working when the base
     * already ends in a separator.
     */
    private fun isInsideDir(canonicalPath: String, baseCanonicalPath: String): Boolean {
        return canonicalPath == baseCanonicalPath ||
                canonicalPath.startsWith(baseCanonicalPath.trimEnd(File.separatorChar) + File.separator)
    }

    /**
     * Extracts every entry under path and throws on an entry whose resolved location leaves path,
     * on a required file that comes out empty, or on an archive with no entries. When isCleanCache
     * is false an existing directory is removed first, so the result holds only this archive's
     * content.
     */
    @Throws(Exception::class)
    private fun unzipStream(inputStream: InputStream, path: String, isCleanCache: Boolean = false) {
        val fileDir = File(path)
        if (fileDir.exists() && !isCleanCache) {
            DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                ?.logInfo("unzipStream deleteContentsAndDir $fileDir", null)
            deleteContentsAndDir(fileDir)
        }
        var isEmpty = true
        // Canonical paths resolve ".." and symbolic links, so the containment check compares real
        // locations instead of the raw entry names.
        val baseCanonicalPath = fileDir.canonicalPath
        val zipInputStream = ZipInputStream(inputStream)
        try {
            var zipEntry: ZipEntry?
            var entryName: String
            while (zipInputStream.nextEntry.also { zipEntry = it } != null) {
                // 1. 获取文件名
                entryName = zipEntry!!.name
                if (!zipEntry!!.isDirectory) {
                    // a. 如果是文件，创建文件对象
                    val file = File(path + File.separator + entryName)
                    // 路径校验
                    val canonicalPath = file.canonicalPath
                    if (!isInsideDir(canonicalPath, baseCanonicalPath)) {
                        throw Exception("Found Zip Path Traversal Vulnerability with $canonicalPath")
                    }
                    // 判断是否存在，不存在则创建
                    if (!file.exists()) {
                        // 创建父目录
                        val parentFile = file.parentFile
                        parentFile?.mkdirs()
                        // 创建文件
                        file.createNewFile()
                    }
                    // b. 如果是文件，在文件夹中创建文件，输入输出流
                    val fileOutputStream = FileOutputStream(file)
                    try {
                        val buffer = ByteArray(1024)
                        var readLen: Int
                        while (zipInputStream.read(buffer).also { readLen = it } != -1) {
                            fileOutputStream.write(buffer, 0, readLen)
                            // Flushes after every chunk; output is also closed in finally so a
                            // failed read does not leave the handle open.
                            fileOutputStream.flush()
                        }
                    } finally {
                        fileOutputStream.close()
                    }
                    // A zero-length config.json or script file is treated as a corrupt archive.
                    // The match is a substring test, so any path containing ".js" (for example
                    // ".json") counts.
                    if (file.length() <= 0 && (canonicalPath.contains("config.json") ||
                                canonicalPath.contains(".js") || canonicalPath.contains(".hbc"))) {
                        throw Exception("DREAssetManager invalid file $canonicalPath")
                    }
                } else {
                    // 2. 如果为文件夹，创建文件夹
                    val dirName = entryName.substring(0, entryName.length - 1)
                    val file = File(path + File.separator + dirName)
                    val canonicalPath = file.canonicalPath
                    if (!isInsideDir(canonicalPath, baseCanonicalPath)) {
                        throw Exception("Found Zip Path Traversal Vulnerability with $canonicalPath")
                    }
                    file.mkdirs()
                }
                // Set for directory and file entries alike, so an archive holding only directories
                // still counts as non-empty.
                isEmpty = false
            }
        } finally {
            zipInputStream.close()
        }
        // Throwing after closing lets callers treat an archive with no entries as a failed
        // install.
        if (isEmpty) {
            throw Exception("unzipStream fail invalid zip")
        }
    }

    /**
     * 递归删除 目录下的所有文件及子目录下所有文件
     *
     * @param dir 将要删除的文件目录
     * @return boolean Returns "true" if all deletions were successful.
     */
    fun deleteContents(dir: File): Boolean {
        // Results are AND-ed, so one failed deletion anywhere in the tree makes the whole call
        // return false, while the walk still tries every remaining entry.
        var success = true
        val fs = dir.listFiles()
        try {
            if (fs != null) {
                for (f in fs) {
                    // Subdirectories are emptied before f.delete(), because a directory with
                    // content cannot be deleted.
                    if (f.isDirectory) {
                        success = success and deleteContents(f)
                    }
                    if (!f.delete()) {
                        val error = "DREAssetManager Failed to delete " + f.path
                        success = false
                    }
                }
            }
        } catch (e: Exception) {
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
            success = false
        }
        return success
    }


    /**
     * 删除文件夹以及目录下的文件
     *
     * @param dir 被删除目录的文件路径
     * @return boolean Returns "true" if all deletions were successful.
     * If deleting the contents fails, the directory itself is kept and "false" is returned.
     */
    fun deleteContentsAndDir(dir: File): Boolean {
        // The directory itself is only deleted after all its contents are gone; any exception is
        // reported and yields false.
        try {
            if (deleteContents(dir)) {
                return dir.delete()
            }
        } catch (e: Exception) {
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
        }
        return false
    }


    /**
     * Recursive delete that ignores the results of each delete call; a missing file is a no-op.
     */
    fun deleteFile(file: File) {
        try {
            if (file.isDirectory) {
                // file.listFiles可获得所有的文件和文件夹
                file.listFiles()?.let {
                    for (f in it) {
                        deleteFile(f)
                    }
                }
                file.delete()
                return
            }
            if (file.exists()) {
                file.delete()
                return
            }
        } catch (e: Exception) {
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
        }
    }

    /**
     * 读取文件内容存入string中
     *
     * @param filePath 文件路径
     */
    @Throws(IOException::class)
    fun getFileContentStr(filePath: String): String? {
        // Returns null when the file does not exist or reading fails, and otherwise the whole
        // content decoded as UTF-8.
        val out = ByteArrayOutputStream()
        var inputStream: FileInputStream? = null
        var result: String? = null
        try {
            inputStream = if (File(filePath).exists()) FileInputStream(filePath) else null
            inputStream?.let {
                var len: Int
                val buffer = ByteArray(1024)
                while (it.read(buffer).also { len = it } != -1) {
                    out.write(buffer, 0, len)
                }
                result = String(out.toByteArray(), Charsets.UTF_8)
            }
        } catch (e: Exception) {
            HMLog.e("DRENative", e.localizedMessage)
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
        } finally {
            out.close()
            inputStream?.close()
        }
        return result
    }

    /**
     * 从本地文件中读取文件内容
     *
     * @param context  上下文
     * @param fileName 文件名
     */
    fun getFromAssets(context: Context, fileName: String): String {
        var inputReader: InputStreamReader? = null
        var bufReader: BufferedReader? = null
        var line = ""
        var result = ""
        // Lines are joined without separators, so the result loses all line breaks; any failure
        // returns an empty string.
        try {
            inputReader = InputStreamReader(context.assets.open(fileName))
            bufReader = BufferedReader(inputReader)
            while (bufReader.readLine()?.also { line = it } != null) {
                result += line
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            result = ""
        } finally {
            inputReader?.close()
            bufReader?.close()
        }
        return result
    }

    /**
     * 解压下载存储的Zip文件
     *
     */
    fun unZipDownloadAsset(dreAsset: DREAsset): Boolean {
        try {
            if (dreAsset.isAvailable()) return true
            DRETrackRecord.start("unZipDownloadAsset")
            val unzipFile = File(dreAsset.getDownloadPath())
            if (!unzipFile.exists()) {
                dreAsset.trackInstallZipFileNotExist()
                return false
            }
            val descDir = File(dreAsset.getJsUnzipRootPath())
            if (descDir.exists()) {
                DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")
                    ?.logInfo("unZipDownloadAsset deleteContentsAndDir $descDir", null)
                // A failed delete is tracked but does not stop the install; unzipStream tries to
                // remove the directory again before extracting.
                if (!deleteContentsAndDir(descDir)) {
                    dreAsset.trackInstallDeleteDesDirFail()
                }
            }
            unzipStream(FileInputStream(unzipFile), dreAsset.getJsUnzipRootPath())
            unzipImg(dreAsset.getJsUnzipRootPath())
            DRETrackRecord.end("unZipDownloadAsset")
            // Reached only after both extractions complete, since any throw above jumps to the
            // catch.
            DREErrorManager.clearError(dreAsset.moduleName)
            return true
        } catch (e: Exception) {
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
            return false
        }
    }


    /**
     * 解压下载存储的Zip文件
     *
     */
    fun unZipSafeModeAsset(asset: DREAsset): Boolean {
        try {
            if (asset.isAvailable()) return true
            val unzipFile = File(asset.getDownloadRootPath() + "/" + asset.moduleName + ".zip")
            unzipStream(FileInputStream(unzipFile), asset.getJsUnzipRootPath())
            val resFileDir = File(asset.getJsUnzipRootPath() + "/resources")
            // Files under resources/ are copied up into the unzip root, overwriting files of the
            // same name; the resources folder itself is left in place.
            if (resFileDir.isDirectory && resFileDir.listFiles() != null) {
                copyFolder(asset.getJsUnzipRootPath() + "/resources", asset.getJsUnzipRootPath())
            }
            return true
        } catch (e: Exception) {
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
            return false
        }
    }


    /**
     * 解压 APP 内嵌 asset 存储的Zip文件
     *
     */
    fun unzipEmbeddedAsset(context: Context, dreAsset: DREAsset, listener: IDREAssetDownloader.OnDownloadListener) {
        try {
            if (dreAsset.isAvailable()) {
                listener.onDownloadSuccess(dreAsset.getSourcePath())
                return
            }
            DRETrackRecord.start("unzipEmbeddedAsset")
            // Reads the zip straight from the APK's assets, so nothing is copied to disk before
            // extraction.
            val inputStream = context.assets.open(dreAsset.getEmbeddedPath())
            unzipStream(inputStream, dreAsset.getJsUnzipRootPath())
            unzipImg(dreAsset.getJsUnzipRootPath())
            DRETrackRecord.end("unzipEmbeddedAsset")
            listener.onDownloadSuccess(dreAsset.getSourcePath())
            DREErrorManager.clearError(dreAsset.moduleName)
        } catch (e: Exception) {
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
            // Every exception from opening or unpacking the embedded zip ends here and is reported
            // with code 4 and the exception message.
            listener.onDownloadFailed(4, "unzip failed ${e.message}")
        }
    }
}
