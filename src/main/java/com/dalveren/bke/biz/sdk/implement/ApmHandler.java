/*
 * Sends screen and event tracking to the app's statistics and APM singletons. Opening and closing
 * an activity start and finish its timing in StatisticsManager, and logEvent passes the name and
 * bundle to the APM logger. The React Native push/finish hooks and the fragment start/end hooks
 * have empty bodies, so those calls record nothing.
 */
package com.dalveren.bke.biz.sdk.implement;

import android.os.Bundle;

import com.dalveren.bke.lib.abstractcore.adapter.IAPMHandler;
import com.dalveren.bke.lib.apm.SeabankAPM;
import com.dalveren.bke.lib.apm.statistics.StatisticsManager;

public class ApmHandler implements IAPMHandler {
    @Override
    public void openActivity(String activityName) {
        StatisticsManager.get().startActivity(activityName);
    }

    @Override
    public void closeActivity(String activityName) {
        StatisticsManager.get().finishShowActivity(activityName);
    }

    @Override
    public void rnPush(String activityName) {

    }

    @Override
    public void rnFinish(String activityName) {

    }

    @Override
    public void startFragment(String activityName) {
        
    }

    @Override
    public void endFragment(String activityName) {
        
    }

    @Override
    public void logEvent(String name, Bundle bundle) {
        SeabankAPM.get().logEvent(name, bundle);
    }
}
