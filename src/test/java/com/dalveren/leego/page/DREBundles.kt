package com.dalveren.leego.page

import com.dalveren.leego.adapter.packagermanager.IDREAssetDataProvider
import com.dalveren.leego.adapter.packagermanager.model.DREAsset
import com.dalveren.leego.adapter.packagermanager.model.DREAssetsConfig
import com.dalveren.leego.packagemanager.AssetUpdateListener.UpdateSuccessParam
import com.dalveren.leego.packagemanager.BaseAssetUpdateListener
import com.dalveren.leego.packagemanager.DREAssetManager
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The zip of the bundle `name`: engine 1.2.0, no images, an empty template and the given files. */
fun dreBundleZip(name: String, vararg files: Pair<String, String>): ByteArray = ByteArrayOutputStream().also { bytes ->
    ZipOutputStream(bytes).use { zip ->
        for ((entry, text) in listOf("config.json" to """{"engineVersion":"1.2.0"}""", "manifest-image.json" to "{}",
            "images/none.png" to "", "$name.bundle/template_v3/list.out" to "") + files) {
            zip.putNextEntry(ZipEntry(entry))
            zip.write(text.toByteArray())
            zip.closeEntry()
        }
    }
}.toByteArray()

fun md5Hex(bytes: ByteArray): String = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }

/** Serves the bundle's zip on a local server, has the asset manager install it, and gives the server (the test stops it). */
fun installDREBundle(name: String, zip: ByteArray): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/$name.zip") { ex ->
            ex.sendResponseHeaders(200, zip.size.toLong())
            ex.responseBody.use { it.write(zip) }
        }
        start()
    }
    val url = "http://127.0.0.1:${server.address.port}/$name.zip"
    val installed = LinkedBlockingQueue<String>()
    DREAssetManager.setDREAssetDataProvider(object : IDREAssetDataProvider {
        override val assetConfigMd5: String? = null
        override fun fetchAssets() = listOf(DREAssetsConfig(DREAsset(name, 1, url, md5Hex(zip), null, false, false, false)))
    })
    DREAssetManager.addAssetUpdateListener(object : BaseAssetUpdateListener() {
        override fun onAssetUpdateSuccess(remoteAsset: DREAsset, param: UpdateSuccessParam) {
            if (remoteAsset.moduleName == name) installed.add(remoteAsset.moduleName)
        }

        override fun onAssetUpdateFailed(remoteAsset: DREAsset, errorCode: Int, msg: String) {
            if (remoteAsset.moduleName == name) installed.add("failed $errorCode $msg")
        }
    })
    DREAssetManager.updateLatestAssets("test")
    assertEquals(name, installed.poll(20, TimeUnit.SECONDS))
    return server
}
