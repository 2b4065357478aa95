package com.dalveren.shpssdkbank.model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock guards only the sample list. counter, period and the other public fields are read and
 * written without it.
 */
public class SampleBuffer {
    public int bufferId;
    public String tag;
    public List<SensorSample> samples;
    public long windowMillis;
    public int period;
    public int counter;
    public int capacity;
    private final ReentrantLock lock = new ReentrantLock();

    public SampleBuffer(int bufferId, long ms, int period, int limit) {
        this(bufferId, "", ms, period, limit);
    }

    public SampleBuffer(int bufferId, String tag, long ms, int period, int limit) {
        samples = new ArrayList<>();

        this.bufferId = bufferId;
        this.tag = tag;
        // Negative arguments are clamped to 0. A capacity of 0 makes isFull true even when the
        // buffer is empty.
        windowMillis = Math.max(ms, 0);
        this.period = Math.max(period, 0);
        capacity = Math.max(limit, 0);

        reset();
    }

    /**
     * <p>
     * advance.
     * </p>
     *
     * @return true every {@code period}-th call, or always when the period is 0
     */
    public boolean advance() {
        // Example: with period 3 the calls return false, false, true, and then the count starts
        // over. With period 0 every call returns true.
        boolean result = period == 0 || ++counter == period;
        if (result) {
            counter = 0;
        }
        return result;
    }

    /**
     * <p>
     * reset.
     * </p>
     */
    public void reset() {
        counter = 0;
        lock.lock();
        try {
            samples.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * <p>
     * add.
     * </p>
     *
     * @param sensorSample a {@link SensorSample} object.
     */
    public void add(SensorSample sensorSample) {
        lock.lock();
        try {
            // add never checks capacity, so the list can grow past it. isFull only reports the
            // state.
            samples.add(sensorSample);
        } finally {
            lock.unlock();
        }
    }

    /**
     * <p>
     * isFull.
     * </p>
     *
     * @return a boolean
     */
    public boolean isFull() {
        lock.lock();
        try {
            return samples.size() >= capacity;
        } finally {
            lock.unlock();
        }
    }

    /**
     * <p>
     * snapshot.
     * </p>
     *
     * @return a {@link List} object.
     */
    public List<SensorSample> snapshot() {
        lock.lock();
        try {
            // This copies the list so callers can iterate without holding the lock. The sample
            // objects themselves are shared, not copied.
            return new ArrayList<>(samples);
        } finally {
            lock.unlock();
        }
    }
}
