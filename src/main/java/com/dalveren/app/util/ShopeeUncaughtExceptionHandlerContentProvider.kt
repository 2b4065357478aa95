/*
 * Installs UncaughtExceptionReporter as the process-wide default uncaught-exception handler when
 * the provider is created. Each override first offers its arguments to ShPerfB, ShPerfA or ShPerfC
 * through the shared perfEntry and returns their result when one reports it is on. Otherwise the
 * provider operations store and read nothing: they record a ComponentLaunchEvent and return null,
 * 0 or, for call, the superclass result. The order of these checks differs from method to method,
 * so a change should keep each method's order to keep the same check taking precedence.
 */
package com.dalveren.app.util

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.appsflyer.internal.interfaces.IAFz3z
import com.appsflyer.internal.model.AFz2aModel
import com.dalveren.app.startup.BaseStartupProvider
import com.dalveren.luban.module.launch2.launchtype.ComponentLaunchEvent
import com.dalveren.luban.module.launch2.launchtype.LaunchTypeTracker
import com.dalveren.monitor.trace.MethodTrace
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC

class ShopeeUncaughtExceptionHandlerContentProvider : BaseStartupProvider() {
  companion object {
    // Hook entry passed to the ShPerf calls at the start of each method.
    @JvmField
    var perfEntry: IAFz3z? = null
  }

