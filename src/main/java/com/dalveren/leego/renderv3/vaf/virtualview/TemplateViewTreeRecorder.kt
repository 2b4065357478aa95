/*
 * Learns, per page key, which templates are worth building view trees for in advance, and persists
 * that choice in MMKV. While a page renders, onGetViewTreeForTemplate counts uses per template
 * type, and onPerformViewTreeCreationForTemplate stores one cost per type along with the data
 * version. updateResult then ranks types by cost times count, keeps the top three, and writes them
 * together with the version. getPrefillTemplates returns the saved list only when the stored
 * version matches the one computed from the current context, and caches it in memory until a
 * mismatch clears it.
 */
package com.dalveren.leego.renderv3.vaf.virtualview

import com.dalveren.leego.dre.base.debug.DREDebugUtil
import com.dalveren.leego.renderv3.vaf.framework.VafContext
import com.tencent.mmkv.MMKV
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

class TemplateViewTreeRecorder(
    val pageKey: String?
) {

    /**
     * Use count per template type, capped at MAX_PREFILL_VIEW_TREE_COUNT.
     */
    private val usedCounts: ConcurrentHashMap<String, Int> by lazy {
        ConcurrentHashMap()
    }

    /**
     * Only the first recorded cost per type is kept; later values for the same type are ignored.
     */
    private val costTimes: ConcurrentHashMap<String, Long> by lazy {
        ConcurrentHashMap()
    }

    /**
     * Set once, from the first view tree creation; updateResult does nothing while it is null.
     */
    @Volatile
    private var recordingDataVersion: String? = null

    /**
     * In-memory copy of the prefill list. It is filled by getPrefillTemplates or updateResult and
     * cleared when the version check fails.
     */
    private var currentResult: List<Pair<String, Int>>? = null

    /**
     * Returns true only when a saved version exists and equals the one computed now. A null
     * context yields null, which never equals a non-empty saved string.
     */
    private fun checkDataVersion(vafContext: VafContext?): Boolean {
        if (pageKey == null) return false
        val versionStr = computeDataVersionStr(vafContext)
        val savedVersionStr = readDataVersion(pageKey)
        if (savedVersionStr.isNotEmpty() && savedVersionStr == versionStr) {
            return true
        }
        log("Data Version Changed, Stop Prefill until New Info Updated.", "Target: $versionStr, Saved: $savedVersionStr")
        return false
    }

    private fun log(tag: String, data: Any) {
        if (!DREDebugUtil.enable) return

        Objects.toString(data)
    }

    /**
     * Parses the saved "type|count" pairs, which are joined by commas. Entries with the wrong
     * shape, an empty type, or an unparsable or non-positive count are dropped; for example
     * "A|3,B,C|x" gives [(A,3)].
     */
    private fun readResult(): List<Pair<String, Int>> {
        val pageKey = pageKey ?: return emptyList()

        val resultStr = readFromMMKV(pageKey)
        if (resultStr.isEmpty()) return emptyList()

        // The return inside runCatching leaves the method directly, so the emptyList below is
        // reached only when the block throws.
        runCatching {
            val result = resultStr.split(",").map {
                val split = it.split("|")
                if (split.size == 2) {
                    val type = split[0]
                    val count = split[1].toIntOrNull() ?: 0
                    Pair(type, count)
                } else {
                    Pair("", 0)
                }
            }.filter { it.first.isNotEmpty() && it.second > 0 }

            log("Read ResultFromMMKV", result)
            return result
        }

        return emptyList()
    }

    fun getPrefillTemplates(vafContext: VafContext): List<Pair<String, Int>> {
        // A version mismatch returns an empty list and drops the cache, so the next matching call
        // rereads MMKV.
        if (!checkDataVersion(vafContext)) return emptyList<Pair<String, Int>>().also { currentResult = null }

        val cachedCurrentResult = currentResult
        if (cachedCurrentResult != null) {
            return cachedCurrentResult
        }

        val result = readResult()
        currentResult = result

        return result
    }

    fun onGetViewTreeForTemplate(type: String) {

        // Each call adds 1, because the divisor is the same constant, and counting stops at the
        // cap of 6 or 12.
        val count = usedCounts.getOrPut(type) { 0 }
        if (count < MAX_PREFILL_VIEW_TREE_COUNT)
            usedCounts[type] = count + MAX_PREFILL_VIEW_TREE_COUNT / MAX_PREFILL_VIEW_TREE_COUNT
    }

    fun onPerformViewTreeCreationForTemplate(type: String, costTime: Long, vafContext: VafContext?) {
        // If costTime is the start timestamp in ms, the stored value is the elapsed time.
        if (!costTimes.containsKey(type)) {
            costTimes[type] = System.currentTimeMillis() - costTime
        }

        if (recordingDataVersion == null) {
            recordingDataVersion = computeDataVersionStr(vafContext)
        }
    }

    fun updateResult() {
        val versionStr = recordingDataVersion ?: return
        val currentPageKey = pageKey ?: return
        // Nothing is saved until a version was recorded, a page key exists, and both maps have
        // entries.
        if (usedCounts.isEmpty() || costTimes.isEmpty()) return

        runCatching {
            val result = usedCounts
                .toList()
                .sortedWith(compareByDescending { (costTimes[it.first] ?: 0L) * it.second })
                .take(MAX_PREFILL_TOP_COST_TEMPLATES)

            currentResult = result
            log("Update Current Result", result)

            // The version and the list are written under different keys of the same MMKV instance.
            saveDataVersion(currentPageKey, versionStr)
            val resultStr = result
                .joinToString(
                    separator = ","
                ) {
                    "${it.first}|${it.second}"
                }

            saveToMMKV(currentPageKey, resultStr)
            log("Save ResultToMMKV, DataVersion: $versionStr", resultStr)
        }
    }

    /**
     * Joins bundle name, bundle version and version code with dashes.
     */
    private fun computeDataVersionStr(vafContext: VafContext?): String? {
        if (vafContext == null) return null
        return "${vafContext.dreBundleName}-${vafContext.bundleVersion}-${vafContext.dreVersionCode}"
    }

    companion object {
        private const val TAG = "DRETemplateTreeRecord"

        private const val SAVED_MMKV_KEY = "dre_template_view_tree_record_v3"

        private val MAX_PREFILL_TOP_COST_TEMPLATES = 3

        /**
         * The cap is 12 when ViewPoolPrefill.prefillTemplatesOneShot is on and 6 otherwise, read
         * once when the companion initializes.
         */
        private val MAX_PREFILL_VIEW_TREE_COUNT = if (ViewPoolPrefill.prefillTemplatesOneShot) 12 else 6

        /**
         * Null if opening MMKV throws; in that case reads return empty strings and writes are
         * skipped.
         */
        private val mmkv by lazy {
            runCatching { MMKV.mmkvWithID(SAVED_MMKV_KEY) }.getOrNull()
        }

        private const val DATA_VERSION_PREFIX = "template_info_data_version_"

        private fun readDataVersion(pageKey: String): String =
            readFromMMKV("$DATA_VERSION_PREFIX$pageKey")

        private fun saveDataVersion(pageKey: String, versionString: String) {
            saveToMMKV("$DATA_VERSION_PREFIX$pageKey", versionString)
        }

        private fun readFromMMKV(key: String): String {
            return mmkv?.getString(key, "") ?: ""
        }

        private fun saveToMMKV(key: String, value: String) {
            mmkv?.putString(key, value)
        }
    }

}
