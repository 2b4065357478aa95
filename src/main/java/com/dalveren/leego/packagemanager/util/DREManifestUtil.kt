/*
 * Checks an unpacked bundle and loads its metadata into the DREAsset. parseConfig runs three steps
 * in order. checkVersion reads config.json and accepts engine versions from 1.1.0 up to but not
 * including 1.3.0. parseTemplateMd5 then fills templateMD5 from manifest.json, and the image
 * manifest is loaded from manifest-image.json unless imgManifest is already set. Results are
 * stored in the asset's fields, so later calls skip work that is already done. Read and parse
 * errors are logged and reported under the default namespace instead of thrown.
 */
package com.dalveren.leego.packagemanager.util

import android.widget.Toast

import com.google.gson.reflect.TypeToken
import com.dalveren.leego.DREConfigManager
import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.js.core.util.DebugUtil
import com.dalveren.leego.packagemanager.DREAssetManager
import com.dalveren.leego.packagemanager.FileUtils
import com.dalveren.leego.tools.ThreadUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

import org.json.JSONObject

object DREManifestUtil {
    private const val VERSION_START = "1.1.0"
    private const val VERSION_END = "1.3.0"

    /**
     * Returns false when the version check fails or when manifest-image.json is missing or cannot
     * be parsed; the template md5 step never changes the result.
     */
    fun parseConfig(assert: DREAsset): Boolean {
        val versionValid = checkVersion(assert)
        if (!versionValid) {
            // The toast appears only on builds that are not for public release, and it is posted
            // to the main thread because an Android Toast must be shown from there.
            if (!DebugUtil.isForPublic()) {
                ThreadUtils.Main.run {
                    Toast.makeText(DREAssetManager.context, "旧前端包不支持新DRE引擎", Toast.LENGTH_SHORT).show()
                }
            }
            return false
        }
        parseTemplateMd5(assert)
        // An image manifest already on the asset ends the call early, but only after the version
        // check and the md5 step have run.
        if (assert.imgManifest != null) {
            return true
        }
        var reader: InputStreamReader? = null
        try {
            val file = File(assert.getJsUnzipRootPath() + "/manifest-image.json")
            if (!file.exists()) {
                return false
            }
            val sb = StringBuilder()
            reader = InputStreamReader(FileInputStream(file), "utf-8")
            val bufferedReader = BufferedReader(reader)
            var data: String?
            while (bufferedReader.readLine().also { data = it } != null) {
                sb.append(data)
            }
            val type = object : TypeToken<Map<String?, Any?>?>() {}.type
            // Besides an image manifest already on the asset, a successful parse here is the only
            // way for parseConfig to return true.
            assert.imgManifest = DREAssetManager.gson.fromJson(sb.toString(), type)
            return true
        } catch (e: Exception) {
            val tag =
                "DREAssetManager ImageManifest pares fail " + assert.assetInfo + " " + e.message
            DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.logInfo(tag, null)
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    private fun parseTemplateMd5(asset: DREAsset) {
        // Once the md5 map is filled, later calls do not read manifest.json again.
        if (asset.templateMD5 != null) {
            return
        }
        var reader: InputStreamReader? = null
        try {
            val file = File(asset.getJsUnzipRootPath() + "/manifest.json")
            if (!file.exists()) {
                return
            }
            val sb = StringBuilder()
            reader = InputStreamReader(FileInputStream(file), "utf-8")
            val bufferedReader = BufferedReader(reader)
            var data: String?
            while (bufferedReader.readLine().also { data = it } != null) {
                sb.append(data)
            }
            val type = object : TypeToken<Map<String, Map<String, Any?>?>>() {}.type
            val manifest: Map<String, Map<String, Any?>?> =
                DREAssetManager.gson.fromJson<Map<String, Map<String, Any?>?>>(sb.toString(), type) ?: emptyMap()
            val templateMd5Map = mutableMapOf<String, String?>()
            manifest.forEach { (fileName, manifestItem) ->
                if (fileName.endsWith(".out")) {
                    // The id is the key without its first 32 characters and its trailing .out, so
                    // a 40-character key leaves 4 characters; a key shorter than 36 characters
                    // throws here, and the catch then reports it and leaves templateMD5 unset.
                    val id = fileName.substring(32, fileName.length - 4)
                    // An entry with no md5 value maps its id to null.
                    templateMd5Map[id] = manifestItem?.get("md5") as String?
                }
            }
            asset.templateMD5 = templateMd5Map
        } catch (e: Exception) {
            val tag =
                "DREAssetManager ImageManifest pares fail " + asset.assetInfo + " " + e.message
            DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.logInfo(tag, null)
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(e)
        } finally {
            try {
                reader?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun checkVersion(asset: DREAsset): Boolean {
        // A bundle without the template_v3 folder under <moduleName>.bundle fails the check before
        // config.json is opened and without deleting anything.
        val jsRuntimeFolder = File(asset.getJsUnzipRootPath() + "/" + asset.moduleName + ".bundle/template_v3/")
        if (!jsRuntimeFolder.exists()) {
            return false
        }
        val sb = StringBuilder()
        val configFilePath = asset.getJsUnzipRootPath() + "/config.json"
        var isr: InputStreamReader? = null
        var available = 0
        try {
            val file = File(configFilePath)
            if (!file.exists()) {
                return false
            }
            val fis = FileInputStream(configFilePath)
            isr = InputStreamReader(fis, "utf-8")
            // available() is kept only for the failure log, next to the file length and the text
            // read so far.
            available = fis.available()
            val br = BufferedReader(isr)
            var data: String?
            while (br.readLine().also { data = it } != null) {
                sb.append(data)
            }
            val json = JSONObject(sb.toString())
            // getString throws when engineVersion is absent and sends the bundle to the catch;
            // optString does not throw, so dreBuildId may be missing.
            val engineVersion = json.getString("engineVersion")
            asset.engineVersion = engineVersion
            val dreBuildId = json.optString("dreBuildId")
            asset.dreBuildId = dreBuildId
            // The range is half-open: 1.2.5 passes, while 1.3.0 and 1.0.9 fail.
            return compareVersion(engineVersion, VERSION_START) >= 0 && compareVersion(engineVersion, VERSION_END) < 0
        } catch (e: Exception) {
            // Any failure, including bad JSON or a non-numeric version part, passes the unpacked
            // version folder to FileUtils.deleteFile before logging.
            FileUtils.deleteFile(File(asset.getJsUnzipRootPath()))
            val fileLog = "$configFilePath $sb fileLength: ${File(configFilePath).length()} , availableSize: $available"
            val tag = "DREAssetManager checkVersion fail " + asset.assetInfo + " " + fileLog
            DREConfigManager.getBreadCrumbLogger("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.logInfo(tag, null)
            DREConfigManager.getException("_HUMMER_SDK_NAMESPACE_DEFAULT_")?.onException(Exception(e.message + " " + fileLog, e))
        } finally {
            try {
                isr?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false // 异常情况返回false
    }

    /**
     * Compares the numeric parts between dots from left to right, then the number of parts: 1.2.0
     * against 1.1.0 gives 1 at the second part, and 1.3 against 1.3.0 gives -1 because the shorter
     * list counts as smaller. A non-numeric part throws NumberFormatException.
     */
    private fun compareVersion(version1: String, version2: String): Int {
        // Identical strings return 0 before any part is parsed.
        if (version1 == version2) {
            return 0
        }
        val version1Array = version1.trim().split(".")
        val version2Array = version2.trim().split(".")
        val minSize = version1Array.size.coerceAtMost(version2Array.size)
        for (i in 0 until minSize) {
            val num1 = version1Array[i].toInt()
            val num2 = version2Array[i].toInt()
            if (num1 > num2) {
                return 1
            } else if (num1 < num2) {
                return -1
            }
        }
        if (version1Array.size > version2Array.size) {
            return 1
        } else if (version1Array.size < version2Array.size) {
            return -1
        }
        return 0
    }
}
