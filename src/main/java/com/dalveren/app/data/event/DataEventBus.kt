package com.dalveren.app.data.event

import android.os.Handler
import android.os.Looper
import com.dalveren.app.network.data.otp.OtpRequestEvent
import java.util.concurrent.CopyOnWriteArrayList

/** The app's data events, each one kind of data that screens listen to. */
class DataEventBus {
    private val events = Events()

    fun events(): Events = events

    class Events {
        @JvmField
        val otpRequestEvent = DataEvent<OtpRequestEvent>()
    }
}

/** One kind of data: setData then post hands the data to each listener on the main thread. */
class DataEvent<T> {
    private val listeners = CopyOnWriteArrayList<(T?) -> Unit>()
    private var data: T? = null

    fun setData(data: T?): DataEvent<T> {
        this.data = data
        return this
    }

    fun post() {
        val value = data
        Handler(Looper.getMainLooper()).post { listeners.forEach { it(value) } }
    }

    fun listen(listener: (T?) -> Unit) {
        listeners.addIfAbsent(listener)
    }

    fun unlisten(listener: (T?) -> Unit) {
        listeners.remove(listener)
    }
}
