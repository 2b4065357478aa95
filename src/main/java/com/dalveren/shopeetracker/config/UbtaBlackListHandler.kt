/*
 * Holds a blacklist of tracking entries, each keyed by app id, operation, type, view class and
 * request type, and answers whether an entry is forbidden. initBlackList restores the set from
 * shared-preference cache when a version string is stored. request fetches the list from a remote
 * config endpoint at most once per fetchRemotePeriod seconds. When the returned version differs
 * from the cached one, it replaces the in-memory set and rewrites both cache keys.
 * checkIfForbidden only reads the in-memory set, so it returns false until one of the other two
 * has filled it.
 */
package com.dalveren.shopeetracker.config

import android.os.SystemClock
import com.appsflyer.internal.interfaces.IAFz3z
import com.google.gson.reflect.TypeToken
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.config.model.UbtaConfigList
import com.dalveren.shopeetracker.config.model.UbtaConfigModel
import com.dalveren.shopeetracker.data.CacheManager
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.HttpClientHelper
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * 协议配置与缓存处理类
 */
object UbtaBlackListHandler {

    /**
     * Picked lazily, once, from the QA flag; both candidates are non-empty, so the isEmpty check
     * in request does not stop a fetch.
     */
    private val url by lazy {
        if (SHOPEE_TRACKER_QA) {
            "https://config-staging.example/api/v2/config?appName=oversea_regional_tracker&baseName=title_list"
        } else {
            "https://config-gateway.example/api/v2/config?appName=oversea_regional_tracker&baseName=title_list"
        }
    }

    @JvmField
    var perfEntry: IAFz3z? = null

    /**
     * Null until loaded from cache or network. Lookups go through Set.contains, so matching
     * depends on UbtaConfigModel's equals and hashCode.
     */
    private var ubtaBlackList: Set<UbtaConfigModel>? = null

    /**
     * Prevents overlapping fetches; it is set in request and cleared in both network callbacks.
     */
    private var isQuerying = false

    // 拉取间隔（秒）
    var fetchRemotePeriod: Int = 20 * 60

    /**
     * The elapsedRealtime value when the last fetch started. A value of 0 means no fetch yet, so
     * the first request is never throttled.
     */
    private var preFetchTime: Long = 0

    /**
     * 判断当前协议是否被禁止
     */
    fun checkIfForbidden(
        operation: String,
        type: String?,
        viewClass: String?,
        requestType: String?
    ): Boolean {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any?>(operation, type, viewClass, requestType), this, perfEntry, false, 5, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java), Boolean::class.javaPrimitiveType)) {
            return ShPerfC.perf(arrayOf<Any?>(operation, type, viewClass, requestType), this, perfEntry, false, 5, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java, String::class.java), Boolean::class.javaPrimitiveType) as Boolean
        }
        // Nulls are replaced with empty strings, so passing null and passing an empty string look
        // up the same entry.
        val model = UbtaConfigModel(
            ShopeeTracker.getInstance().trackingMeta.appId,
            operation,
            type ?: "",
            viewClass ?: "",
            requestType ?: ""
        )

        // A null set, meaning nothing has been loaded yet, yields false.
        return ubtaBlackList?.contains(model) ?: false
    }

    /**
     * 初始化本地黑名单
     */
    fun initBlackList() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(), this, perfEntry, false, 8, arrayOf(), Void.TYPE)) {
            ShPerfC.perf(arrayOf<Any>(), this, perfEntry, false, 8, arrayOf(), Void.TYPE)
            return
        }
        // A missing or empty version means nothing is cached, so the in-memory set is left as it
        // is, possibly already filled by request.
        val version = CacheManager.querySPString("UBTA_BLACK_LIST_VERSION") ?: ""
        if (version.isNotEmpty()) {
            val list =
                CacheManager.querySPString("UBTA_BLACK_LIST_VALUE") ?: "";
            // An empty stored value parses to null with Gson, which leaves the blacklist null.
            ubtaBlackList = GsonUtils.gson.fromJson<Set<UbtaConfigModel>>(list,
                object : TypeToken<Set<UbtaConfigModel>>() {

                }.type)
        }
    }

    /**
     * request 请求, 负责ubta http请求, 进行协议拉取
     */
    fun request() {
        if (ShPerfA.perf(arrayOf<Any>(), this, perfEntry, false, 9, arrayOf(), Void.TYPE).on) {
            return
        }
        if (url.isEmpty()) {
            return
        }

        if (isQuerying) {
            return
        }
        // Uses a monotonic clock, so wall-clock changes do not affect throttling. Example: with
        // the default 1200 s period, a fetch at 5,000,000 ms blocks any further fetch until
        // 6,200,000 ms.
        val nowTime = SystemClock.elapsedRealtime()
        if (preFetchTime > 0) {
            if (nowTime - preFetchTime < fetchRemotePeriod * 1000) {
                return
            }
        }
        isQuerying = true
        // The time is recorded when the request starts, not when it succeeds, so even a failed
        // fetch delays the next attempt by a full period.
        preFetchTime = nowTime
        val call = HttpClientHelper.getApi().sendGet(url)
        call.enqueue(object : Callback<ResponseBody> {
            // This field hides the object's perfEntry inside the callback, so both callback checks
            // read this field instead.
            var perfEntry: IAFz3z? = null
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(arrayOf<Any>(call, response), this, perfEntry, false, 2, arrayOf<Class<*>>(Call::class.java, Response::class.java), Void.TYPE)) {
                    ShPerfC.perf(arrayOf<Any>(call, response), this, perfEntry, false, 2, arrayOf<Class<*>>(Call::class.java, Response::class.java), Void.TYPE)
                    return
                }
                try {
                    // A missing body is treated like an empty one, and nothing changes.
                    val responseBody = response.body()?.string() ?: ""
                    if (responseBody.isNotEmpty()) {
                        val configList =
                            GsonUtils.gson.fromJson(responseBody, UbtaConfigList::class.java)
                        val version = configList.version
                        val value = configList.data
                        // Only a version different from the cached one replaces the in-memory set
                        // and the cache; a matching version leaves everything untouched.
                        if (version != CacheManager.querySPString("UBTA_BLACK_LIST_VERSION")) {
                            ubtaBlackList = value
                            ubtaBlackList?.forEach {
                                it.convertToEmpty()
                            }
                            // The list is written before its version, so a stored version is never
                            // ahead of its list.
                            CacheManager.setSPString(
                                "UBTA_BLACK_LIST_VALUE",
                                GsonUtils.toJson(ubtaBlackList, false)
                            )
                            CacheManager.setSPString("UBTA_BLACK_LIST_VERSION", version ?: "")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Cleared in finally, so a parse error does not leave later fetches blocked.
                    isQuerying = false
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (perfEntry != null && (ShPerfB.perf(arrayOf<Any>(call, t), this, perfEntry, false, 1, arrayOf<Class<*>>(Call::class.java, Throwable::class.java), Void.TYPE)[0] as Boolean)) {
                    return
                }
                // A failed call only clears the flag; preFetchTime stays set, so the next attempt
                // still waits out the period.
                isQuerying = false
            }
        })
    }
}
