/*
 * Creates pool threads with a kind-based name, a fixed priority and CrashReporter as
 * uncaught-exception handler. The inherited AtomicInteger value serves as this factory's thread
 * counter.
 */
package com.dalveren.shpssdkbank.thread;

import com.dalveren.shpssdkbank.util.HexCodec;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory extends AtomicInteger implements ThreadFactory {
    public static final String TAG = "vvwuuwwvw";
    private int priority;
    private PoolKind poolType;

    public NamedThreadFactory(int priority, PoolKind poolType) {
        this.priority = priority;
        this.poolType = poolType;
    }


    @Override
    public Thread newThread(Runnable r) {
        // The name joins the pool kind's enum name, a decoded separator and the counter, which
        // starts at 0 and grows by one per thread, so names are unique within one factory.
        Thread thread = new Thread(r, poolType.name() + HexCodec.xorHexDecode("5A05181A19581F1812120D5A", "wuwuuuvvv") + getAndIncrement()) {
            @Override
            public void run() {
                try {
                    super.run();
                } catch (Throwable e) {
                    String tag = TAG;
                    HexCodec.xorHexDecode("0700181914151B1355011D0418020457021D071A0116171B1256021D1C1A12550502181B1C1B11",
                            "uuvwuwwvu");
                    // Rethrowing lets the exception reach the uncaught-exception handler set
                    // below.
                    throw e;
                }
            }
        };

        thread.setPriority(priority);
        thread.setUncaughtExceptionHandler(CrashReporter.getInstance());
        return thread;
    }
}