  /**
   * A ShPerfB result whose first element is true replaces the whole body, and in that case no
   * handler is installed.
   */
  override fun onCreate(): Boolean {
    val perfEntry = ShopeeUncaughtExceptionHandlerContentProvider.perfEntry
    if (perfEntry != null) {
      val hookResult = ShPerfB.perf(arrayOf<Any?>(), this, perfEntry, false, 4, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
      if (hookResult[0] as Boolean) {
        return hookResult[1] as Boolean
      }
    }
    MethodTrace.begin("onCreate", "com/dalveren/app/util/ShopeeUncaughtExceptionHandlerContentProvider", "provider")
    // Applies to every thread that has no handler of its own and replaces whatever default handler
    // was set before this point.
    Thread.setDefaultUncaughtExceptionHandler(UncaughtExceptionReporter())
    MethodTrace.end("onCreate", "com/dalveren/app/util/ShopeeUncaughtExceptionHandlerContentProvider", "provider")
    return true
  }

  /**
   * Same order as the other provider's call: ShPerfC, then ShPerfB, then the launch record, then
   * ShPerfA, falling back to super.call.
   */
  override fun call(method: String?, arg: String?, extras: Bundle?): Bundle? {
    if (ShPerfC.checkNotNull(ShopeeUncaughtExceptionHandlerContentProvider.perfEntry) && ShPerfC.on(arrayOf<Any?>(method,
        arg, extras), this, ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, false, 567326,
        arrayOf<Class<*>>(String::class.java, String::class.java, Bundle::class.java), Bundle::class.java)) {
      return ShPerfC.perf(arrayOf<Any?>(method, arg, extras), this,
        ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, false, 567326,
        arrayOf<Class<*>>(String::class.java, String::class.java, Bundle::class.java), Bundle::class.java) as Bundle?
    }
    val perfEntry = ShopeeUncaughtExceptionHandlerContentProvider.perfEntry
    if (perfEntry != null) {
      val hookResult = ShPerfB.perf(arrayOf<Any?>(this, method, arg, extras), null, perfEntry, true, 567325,
        arrayOf<Class<*>>(ShopeeUncaughtExceptionHandlerContentProvider::class.java, String::class.java, String::class.java,
          Bundle::class.java), Bundle::class.java)
      if (hookResult[0] as Boolean) {
        return hookResult[1] as Bundle?
      }
    }
    // Logged before the ShPerfA check, so the launch is recorded even when the model result is
    // returned.
    LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "call"))
    val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(method, arg, extras), this,
      ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, false, 567327,
      arrayOf<Class<*>>(String::class.java, String::class.java, Bundle::class.java), Bundle::class.java)
    return if (model.on) model.result as Bundle? else super.call(method, arg, extras)
  }

  /**
   * Returns null unless ShPerfC or ShPerfA supplies a type; the launch is recorded only on that
   * null path.
   */
  override fun getType(uri: Uri): String? {
    if (ShPerfC.checkNotNull(ShopeeUncaughtExceptionHandlerContentProvider.perfEntry)
      && ShPerfC.on(arrayOf<Any?>(uri), this, ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, false, 2,
        arrayOf<Class<*>>(Uri::class.java), String::class.java)) {
      return ShPerfC.perf(arrayOf<Any?>(uri), this, ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, false, 2,
        arrayOf<Class<*>>(Uri::class.java), String::class.java) as String?
    }
    val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(this, uri), null, ShopeeUncaughtExceptionHandlerContentProvider.perfEntry,
      true, 567324, arrayOf<Class<*>>(ShopeeUncaughtExceptionHandlerContentProvider::class.java, Uri::class.java), String::class.java)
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
   * Here ShPerfA is checked before ShPerfC; nothing is inserted, and with neither on the call is
   * recorded and null is returned.
   */
  override fun insert(uri: Uri, values: ContentValues?): Uri? {
    val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(uri, values), this, ShopeeUncaughtExceptionHandlerContentProvider.perfEntry,
      false, 3, arrayOf<Class<*>>(Uri::class.java, ContentValues::class.java), Uri::class.java)
    if (model.on) {
      return model.result as Uri?
    }
    val insertedUri: Uri?
    if (ShPerfC.checkNotNull(ShopeeUncaughtExceptionHandlerContentProvider.perfEntry) && ShPerfC.on(arrayOf<Any?>(this, uri, values),
        null, ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, true, 567320,
        arrayOf<Class<*>>(ShopeeUncaughtExceptionHandlerContentProvider::class.java, Uri::class.java, ContentValues::class.java),
        Uri::class.java)) {
      insertedUri = ShPerfC.perf(arrayOf<Any?>(this, uri, values), null, ShopeeUncaughtExceptionHandlerContentProvider.perfEntry,
        true, 567320,
        arrayOf<Class<*>>(ShopeeUncaughtExceptionHandlerContentProvider::class.java, Uri::class.java, ContentValues::class.java),
        Uri::class.java) as Uri?
    } else {
      LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "insert"))
      insertedUri = null
    }
    return insertedUri
  }

  /**
   * Reads no data: a cursor comes only from the ShPerfC or ShPerfA result, and with neither the
   * query is recorded and null is returned.
   */
  override fun query(uri: Uri, uriArray: Array<String>?, uriPath: String?, arg1: Array<String>?, arg2: String?): Cursor? {
    if (ShPerfC.checkNotNull(ShopeeUncaughtExceptionHandlerContentProvider.perfEntry) && ShPerfC.on(arrayOf<Any?>(uri, uriArray,
        uriPath, arg1, arg2), this, ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, false, 5,
        arrayOf<Class<*>>(Uri::class.java, Array<String>::class.java, String::class.java, Array<String>::class.java, String::class.java),
        Cursor::class.java)) {
      return ShPerfC.perf(arrayOf<Any?>(uri, uriArray, uriPath, arg1, arg2), this,
        ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, false, 5,
        arrayOf<Class<*>>(Uri::class.java, Array<String>::class.java, String::class.java, Array<String>::class.java, String::class.java),
        Cursor::class.java) as Cursor?
    }
    val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(this, uri, uriArray, uriPath, arg1, arg2), null,
      ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, true, 567321,
      arrayOf<Class<*>>(ShopeeUncaughtExceptionHandlerContentProvider::class.java, Uri::class.java, Array<String>::class.java,
        String::class.java, Array<String>::class.java, String::class.java), Cursor::class.java)
    val result: Cursor?
    if (model.on) {
      result = model.result as Cursor?
    } else {
      LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "query"))
      result = null
    }
    return result
  }

  /**
   * ShPerfB is tried with this as receiver, then ShPerfC with this in the argument array; with
   * neither, 0 rows are reported after the launch record.
   */
  override fun delete(uri: Uri, arg1: String?, arg2: Array<String>?): Int {
    val perfEntry = ShopeeUncaughtExceptionHandlerContentProvider.perfEntry
    if (perfEntry != null) {
      val hookResult = ShPerfB.perf(arrayOf<Any?>(uri, arg1, arg2), this, perfEntry, false, 1,
        arrayOf<Class<*>>(Uri::class.java, String::class.java, Array<String>::class.java), Int::class.javaPrimitiveType)
      if (hookResult[0] as Boolean) {
        return hookResult[1] as Int
      }
    }
    if (ShPerfC.checkNotNull(ShopeeUncaughtExceptionHandlerContentProvider.perfEntry)) {
      if (ShPerfC.on(arrayOf<Any?>(this, uri, arg1, arg2), null, ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, true, 567323,
          arrayOf<Class<*>>(ShopeeUncaughtExceptionHandlerContentProvider::class.java, Uri::class.java, String::class.java,
            Array<String>::class.java), Int::class.javaPrimitiveType)) {
        // Unlike the ShPerfB path above, this passes a null receiver and puts the provider itself
        // first among the arguments.
        return ShPerfC.perf(arrayOf<Any?>(this, uri, arg1, arg2), null,
          ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, true, 567323,
          arrayOf<Class<*>>(ShopeeUncaughtExceptionHandlerContentProvider::class.java, Uri::class.java, String::class.java,
            Array<String>::class.java), Int::class.javaPrimitiveType) as Int
      }
    }
    // Reached only when no check handled the call, so each such delete adds one launch event.
    LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "delete"))
    return 0
  }

  /**
   * ShPerfA is checked first, then ShPerfB; a count they supply is returned as is, and otherwise 0
   * after the launch record.
   */
  override fun update(uri: Uri, values: ContentValues?, arg1: String?, arg2: Array<String>?): Int {
    val model: AFz2aModel = ShPerfA.perf(arrayOf<Any?>(uri, values, arg1, arg2), this,
      ShopeeUncaughtExceptionHandlerContentProvider.perfEntry, false, 6,
      arrayOf<Class<*>>(Uri::class.java, ContentValues::class.java, String::class.java, Array<String>::class.java),
      Int::class.javaPrimitiveType)
    if (model.on) {
      return model.result as Int
    }
    val perfEntry = ShopeeUncaughtExceptionHandlerContentProvider.perfEntry
    if (perfEntry != null) {
      val hookResult = ShPerfB.perf(arrayOf<Any?>(this, uri, values, arg1, arg2), null, perfEntry, true, 567322,
        arrayOf<Class<*>>(ShopeeUncaughtExceptionHandlerContentProvider::class.java, Uri::class.java, ContentValues::class.java,
          String::class.java, Array<String>::class.java), Int::class.javaPrimitiveType)
      // The cast to Int means a hook that handles update must supply a non-null Int here.
      if (hookResult[0] as Boolean) {
        return hookResult[1] as Int
      }
    }
    LaunchTypeTracker.INSTANCE.track(ComponentLaunchEvent.create(this, "update"))
    return 0
  }
}
