package com.dalveren.shpssdkbank.core.device.ids;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dalveren.shpssdkbank.model.SampleBuffer;
import com.dalveren.shpssdkbank.model.SensorSample;
import com.dalveren.shpssdkbank.support.RiskTokenManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The motion samples of the device report. Buffer 919 keeps the latest accelerometer readings
 * (every 5th event, at most 10); it starts listening on first use.
 */
public final class AccelerometerSampler implements SensorEventListener {
    static final int ACCELEROMETER = 919;
    private static volatile AccelerometerSampler instance;
    private final SampleBuffer accelerometer = new SampleBuffer(ACCELEROMETER, "accelerometer", 0, 5, 10);

    private AccelerometerSampler() {
        try {
            Context ctx = RiskTokenManager.getInstance().getContext();
            SensorManager sm = ctx == null ? null : (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Throwable ignored) {
        }
    }

    public static AccelerometerSampler getInstance() {
        if (instance == null) {
            synchronized (AccelerometerSampler.class) {
                if (instance == null) {
                    instance = new AccelerometerSampler();
                }
            }
        }
        return instance;
    }

    /** A copy of the buffer's samples; empty for an unknown buffer. */
    public List<SensorSample> getSamples(int bufferId) {
        return bufferId == ACCELEROMETER ? accelerometer.snapshot() : new ArrayList<>();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.values == null || event.values.length < 3 || !accelerometer.advance()) {
            return;
        }
        if (accelerometer.isFull()) {
            accelerometer.reset();
        }
        SensorSample sample = new SensorSample();
        sample.coordX = event.values[0];
        sample.coordY = event.values[1];
        sample.coordZ = event.values[2];
        sample.vector = event.values.clone();
        sample.timeMillis = System.currentTimeMillis();
        accelerometer.add(sample);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
