package com.dalveren.bke.biz.sdk.rn;

/**
 * Wraps killing the app process so it can be posted as a task.
 */
public final class DebugModuleRunnable implements Runnable {
    @Override
    public final void run() {
        DebugModule.killAppProcess();
    }
}
