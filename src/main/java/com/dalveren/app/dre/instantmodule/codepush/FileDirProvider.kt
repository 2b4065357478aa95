/*
 * Returns the parent of the application's filesDir, which CPFileManagerModule uses lazily as its
 * private base directory.
 */
package com.dalveren.app.dre.instantmodule.codepush

import com.dalveren.app.application.ShopeeApplication

import java.io.File

object FileDirProvider : () -> File {
    override fun invoke(): File = ShopeeApplication.get().filesDir.parentFile
}
