package com.dalveren.app.infra.utils.manager

import com.dalveren.app.application.ShopeeApplication
import java.io.File

/** The app's own storage: rootPath is its private files folder. */
class StorageManager(val rootPath: File)

/** The app's storage manager; null before the application is created. */
object StorageManagerProvider {
    @JvmStatic
    fun get(): StorageManager? = ShopeeApplication.get()?.let { StorageManager(it.filesDir) }
}
