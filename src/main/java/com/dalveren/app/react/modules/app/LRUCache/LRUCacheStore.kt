package com.dalveren.app.react.modules.app.LRUCache

import android.content.Context
import com.dalveren.core.filestorage.FileStorage
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.io.FileNotFoundException
import java.security.MessageDigest

/**
 * The RN pages' LRU cache: each value is a file in the "rn_lru_cache" folder (its name the key's
 * hex, or "h" and the SHA-256 hex of a key too long for a file name); past MAX_ENTRIES the least
 * recently used entries are dropped. The order survives a restart through the files' times.
 */
class LRUCacheStore(context: Context, fileStorage: FileStorage) {
    private val folder = fileStorage.folder("rn_lru_cache")
    private val order = LinkedHashMap<String, File>(16, 0.75f, true)

    init {
        folder.listFiles()?.sortedBy { it.lastModified() }?.forEach { order[it.name] = it }
    }

    fun get(key: String): Single<String> = Single.fromCallable {
        synchronized(order) {
            val file = order[fileName(key)] ?: throw FileNotFoundException(key)
            file.setLastModified(System.currentTimeMillis())
            file.readText()
        }
    }

    fun put(key: String, value: String): Completable = Completable.fromAction {
        synchronized(order) {
            val name = fileName(key)
            val file = File(folder, name)
            file.writeText(value)
            order[name] = file
            while (order.size > MAX_ENTRIES) {
                val eldest = order.entries.first()
                eldest.value.delete()
                order.remove(eldest.key)
            }
        }
    }

    fun remove(key: String?): Completable = Completable.fromAction {
        synchronized(order) {
            val name = fileName(key ?: throw IllegalArgumentException("no key"))
            order.remove(name)
            File(folder, name).delete()
        }
    }

    fun clear(): Completable = Completable.fromAction {
        synchronized(order) {
            order.values.forEach { it.delete() }
            order.clear()
        }
    }

    private fun fileName(key: String): String {
        val hex = key.toByteArray().joinToString("") { "%02x".format(it) }
        if (hex.length <= 254) return hex
        return "h" + MessageDigest.getInstance("SHA-256").digest(key.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    companion object {
        const val MAX_ENTRIES = 200
    }
}
