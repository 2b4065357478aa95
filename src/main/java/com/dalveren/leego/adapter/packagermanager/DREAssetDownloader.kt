package com.dalveren.leego.adapter.packagermanager

import com.dalveren.leego.packagemanager.DREAssetManager
import com.dalveren.leego.packagemanager.DownloadUtil
import java.io.File
import java.security.MessageDigest

/** The downloader the asset manager uses: plain HTTP through DownloadUtil, then an MD5 check. */
class DREAssetDownloader : IDREAssetDownloader {

    override fun download(
        url: String?,
        dirPath: String,
        fileName: String,
        md5: String?,
        callback: IDREAssetDownloader.DownloadCallback,
    ) {
        if (url.isNullOrEmpty()) {
            callback.onFailed(DREAssetManager.CODE_DOWNLOAD_FAIL, "empty url")
            return
        }
        DownloadUtil.download(url, dirPath, fileName, object : DownloadUtil.OnDownloadListener {
            override fun onDownloadSuccess(path: String) {
                if (!md5.isNullOrEmpty() && !md5.equals(fileMd5(File(path)), ignoreCase = true)) {
                    File(path).delete()
                    callback.onFailed(DREAssetManager.CODE_MD5_ERROR, "md5 mismatch")
                } else {
                    callback.onSuccess()
                }
            }

            override fun onDownloadFailed(e: Exception?) {
                callback.onFailed(DREAssetManager.CODE_DOWNLOAD_FAIL, e?.message ?: "download failed")
            }

            override fun onDownloading(progress: Int) {
            }
        })
    }

    private fun fileMd5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            var len: Int
            while (input.read(buffer).also { len = it } != -1) digest.update(buffer, 0, len)
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
