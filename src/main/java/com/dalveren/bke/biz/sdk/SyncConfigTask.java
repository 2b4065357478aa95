/*
 * Runnable that runs the SDK's config sync; syncConfig queues it on a light thread.
 */
package com.dalveren.bke.biz.sdk;

/**
 * 同步拉取配置
 */
public final class SyncConfigTask implements Runnable {
    @Override
    public final void run() {
        SeaBankSDK.runSyncConfig();
    }
}
