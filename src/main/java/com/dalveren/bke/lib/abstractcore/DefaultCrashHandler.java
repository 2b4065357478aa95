/*
 * Default crash hook that receives the total and current launch crash counts and ignores both.
 */
package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.ICrashHandler;

class DefaultCrashHandler implements ICrashHandler {
    @Override
    public void onLaunchCrash(int totalCrashCount, int curCrashCount) {
        //empty implement
    }
}
