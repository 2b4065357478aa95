package com.dalveren.addon.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

/**
 * Tells [listener] when the device is shaken: the acceleration passes [threshold] g [count] times
 * within [windowMs].
 */
class ShakeDetector(
    private val listener: () -> Unit,
    private val threshold: Float = 2.5f,
    private val count: Int = 3,
    private val windowMs: Long = 1000
) : SensorEventListener {
    private val hits = ArrayDeque<Long>()
    private var sensorManager: SensorManager? = null

    /** False when the device has no accelerometer. */
    fun start(manager: SensorManager): Boolean {
        val sensor = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return false
        sensorManager = manager
        return manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
        hits.clear()
    }

    override fun onSensorChanged(event: SensorEvent) {
        val (x, y, z) = Triple(event.values[0], event.values[1], event.values[2])
        if (sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH < threshold) return
        val now = event.timestamp / 1_000_000
        hits.addLast(now)
        while (hits.isNotEmpty() && now - hits.first() > windowMs) hits.removeFirst()
        if (hits.size >= count) {
            hits.clear()
            listener()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
