/*
 * Reads and writes a CcmsApmConfig.Launch2Monitor through CacheHelper, using one key per scalar
 * field. Each key is the caller's prefix followed by one of the fixed names below. Each of the two
 * string lists is stored as a count under the plain key and one entry per item under prefix,
 * underscore, name, underscore, index. load starts from a fresh Launch2Monitor, and save and load
 * must use the same prefix to meet. load defers to ShPerfB only when perfEntry is set, while save
 * always asks ShPerfA first.
 */
package com.dalveren.luban.ccms

import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB

object Launch2MonitorCache {
    @JvmField
    var perfEntry: IAFz3z? = null

    /**
     * These names are key suffixes shared by load and save; renaming one leaves values already
     * saved under the old key unread.
     */
    val sampleRate = "Launch2Monitor_sampleRate"

    val sampleWhiteList = "Launch2Monitor_sampleWhiteList"

    val sampleRateExtra1 = "Launch2Monitor_sampleRateExtra1"

    val sampleRateExtra2 = "Launch2Monitor_sampleRateExtra2"

    val sampleRateLiveStream = "Launch2Monitor_sampleRateLiveStream"

    val sampleRateDebug = "Launch2Monitor_sampleRateDebug"

    val delayTime = "Launch2Monitor_delayTime"

    val activityBlackList = "Launch2Monitor_activityBlackList"

    val extraSampleRate = "Launch2Monitor_extraSampleRate"

    val extraMaxSize = "Launch2Monitor_extraMaxSize"

    fun load(prefix: String=""): CcmsApmConfig.Launch2Monitor {
        if (perfEntry != null) {
            val perfResult = ShPerfB.perf(arrayOf<Any>(prefix), this, perfEntry, false, 13, arrayOf<Class<*>>(String::class.java), CcmsApmConfig.Launch2Monitor::class.java)
            // ShPerfB.perf returns an array whose first element says whether it handled the call
            // and whose second is the config to return.
            if (perfResult[0] as Boolean) {
                return perfResult[1] as CcmsApmConfig.Launch2Monitor
            }
        }
        val data = CcmsApmConfig.Launch2Monitor()
        // The fresh object's field is the default for a missing key, but a null from decodeInt
        // becomes 0 rather than that default; with prefix "a" the key is
        // aLaunch2Monitor_sampleRate.
        data.sampleRate = CacheHelper.decodeInt("$prefix${sampleRate}", data.sampleRate) ?: 0
        val whiteList = arrayListOf<String>()
        // With no saved count the loop runs zero times, leaving an empty list rather than null.
        val whiteListSize = CacheHelper.decodeInt(prefix + sampleWhiteList, 0) ?: 0
        for (i in 0 until whiteListSize) {
            // The entry key has an underscore after the prefix, e.g. prefix "a", index 0 gives
            // a_Launch2Monitor_sampleWhiteList_0; a missing entry becomes "", so the list length
            // always equals the count.
            whiteList += CacheHelper.decodeString("${prefix}_${sampleWhiteList}_$i", "") ?: ""
        }
        data.sampleWhiteList = whiteList
        data.sampleRateExtra1 = CacheHelper.decodeInt("$prefix${sampleRateExtra1}", data.sampleRateExtra1) ?: 0
        data.sampleRateExtra2 = CacheHelper.decodeInt("$prefix${sampleRateExtra2}", data.sampleRateExtra2) ?: 0
        data.sampleRateLiveStream = CacheHelper.decodeInt("$prefix${sampleRateLiveStream}", data.sampleRateLiveStream) ?: 0
        data.sampleRateDebug = CacheHelper.decodeInt("$prefix${sampleRateDebug}", data.sampleRateDebug) ?: 0
        // delayTime is the only field read with decodeLong, and it falls back to 0L.
        data.delayTime = CacheHelper.decodeLong("$prefix${delayTime}", data.delayTime) ?: 0L
        val blackList = arrayListOf<String>()
        val blackListSize = CacheHelper.decodeInt(prefix + activityBlackList, 0) ?: 0
        // Same count-then-entries scheme as the white list, under the activityBlackList names.
        for (i in 0 until blackListSize) {
            blackList += CacheHelper.decodeString("${prefix}_${activityBlackList}_$i", "") ?: ""
        }
        data.activityBlackList = blackList
        data.extraSampleRate = CacheHelper.decodeInt("$prefix${extraSampleRate}", data.extraSampleRate) ?: 0
        data.extraMaxSize = CacheHelper.decodeInt("$prefix${extraMaxSize}", data.extraMaxSize) ?: 0
        return data
    }

    fun save(data: CcmsApmConfig.Launch2Monitor, prefix: String=""){
        if (ShPerfA.perf(arrayOf(data, prefix), this, perfEntry, false, 15, arrayOf(CcmsApmConfig.Launch2Monitor::class.java, String::class.java), Void.TYPE).on) {
            return
        }
        CacheHelper.encode("$prefix${Launch2MonitorCache.sampleRate}", data.sampleRate)
        // A null list is saved as count 0 with no entries; entries from an earlier, longer list
        // are not removed, but load reads only up to the new count.
        CacheHelper.encode("$prefix${Launch2MonitorCache.sampleWhiteList}", data.sampleWhiteList?.size ?: 0)
        data.sampleWhiteList?.forEachIndexed { index, str ->
            CacheHelper.encode("${prefix}_${Launch2MonitorCache.sampleWhiteList}_${index}", str)
        }
        CacheHelper.encode("$prefix${Launch2MonitorCache.sampleRateExtra1}", data.sampleRateExtra1)
        // String concatenation and the templates above build identical keys, so load finds these
        // values either way.
        CacheHelper.encode(prefix + Launch2MonitorCache.sampleRateExtra2, data.sampleRateExtra2)
        CacheHelper.encode(prefix + Launch2MonitorCache.sampleRateLiveStream, data.sampleRateLiveStream)
        CacheHelper.encode(prefix + Launch2MonitorCache.sampleRateDebug, data.sampleRateDebug)
        CacheHelper.encode(prefix + Launch2MonitorCache.delayTime, data.delayTime)
        CacheHelper.encode("$prefix${Launch2MonitorCache.activityBlackList}", data.activityBlackList?.size ?: 0)
        data.activityBlackList?.forEachIndexed { index, str ->
            CacheHelper.encode("${prefix}_${Launch2MonitorCache.activityBlackList}_${index}", str)
        }
        CacheHelper.encode(prefix + Launch2MonitorCache.extraSampleRate, data.extraSampleRate)
        CacheHelper.encode(prefix + Launch2MonitorCache.extraMaxSize, data.extraMaxSize)
    }

}
