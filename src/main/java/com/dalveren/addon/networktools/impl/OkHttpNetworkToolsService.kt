package com.dalveren.addon.networktools.impl

import com.dalveren.addon.networktools.NetworkToolsService
import com.dalveren.addon.networktools.proto.preconnect.PreconnectParams
import com.dalveren.addon.networktools.proto.preconnect.PreconnectResponse
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Preconnects with a HEAD request to each URL, so the client's pool keeps the connection for the
 * page's later requests. The callback gets the number of hosts that answered once all are done.
 */
class OkHttpNetworkToolsService(private val client: OkHttpClient = OkHttpClient()) : NetworkToolsService {

    override fun preconnect(params: PreconnectParams?, callback: NetworkToolsService.PreconnectCallback) {
        val urls = params?.urls.orEmpty().mapNotNull { it.toHttpRequestOrNull() }
        require(urls.isNotEmpty()) { "No valid url to preconnect" }
        val pending = AtomicInteger(urls.size)
        val connected = AtomicInteger()
        for (request in urls) {
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) = done()

                override fun onResponse(call: Call, response: Response) {
                    response.close()
                    connected.incrementAndGet()
                    done()
                }

                fun done() {
                    if (pending.decrementAndGet() == 0) callback.onResult(PreconnectResponse(connected.get()))
                }
            })
        }
    }

    private fun String.toHttpRequestOrNull(): Request? = try {
        Request.Builder().url(this).head().build()
    } catch (e: IllegalArgumentException) {
        null
    }
}
