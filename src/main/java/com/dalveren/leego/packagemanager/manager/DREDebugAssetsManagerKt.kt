/*
 * Deletes the unzip-success lock file from an asset's unzip root directory.
 */
@file:JvmName("DREDebugAssetsManagerKt")

package com.dalveren.leego.packagemanager.manager

import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.packagemanager.DREAssetsConstants
import com.dalveren.leego.packagemanager.FileUtils
import com.dalveren.leego.packagemanager.util.getJsUnzipRootPath
import java.io.File

/**
 * 删除解压成功的lock文件
 */
internal fun DREAsset.deleteLockIfExist() {
    // The lock file's name comes from DREAssetsConstants and is resolved against the unzip root
    // path.
    val file = File(getJsUnzipRootPath(),DREAssetsConstants.UNZIP_SUCCESS_LOCK)
    FileUtils.deleteFile(file)
}
