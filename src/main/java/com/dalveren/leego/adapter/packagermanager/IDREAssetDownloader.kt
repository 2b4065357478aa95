package com.dalveren.leego.adapter.packagermanager

/** Downloads a bundle zip into a folder. */
interface IDREAssetDownloader {

    fun download(url: String?, dirPath: String, fileName: String, md5: String?, callback: DownloadCallback)

    interface OnDownloadListener {
        fun onDownloadSuccess(path: String)

        fun onDownloadFailed(errorCode: Int, errorMessage: String)
    }

    /** The same listener, in the short form that the asset manager writes. */
    interface DownloadCallback : OnDownloadListener {
        fun onSuccess()

        fun onFailed(errorCode: Int, errorMessage: String)

        override fun onDownloadSuccess(path: String) = onSuccess()

        override fun onDownloadFailed(errorCode: Int, errorMessage: String) = onFailed(errorCode, errorMessage)
    }
}
