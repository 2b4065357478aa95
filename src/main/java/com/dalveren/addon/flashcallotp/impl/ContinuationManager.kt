package com.dalveren.addon.flashcallotp.impl

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.CallLog
import androidx.core.content.ContextCompat
import com.dalveren.addon.flashcallotp.proto.ListenRequest
import com.dalveren.addon.flashcallotp.proto.ListenerCallback
import java.util.Date
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

/**
 * Flash call OTP: a continuation is opened before the server places the call (preListen); listen
 * then watches the call log for an incoming, missed or rejected call since the continuation began,
 * and the last digits of its number are the code. Needs READ_CALL_LOG.
 */
class ContinuationManager {

    class Continuation(val id: String, val start: Date)

    private val continuations = HashMap<String, Continuation>()
    private val watches = ArrayList<Watch>()
    private val handler = Handler(Looper.getMainLooper())

    fun createContinuation(start: Date): Continuation =
        Continuation(UUID.randomUUID().toString(), start).also { continuations[it.id] = it }

    fun listen(context: Context, request: ListenRequest, listener: ListenerCallback) {
        val id = request.id.orEmpty()
        val continuation = continuations[id]
        if (continuation == null) {
            listener.onError(id, IllegalArgumentException("Unknown continuation: $id"))
            return
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            listener.onError(id, SecurityException("No permission to read the call log"))
            return
        }
        val watch = Watch(context, continuation, request, listener)
        watches.add(watch)
        context.contentResolver.registerContentObserver(CallLog.Calls.CONTENT_URI, true, watch)
        watch.onChange(false)
        handler.postDelayed({ watch.finish(null, TimeoutException("No call within ${request.timeout} ms")) }, request.timeout)
    }

    /** Stops every listen (the host screen is gone): each answers with an error. */
    fun cancelAll() {
        handler.removeCallbacksAndMessages(null)
        watches.toList().forEach { it.finish(null, CancellationException("The screen was closed")) }
        continuations.clear()
    }

    private inner class Watch(
        private val context: Context,
        private val continuation: Continuation,
        private val request: ListenRequest,
        private val listener: ListenerCallback,
    ) : ContentObserver(handler) {
        private var done = false

        fun finish(code: String?, error: Throwable?) {
            if (done) return
            done = true
            context.contentResolver.unregisterContentObserver(this)
            watches.remove(this)
            continuations.remove(continuation.id)
            if (code != null) listener.onSuccess(continuation.id, code) else listener.onError(continuation.id, error)
        }

        override fun onChange(selfChange: Boolean) {
            lastCallNumber(context, continuation.start)?.let { number ->
                finish(number.filter(Char::isDigit).takeLast(request.codeLength), null)
            }
        }
    }

    private fun lastCallNumber(context: Context, since: Date): String? =
        context.contentResolver.query(
            CallLog.Calls.CONTENT_URI,
            arrayOf(CallLog.Calls.NUMBER),
            "${CallLog.Calls.DATE} >= ? AND ${CallLog.Calls.TYPE} IN (?, ?, ?)",
            arrayOf(
                since.time.toString(),
                CallLog.Calls.INCOMING_TYPE.toString(),
                CallLog.Calls.MISSED_TYPE.toString(),
                CallLog.Calls.REJECTED_TYPE.toString(),
            ),
            "${CallLog.Calls.DATE} DESC",
        )?.use { if (it.moveToFirst()) it.getString(0) else null }
}
