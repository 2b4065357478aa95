/*
 * Serves a few app-wide values, such as the current page id, the device id and the user id,
 * through ContentProvider.call. It records a launch event when an entry point reaches its own
 * body. Every entry point first offers the call to the static perfEntry through ShPerfA, ShPerfB
 * or ShPerfC. When one of them reports that it took the call, its value is returned at once, and
 * the launch event and the body are skipped. In their own bodies, query, insert, update, delete
 * and getType store nothing and return only null or 0.
 */
package com.dalveren.app.apm.multiprocess

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.appsflyer.internal.interfaces.IAFz3z
import com.appsflyer.internal.model.AFz2aModel
import com.dalveren.app.apm.ApmHelper
import com.dalveren.app.application.ShopeeApplication
import com.dalveren.app.startup.BaseStartupProvider
import com.dalveren.luban.module.launch2.launchtype.ComponentLaunchEvent
import com.dalveren.luban.module.launch2.launchtype.LaunchTypeTracker
import com.dalveren.monitor.trace.MethodTrace
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC

/**
 * onCreate does no set-up, so everything that call returns is read fresh from ApmHelper or
 * ShopeeApplication on each request.
 */
class CommonInfoContentProvider : BaseStartupProvider() {
    /**
     * Answers by method name; arg is read only by "aptlog", and extras is only passed on to the
     * dispatch checks.
     */
    override fun call(method: String?, arg: String?, extras: Bundle?): Bundle? {
        // hand the call to perfEntry when it takes it over
        perfEntry?.let { entry ->
            val hooked = ShPerfB.perf(
                arrayOf<Any?>(method, arg, extras), this, entry, false, 1,
                arrayOf<Class<*>>(String::class.java, String::class.java, Bundle::class.java), Bundle::class.java
            )
            if (hooked[0] as Boolean) {
                return hooked[1] as Bundle?
            }
        }
        // With ShPerfA, the provider goes in as the first argument and the receiver is null. When
        // the returned model's on flag is set, its result is the answer, even if that result is
        // null.
        val model: AFz2aModel = ShPerfA.perf(
            arrayOf<Any?>(this, method, arg, extras), null, perfEntry, true, 567153,
            arrayOf<Class<*>>(CommonInfoContentProvider::class.java, String::class.java, String::class.java, Bundle::class.java),
            Bundle::class.java
        )
        if (model.on) {
            return model.result as Bundle?
        }
        // This runs after the first two dispatch checks but before the third, so a call taken by
        // the third check still records a launch event.
        LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "call"))
        perfEntry?.let { entry ->
            val hooked = ShPerfB.perf(
                arrayOf<Any?>(method, arg, extras), this, entry, false, 567154,
                arrayOf<Class<*>>(String::class.java, String::class.java, Bundle::class.java), Bundle::class.java
            )
            if (hooked[0] as Boolean) {
                return hooked[1] as Bundle?
            }
        }
        // The method name is on the right of each comparison, so a null method falls through to
        // else and yields null.
        return try {
            when {
                "currentPageId" == method -> Bundle().apply {
                    putString("currentPageId", ApmHelper.getPageMonitor().currentPage.pageId)
                }
                "fromPageId" == method -> Bundle().apply {
                    putString("fromPageId", ApmHelper.getPageMonitor().currentPage.fromPageId)
                }
                "deviceId" == method -> Bundle().apply {
                    putString("deviceId", ShopeeApplication.getInstance().appComponent.deviceInfo().deviceId)
                }
                "userId" == method -> Bundle().apply {
                    // userId goes in as a long, while the page and device ids go in as strings,
                    // each under a key equal to the method name.
                    putLong("userId", ShopeeApplication.getInstance().appComponent.userSession().userInfo.userId)
                }
                "aptlog" == method -> Bundle().apply {
                    // Logs arg, or an empty string when arg is null, and returns an empty Bundle
                    // rather than the null an unknown method gets.
                    ApmHelper.logAptlog(arg ?: "")
                }
                else -> null
            }
        } catch (ignored: Throwable) {
            null
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // With ShPerfC, checkNotNull and on decide whether to take over, and perf is then called
        // with the same arguments to get the value.
        if (ShPerfC.checkNotNull(perfEntry) &&
            ShPerfC.on(
                arrayOf<Any?>(uri, selection, selectionArgs), this, perfEntry, false, 2,
                arrayOf<Class<*>>(Uri::class.java, String::class.java, Array<String>::class.java), Int::class.javaPrimitiveType
            )
        ) {
            return ShPerfC.perf(
                arrayOf<Any?>(uri, selection, selectionArgs), this, perfEntry, false, 2,
                arrayOf<Class<*>>(Uri::class.java, String::class.java, Array<String>::class.java), Int::class.javaPrimitiveType
            ) as Int
        }
        // ShPerfB returns an array: element 0 flags that the call was handled and element 1 holds
        // the return value.
        perfEntry?.let { entry ->
            val hooked = ShPerfB.perf(
                arrayOf<Any?>(this, uri, selection, selectionArgs), null, entry, true, 567151,
                arrayOf<Class<*>>(CommonInfoContentProvider::class.java, Uri::class.java, String::class.java, Array<String>::class.java),
                Int::class.javaPrimitiveType
            )
            if (hooked[0] as Boolean) {
                return hooked[1] as Int
            }
        }
        // Nothing is deleted; the call is only recorded, and it reports 0 rows.
        LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "delete"))
        return 0
    }

    override fun getType(uri: Uri): String? {
        val model: AFz2aModel = ShPerfA.perf(
            arrayOf<Any?>(uri), this, perfEntry, false, 3,
            arrayOf<Class<*>>(Uri::class.java), String::class.java
        )
        if (model.on) {
            return model.result as String?
        }
        // Each entry keeps the same argument values and types across its checks. Some checks use
        // instance form, with the provider as receiver and the flag false. Others use static form,
        // with the provider as the first argument, a null receiver and the flag true.
        if (ShPerfC.checkNotNull(perfEntry) &&
            ShPerfC.on(
                arrayOf<Any?>(this, uri), null, perfEntry, true, 567149,
                arrayOf<Class<*>>(CommonInfoContentProvider::class.java, Uri::class.java), String::class.java
            )
        ) {
            return ShPerfC.perf(
                arrayOf<Any?>(this, uri), null, perfEntry, true, 567149,
                arrayOf<Class<*>>(CommonInfoContentProvider::class.java, Uri::class.java), String::class.java
            ) as String?
        }
        // No MIME type is given for any uri unless a dispatch supplies one.
        LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "getType"))
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        perfEntry?.let { entry ->
            val hooked = ShPerfB.perf(
                arrayOf<Any?>(uri, values), this, entry, false, 4,
                arrayOf<Class<*>>(Uri::class.java, ContentValues::class.java), Uri::class.java
            )
            if (hooked[0] as Boolean) {
                return hooked[1] as Uri?
            }
        }
        val model: AFz2aModel = ShPerfA.perf(
            arrayOf<Any?>(this, uri, values), null, perfEntry, true, 567150,
            arrayOf<Class<*>>(CommonInfoContentProvider::class.java, Uri::class.java, ContentValues::class.java),
            Uri::class.java
        )
        if (model.on) {
            return model.result as Uri?
        }
        // No row is inserted, so no uri comes back.
        LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "insert"))
        return null
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? {
        val model: AFz2aModel = ShPerfA.perf(
            arrayOf<Any?>(uri, projection, selection, selectionArgs, sortOrder), this, perfEntry, false, 6,
            arrayOf<Class<*>>(Uri::class.java, Array<String>::class.java, String::class.java, Array<String>::class.java, String::class.java),
            Cursor::class.java
        )
        if (model.on) {
            return model.result as Cursor?
        }
        perfEntry?.let { entry ->
            val hooked = ShPerfB.perf(
                arrayOf<Any?>(this, uri, projection, selection, selectionArgs, sortOrder), null, entry, true, 567148,
                arrayOf<Class<*>>(
                    CommonInfoContentProvider::class.java, Uri::class.java, Array<String>::class.java, String::class.java,
                    Array<String>::class.java, String::class.java
                ),
                Cursor::class.java
            )
            if (hooked[0] as Boolean) {
                return hooked[1] as Cursor?
            }
        }
        // No cursor is built here; query returns null unless a dispatch returns a cursor.
        LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "query"))
        return null
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        perfEntry?.let { entry ->
            val hooked = ShPerfB.perf(
                arrayOf<Any?>(uri, values, selection, selectionArgs), this, entry, false, 7,
                arrayOf<Class<*>>(Uri::class.java, ContentValues::class.java, String::class.java, Array<String>::class.java),
                Int::class.javaPrimitiveType
            )
            if (hooked[0] as Boolean) {
                return hooked[1] as Int
            }
        }
        if (ShPerfC.checkNotNull(perfEntry) &&
            ShPerfC.on(
                arrayOf<Any?>(this, uri, values, selection, selectionArgs), null, perfEntry, true, 567152,
                arrayOf<Class<*>>(
                    CommonInfoContentProvider::class.java, Uri::class.java, ContentValues::class.java,
                    String::class.java, Array<String>::class.java
                ),
                Int::class.javaPrimitiveType
            )
        ) {
            return ShPerfC.perf(
                arrayOf<Any?>(this, uri, values, selection, selectionArgs), null, perfEntry, true, 567152,
                arrayOf<Class<*>>(
                    CommonInfoContentProvider::class.java, Uri::class.java, ContentValues::class.java,
                    String::class.java, Array<String>::class.java
                ),
                Int::class.javaPrimitiveType
            ) as Int
        }
        // No row is changed; after recording the launch event, update reports 0 rows.
        LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "update"))
        return 0
    }

    override fun onCreate(): Boolean {
        // Unlike the other entry points, onCreate records no launch event.
        if (ShPerfC.checkNotNull(perfEntry) &&
            ShPerfC.on(arrayOf<Any?>(), this, perfEntry, false, 5, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        ) {
            return ShPerfC.perf(
                arrayOf<Any?>(), this, perfEntry, false, 5,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType
            ) as Boolean
        }
        // The trace opens and closes around no work. Returning true marks the provider as loaded.
        MethodTrace.begin("onCreate", "com/dalveren/app/apm/multiprocess/CommonInfoContentProvider", "provider")
        MethodTrace.end("onCreate", "com/dalveren/app/apm/multiprocess/CommonInfoContentProvider", "provider")
        return true
    }

    companion object {
        /**
         * perfEntry starts as null. While it is null, the let blocks skip the ShPerfB checks, but
         * ShPerfA.perf is still called with it, and its model's on flag decides.
         */
        @JvmField
        var perfEntry: IAFz3z? = null
    }
}
