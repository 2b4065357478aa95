/*
 * Saves React Native page track records as JSON files in the app cache directory, and can also
 * export a matching trace file. When an activity stops, onActivityStopped finds that activity's
 * record and schedules saveTrackRecord on the IO executor two seconds later. Saving marks the
 * record as saved, writes the JSON, may export a trace, then removes the oldest files.
 * listSavedRecords and loadRecord read the files back using the "RNTrack---" name prefix. Stop
 * events only arrive after registerLifecycleCallback has registered this object.
 */
package com.dalveren.app.react.pagetrack.debug

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import androidx.annotation.Keep
import com.dalveren.app.apm.ApmHelper
import com.dalveren.app.apm.utils.ApmFileUtils
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.application.lifecycle.listeners.AppLifecycleListener
import com.dalveren.app.react.pagetrack.RNPageTrackRecord
import com.dalveren.app.react.pagetrack.TrackPoint
import com.dalveren.app.react.pagetrack.PageTrackRecords
import com.dalveren.app.react.pagetrack.TrackRecordSettings
import com.dalveren.app.react.pagetrack.output.TraceJsonBuilder
import com.dalveren.app.stability.RemoteConfigs
import com.dalveren.app.ui.home.native_home.engine.NativeHomeEngine
import com.dalveren.app.util.TaskBuilderFactory
import com.dalveren.app.web.WebRegister
import com.dalveren.threadpool.ExecutorID
import org.apache.commons.io.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object RNTrackRecordDebugStorage : AppLifecycleListener {
    /**
     * Falls back to internal cacheDir when externalCacheDir is null, such as when external storage
     * is unavailable.
     */
    private val cacheDir: File by lazy {
        ShopeeApplication.instance.externalCacheDir ?: ShopeeApplication.instance.cacheDir
    }

    fun getStorageDir(): File {
        return cacheDir
    }


    @Volatile
    var outputTraceEnabled = runCatching {
        RemoteConfigs.getBoolean("rntrack_output_trace", "shopee_performance-android") == true
    }.getOrElse { false }

    fun saveTrackRecord(record: RNPageTrackRecord, pageId: String) {
        // The flag is set before any writing, so a record that fails to serialise is not tried
        // again.
        if (record.isSaved) return
        record.isSaved = true

        log("Saving Track Record $pageId")

        // Converts the uptime-based start into wall-clock time: startTime 5000 with uptime 8000
        // gives the current time minus 3000 ms.
        val startTime = record.startTime - SystemClock.uptimeMillis() + System.currentTimeMillis()
        // This fixed-width pattern makes file names sort in time order, which
        // RecordOrderComparator relies on.
        val startTimeStr = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS", Locale.US).format(Date(startTime))
        val fileName = buildFileName(pageId, startTimeStr )

        // If serialisation fails the result is an empty string, so writing and trimming are
        // skipped but the toast still shows.
        val json = runCatching {
            val savedRecord = SavedTrackRecord(
                pageId,
                record.outputSequence(),
                record.lcpSequenceJson,
                record.threadNames,
                startTime,
                startTimeStr,
            )
            WebRegister.toJson(savedRecord)
        }.getOrNull() ?: ""
        if (json.isNotEmpty()) {
            runCatching {
                File(getStorageDir(), fileName).apply {
                    ApmFileUtils.createFileIfNeeded(this)
                    ApmFileUtils.writeFile(this) { json }
                }
            }
            if (outputTraceEnabled) {
                // Trace export failures are caught on their own, so trimOldRecords still runs.
                runCatching { exportTrace(pageId, fileName, record.outputSequence(), record.lcpSequenceJson, record.threadNames) }
            }
            trimOldRecords()
        }
        log("Track Record Saved: $pageId")
        // This method runs on the IO executor, so the toast is posted to the main looper.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(ShopeeApplication.get(), "Saved Track [$pageId]", Toast.LENGTH_SHORT).show()
        }
    }

    fun exportTrace(pageId: String, recordFileName: String, sequence: List<TrackPoint>, lcpSequenceJson: String?, threadNames: List<Pair<Long, String>>) {
        log("Auto Exporting Track Record Trace: $pageId")
        // "<record name without 'json'>trace.json"
        val fileName = "${recordFileName.dropLast(4)}trace.json"
        val json = TraceJsonBuilder().build(sequence, lcpSequenceJson, threadNames, true)
        // Traces go only to external cache/rntrack and are skipped when externalCacheDir is null,
        // without the internal fallback.
        ShopeeApplication.instance.externalCacheDir?.absolutePath?.let { baseDir ->
            val baseDirStr = "$baseDir/rntrack/"
            val file = File(baseDirStr, fileName).apply {
                ApmFileUtils.createFileIfNeeded(this)
                ApmFileUtils.writeFile(this) { json }
            }
            log("Auto Exported Track Record Trace To ${file.path}: $pageId")
        }
    }

    fun buildFileName(pageId: String, startTime: String): String {
        // Example: page "rn/@shop:home" becomes "rn-_shop-home"; the page part is cut to 20
        // characters.
        return "RNTrack---$startTime---${pageId.replace("/", "-").replace(":", "-").replace("@", "_").take(20)}.json"
    }

    fun listSavedRecords(): List<File> =
        runCatching {
            // The listing is not recursive, so trace files in the rntrack subdirectory are left
            // out; any error gives an empty list.
            FileUtils.listFiles(getStorageDir(), arrayOf("json"), false).toList().filter { it.name.startsWith("RNTrack---") }
        }.getOrDefault(emptyList<File>())

    fun loadRecord(file: File): SavedTrackRecord? =
        runCatching<SavedTrackRecord> {
            WebRegister.fromJson(ApmFileUtils.readFile(file), SavedTrackRecord::class.java)
        }.getOrNull()


    @Keep
    open class SavedTrackRecord(
        val pageId: String,
        val sequence: List<TrackPoint>,
        val lcpSequenceJson: String?,
        val threadNames: List<Pair<Long, String>>,
        val startTime: Long,
        val startTimeStr: String,
        val saveTime: Long = System.currentTimeMillis()
    )

    fun registerLifecycleCallback() {
        runCatching {
            // Any exception during registration is dropped, and then stop events are not received.
            NativeHomeEngine.runWithContext(ShopeeApplication.get(), {
                ShopeeApplication.get().appComponent.lifecycleManager().register(this)
            })
        }
    }

    @Volatile
    private var cleanupRunning = false

    fun trimOldRecords() {
        // cleanup runs at most once per process
        if (cleanupRunning) return
        cleanupRunning = true

        val maxSavedRecordCount = 100
        val savedRecords = listSavedRecords()
        if (savedRecords.size <= maxSavedRecordCount) return

        runCatching {
            // Keeps the newest 100: with 130 files, the 30 earliest by timestamp are deleted.
            val recordsToDelete = savedRecords.size - maxSavedRecordCount
            savedRecords.sortedWith(RecordOrderComparator)
                .take(recordsToDelete)
                .forEach { it.delete() }
        }
    }

    private object RecordOrderComparator : Comparator<File> {
        /**
         * Compares the timestamp segment between the "---" separators; a name without one gives an
         * empty string and sorts first.
         */
        override fun compare(o1: File, o2: File?): Int {
            val t1 = o1.name.split("---").getOrNull(1) ?: ""
            val t2 = o2?.name?.split("---")?.getOrNull(1) ?: ""
            return t1.compareTo(t2)
        }
    }

    override fun onAppInForeground(app: ShopeeApplication?, activity: Activity?) {
    }

    override fun onAppInBackground(app: ShopeeApplication?, activity: Activity?) {
    }

    override fun onActivityPaused(activity: Activity?) {
    }

    override fun onActivityStopped(activity: Activity?) {
        // pageId is resolved now, while the activity is still at hand, and the save itself runs 2
        // seconds later on the IO executor.
        if(!TrackRecordSettings.isEnabled()) return

        activity ?: return
        val record = PageTrackRecords.getRecord(activity) ?: return
        if (record.isSaved) return
        val pageId = ApmHelper.getInstance().getPageIdProvider().getPageId(activity)
        val task = TaskBuilderFactory().create(ExecutorID.IO)
        task.delay = 2L
        task.timeUnit = TimeUnit.SECONDS
        task.action = { saveTrackRecord(record, pageId) }
        task.submit()
    }

    override fun onActivityCreated(activity: Activity?) {
    }

    override fun onActivityResumed(activity: Activity?) {
    }

    override fun onActivityStarted(activity: Activity?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

    /**
     * log does nothing, so the log calls above have no effect.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun log(msg: String, force: Boolean = false) {
        // no-op
    }
}
