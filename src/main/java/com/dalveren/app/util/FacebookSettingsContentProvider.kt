/*
 * Sets up a bounded thread pool once and hands it to the Facebook SDK as its executor when the
 * provider is created, so SDK background work runs on threads named "FB-AsyncTask #n" made by the
 * nested factory. Every overridden method first offers its arguments to the ShPerf calls through
 * the shared perfEntry, and when one of them reports it is on, its result is returned and the rest
 * of the body is skipped. Otherwise the content-provider operations store and read nothing: they
 * record a ComponentLaunchEvent with LaunchTypeTracker and return null or 0. The pool lives in the
 * companion, and onCreate is the step that installs it in the SDK.
 */
package com.dalveren.app.util

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.appsflyer.internal.interfaces.IAFz3z
import com.appsflyer.internal.model.AFz2aModel
import com.facebook.FacebookSdk
import com.dalveren.app.apm.ApmHelper
import com.dalveren.app.asm.fix.androidx.ThreadFixHelper
import com.dalveren.app.startup.BaseStartupProvider
import com.dalveren.luban.module.launch2.launchtype.ComponentLaunchEvent
import com.dalveren.luban.module.launch2.launchtype.LaunchTypeTracker
import com.dalveren.monitor.trace.MethodTrace
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class FacebookSettingsContentProvider : BaseStartupProvider() {

    /**
     * Makes the pool's worker threads; the only instance is created in the executor block, so its
     * counter numbers every thread that pool asks for.
     */
    private class FbThreadFactory : ThreadFactory {

        companion object {
            // Hook entry passed to the ShPerf calls at the start of newThread.
            @JvmField
            var perfEntry: IAFz3z? = null
        }

        /**
         * Starts at 1 and is read with getAndIncrement, so default threads are named "#1", "#2"
         * and so on; it is atomic because the pool may request threads from several threads at
         * once.
         */
        @JvmField
        val threadNumber: AtomicInteger = AtomicInteger(1)

        /**
         * Three paths can yield the thread, tried in order: the first ShPerfB result when
         * perfEntry is set, the ShPerfA model result, then the second ShPerfB result or a newly
         * named thread. Only the last path runs ThreadFixHelper, so a thread handed back by the
         * first two paths is returned untouched. The return type allows null when a hook supplies
         * null.
         */
        override fun newThread(runnable: Runnable): Thread? {
            val entry = FbThreadFactory.perfEntry
            if (entry != null) {
                val hookResult = ShPerfB.perf(arrayOf<Any?>(runnable), this, entry, false, 1,
                    arrayOf<Class<*>>(Runnable::class.java), Thread::class.java)
                // Element 0 tells whether the hook handled the call; only then is element 1 taken
                // as the thread.
                if (hookResult[0] as Boolean) {
                    return hookResult[1] as Thread?
                }
            }
            // Unlike the check above, this passes perfEntry even when it is null, with this placed
            // first in the argument array and a null receiver.
            val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(this, runnable), null, FbThreadFactory.perfEntry, true, 567312,
                arrayOf<Class<*>>(FbThreadFactory::class.java, Runnable::class.java), Thread::class.java)
            val result: Thread?
            if (model.on) {
                result = model.result as Thread?
            } else {
                val secondEntry = FbThreadFactory.perfEntry
                val hookResult = if (secondEntry != null) ShPerfB.perf(arrayOf<Any?>(runnable), this, secondEntry, false, 567313,
                    arrayOf<Class<*>>(Runnable::class.java), Thread::class.java) else null
                result = if (hookResult != null && hookResult[0] as Boolean) {
                    hookResult[1] as Thread?
                } else {
                    // Example: with the counter at 3 this names the thread "FB-AsyncTask #3" and
                    // leaves 4; a thread supplied by the hook does not advance the counter.
                    Thread(runnable, "FB-AsyncTask #${threadNumber.getAndIncrement()}")
                }
                // A failure inside the thread fix is reported to ApmHelper and swallowed, so the
                // pool still receives the thread that was built.
                try {
                    if (ThreadFixHelper.isEnabled()) {
                        ThreadFixHelper.fixThread(result)
                    }
                } catch (ex: Throwable) {
                    ApmHelper.getInstance().reportException(ex)
                }
            }
            return result
        }
    }

    companion object {
        // Hook entry passed to the ShPerf calls at the start of each method.
        @JvmField
        var perfEntry: IAFz3z? = null

        /**
         * Built once when the companion is first loaded and shared by every instance of this
         * provider; onCreate passes this same object to the SDK.
         */
        @JvmField
        val executor: BoundedThreadPoolExecutor = run {
            val NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors()
            val KEEP_ALIVE_TIME = 30L
            val KEEP_ALIVE_TIME_UNIT = TimeUnit.SECONDS
            // Core size is cores minus one, clamped to 2..4: 8 cores give min(7,4)=4 and 2 cores
            // give max(2,1)=2. Max size is 2*cores+1, so 17 for 8 cores and 5 for 2.
            val corePoolSize = Math.max(2, Math.min(NUMBER_OF_CORES - 1, 4))
            val maxPoolSize = NUMBER_OF_CORES * 2 + 1
            // At most 128 tasks can wait in this queue.
            val workQueue: BlockingQueue<Runnable> = LinkedBlockingQueue<Runnable>(128)
            val threadFactory = FbThreadFactory()
            val boundedThreadPoolExecutor = BoundedThreadPoolExecutor(corePoolSize, maxPoolSize, KEEP_ALIVE_TIME, KEEP_ALIVE_TIME_UNIT, workQueue, threadFactory)
            // Makes the 30-second keep-alive apply to core threads too, so an idle pool can shrink
            // below corePoolSize.
            boundedThreadPoolExecutor.allowCoreThreadTimeOut(true)
            boundedThreadPoolExecutor
        }
    }

    /**
     * When the ShPerfA model is on, its result is returned and the SDK executor is never set;
     * otherwise the executor is installed between the MethodTrace markers and true is reported.
     */
    override fun onCreate(): Boolean {
        val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(), this, FacebookSettingsContentProvider.perfEntry, false, 6,
            arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (model.on) {
            return model.result as Boolean
        }
        MethodTrace.begin("onCreate", "com/dalveren/app/util/FacebookSettingsContentProvider", "provider")
        // Makes the Facebook SDK use the shared bounded pool from the companion as its executor.
        FacebookSdk.setExecutor(executor)
        MethodTrace.end("onCreate", "com/dalveren/app/util/FacebookSettingsContentProvider", "provider")
        return true
    }

    /**
     * Checks run in a fixed order: ShPerfC on/perf, then ShPerfB, then the launch record, then
     * ShPerfA; the first that applies supplies the result, and super.call is reached only when
     * none does.
     */
    override fun call(method: String?, arg: String?, extras: Bundle?): Bundle? {
        if (ShPerfC.checkNotNull(FacebookSettingsContentProvider.perfEntry) && ShPerfC.on(arrayOf<Any?>(method, arg, extras),
                this, FacebookSettingsContentProvider.perfEntry, false, 567299,
                arrayOf<Class<*>>(String::class.java, String::class.java, Bundle::class.java), Bundle::class.java)) {
            return ShPerfC.perf(arrayOf<Any?>(method, arg, extras), this, FacebookSettingsContentProvider.perfEntry,
                false, 567299, arrayOf<Class<*>>(String::class.java, String::class.java, Bundle::class.java), Bundle::class.java) as Bundle?
        }
        val perfEntry = FacebookSettingsContentProvider.perfEntry
        if (perfEntry != null) {
            val hookResult = ShPerfB.perf(arrayOf<Any?>(this, method, arg, extras), null, perfEntry, true, 567298,
                arrayOf<Class<*>>(FacebookSettingsContentProvider::class.java, String::class.java, String::class.java, Bundle::class.java),
                Bundle::class.java)
            if (hookResult[0] as Boolean) {
                return hookResult[1] as Bundle?
            }
        }
        // Recorded before the ShPerfA check, so the launch event is logged even when the ShPerfA
        // model result is returned.
        LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "call"))
        val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(method, arg, extras), this, FacebookSettingsContentProvider.perfEntry,
            false, 567300, arrayOf<Class<*>>(String::class.java, String::class.java, Bundle::class.java), Bundle::class.java)
        return if (model.on) model.result as Bundle? else super.call(method, arg, extras)
    }

    /**
     * Returns null unless the ShPerfB or ShPerfA path supplies a type; the launch event is
     * recorded only on that null path.
     */
    override fun getType(uri: Uri): String? {
        val perfEntry = FacebookSettingsContentProvider.perfEntry
        if (perfEntry != null) {
            val hookResult = ShPerfB.perf(arrayOf<Any?>(uri), this, perfEntry, false, 4, arrayOf<Class<*>>(Uri::class.java),
                String::class.java)
            if (hookResult[0] as Boolean) {
                return hookResult[1] as String?
            }
        }
        val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(this, uri), null, FacebookSettingsContentProvider.perfEntry, true,
            567294, arrayOf<Class<*>>(FacebookSettingsContentProvider::class.java, Uri::class.java), String::class.java)
        val result: String?
        if (model.on) {
            result = model.result as String?
        } else {
            LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "getType"))
            result = null
        }
        return result
    }

    /**
     * Nothing is stored: when neither ShPerfC nor ShPerfB supplies a Uri, the call is only
     * recorded as a launch and null is returned.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        if (ShPerfC.checkNotNull(FacebookSettingsContentProvider.perfEntry) && ShPerfC.on(arrayOf<Any?>(uri, values),
                this, FacebookSettingsContentProvider.perfEntry, false, 5, arrayOf<Class<*>>(Uri::class.java, ContentValues::class.java),
                Uri::class.java)) {
            return ShPerfC.perf(arrayOf<Any?>(uri, values), this, FacebookSettingsContentProvider.perfEntry, false,
                5, arrayOf<Class<*>>(Uri::class.java, ContentValues::class.java), Uri::class.java) as Uri?
        }
        val perfEntry = FacebookSettingsContentProvider.perfEntry
        if (perfEntry != null) {
            val hookResult = ShPerfB.perf(arrayOf<Any?>(this, uri, values), null, perfEntry, true, 567295,
                arrayOf<Class<*>>(FacebookSettingsContentProvider::class.java, Uri::class.java, ContentValues::class.java), Uri::class.java)
            if (hookResult[0] as Boolean) {
                return hookResult[1] as Uri?
            }
        }
        LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "insert"))
        return null
    }

    /**
     * Only the ShPerfB or ShPerfC path can yield a cursor; otherwise the query is recorded as a
     * launch and null is returned.
     */
    override fun query(uri: Uri, uriPath: Array<String>?, arg1: String?, arg2: Array<String>?, arg3: String?): Cursor? {
        val perfEntry = FacebookSettingsContentProvider.perfEntry
        if (perfEntry != null) {
            val hookResult = ShPerfB.perf(arrayOf<Any?>(uri, uriPath, arg1, arg2, arg3), this, perfEntry, false, 7,
                arrayOf<Class<*>>(Uri::class.java, Array<String>::class.java, String::class.java, Array<String>::class.java, String::class.java),
                Cursor::class.java)
            if (hookResult[0] as Boolean) {
                return hookResult[1] as Cursor?
            }
        }
        val cursor: Cursor?
        if (ShPerfC.checkNotNull(FacebookSettingsContentProvider.perfEntry) && ShPerfC.on(arrayOf<Any?>(this, uri, uriPath, arg1,
                arg2, arg3), null, FacebookSettingsContentProvider.perfEntry, true, 567296,
                arrayOf<Class<*>>(FacebookSettingsContentProvider::class.java, Uri::class.java, Array<String>::class.java, String::class.java,
                    Array<String>::class.java, String::class.java), Cursor::class.java)) {
            cursor = ShPerfC.perf(arrayOf<Any?>(this, uri, uriPath, arg1, arg2, arg3), null,
                FacebookSettingsContentProvider.perfEntry, true, 567296,
                arrayOf<Class<*>>(FacebookSettingsContentProvider::class.java, Uri::class.java, Array<String>::class.java, String::class.java,
                    Array<String>::class.java, String::class.java), Cursor::class.java) as Cursor?
        } else {
            LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "query"))
            cursor = null
        }
        return cursor
    }

    /**
     * ShPerfA is checked first and returns directly; count stays 0 unless the ShPerfC path sets
     * it, and the launch event is recorded only when ShPerfC does not apply.
     */
    override fun delete(uri: Uri, arg1: String?, arg2: Array<String>?): Int {
        var count = 0
        val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(uri, arg1, arg2), this, FacebookSettingsContentProvider.perfEntry, false, 3,
            arrayOf<Class<*>>(Uri::class.java, String::class.java, Array<String>::class.java), Int::class.javaPrimitiveType)
        if (model.on) {
            return model.result as Int
        }
        if (ShPerfC.checkNotNull(FacebookSettingsContentProvider.perfEntry) && ShPerfC.on(arrayOf<Any?>(this, uri, arg1, arg2),
                null, FacebookSettingsContentProvider.perfEntry, true, 567293,
                arrayOf<Class<*>>(FacebookSettingsContentProvider::class.java, Uri::class.java, String::class.java, Array<String>::class.java),
                Int::class.javaPrimitiveType)) {
            count = ShPerfC.perf(arrayOf<Any?>(this, uri, arg1, arg2), null, FacebookSettingsContentProvider.perfEntry,
                true, 567293,
                arrayOf<Class<*>>(FacebookSettingsContentProvider::class.java, Uri::class.java, String::class.java, Array<String>::class.java),
                Int::class.javaPrimitiveType) as Int
        } else {
            LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "delete"))
        }
        return count
    }

    /**
     * ShPerfC is tried first, then ShPerfA; with neither on, the update is recorded as a launch
     * and 0 rows are reported.
     */
    override fun update(uri: Uri, values: ContentValues?, arg1: String?, arg2: Array<String>?): Int {
        var count = 0
        if (ShPerfC.checkNotNull(FacebookSettingsContentProvider.perfEntry)) {
            if (ShPerfC.on(arrayOf<Any?>(uri, values, arg1, arg2), this, FacebookSettingsContentProvider.perfEntry, false, 8,
                    arrayOf<Class<*>>(Uri::class.java, ContentValues::class.java, String::class.java, Array<String>::class.java),
                    Int::class.javaPrimitiveType)) {
                return ShPerfC.perf(arrayOf<Any?>(uri, values, arg1, arg2), this,
                    FacebookSettingsContentProvider.perfEntry, false, 8,
                    arrayOf<Class<*>>(Uri::class.java, ContentValues::class.java, String::class.java, Array<String>::class.java),
                    Int::class.javaPrimitiveType) as Int
            }
        }
        val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(this, uri, values, arg1, arg2), null,
            FacebookSettingsContentProvider.perfEntry, true, 567297,
            arrayOf<Class<*>>(FacebookSettingsContentProvider::class.java, Uri::class.java, ContentValues::class.java, String::class.java,
                Array<String>::class.java), Int::class.javaPrimitiveType)
        if (model.on) {
            count = model.result as Int
        } else {
            LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "update"))
        }
        return count
    }

}
