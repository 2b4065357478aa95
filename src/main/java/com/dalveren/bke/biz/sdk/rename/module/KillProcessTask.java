/*
 * Runnable that ends the app process by calling DebugModule.killProcess.
 */
package com.dalveren.bke.biz.sdk.rename.module;

public final class KillProcessTask implements Runnable {

    @Override
    public final void run() {
        DebugModule.killProcess();
    }

}
