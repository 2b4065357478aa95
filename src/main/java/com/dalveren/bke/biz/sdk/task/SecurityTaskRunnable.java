/*
 * Runnable wrapper so SpsCallback.triggerDeviceDataFetch can be posted to a thread.
 */
package com.dalveren.bke.biz.sdk.task;

public final class SecurityTaskRunnable implements Runnable {
        @Override
        public final void run() {
            SpsCallback.triggerDeviceDataFetch();
        }
    }
