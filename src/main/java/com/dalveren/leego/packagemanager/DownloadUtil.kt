package com.dalveren.leego.packagemanager

import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/** Downloads one URL into a file, on a background thread. */
object DownloadUtil {

    interface OnDownloadListener {
        fun onDownloadSuccess(path: String)

        fun onDownloadFailed(e: Exception?)

        fun onDownloading(progress: Int)
    }

    private val executor = Executors.newSingleThreadExecutor { Thread(it, "DREDownload") }

    fun download(url: String?, dirPath: String, fileName: String, listener: OnDownloadListener) {
        executor.execute {
            var connection: HttpURLConnection? = null
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 15_000
                connection.readTimeout = 30_000
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw java.io.IOException("HTTP ${connection.responseCode} for $url")
                }
                val total = connection.contentLengthLong
                val file = File(dirPath, fileName)
                file.parentFile?.mkdirs()
                val part = File(dirPath, "$fileName.part")
                connection.inputStream.use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0L
                        var len: Int
                        while (input.read(buffer).also { len = it } != -1) {
                            output.write(buffer, 0, len)
                            done += len
                            if (total > 0) listener.onDownloading((done * 100 / total).toInt())
                        }
                    }
                }
                if (!part.renameTo(file)) throw java.io.IOException("rename failed: $file")
                listener.onDownloadSuccess(file.path)
            } catch (e: Exception) {
                listener.onDownloadFailed(e)
            } finally {
                connection?.disconnect()
            }
        }
    }
}
