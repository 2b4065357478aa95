/*
 * Provides a no-op performance-monitoring handler: every activity, React Native, fragment and
 * event callback accepts its arguments and does nothing, so calls to it have no side effect.
 */
package com.dalveren.bke.lib.abstractcore;

import android.os.Bundle;

import com.dalveren.bke.lib.abstractcore.adapter.IAPMHandler;

class DefaultAPMHandler implements IAPMHandler {

    @Override
    public void closeActivity(String className) {
        //empty implement
    }

    @Override
    public void openActivity(String className) {
        //empty implement
    }

    @Override
    public void rnPush(String rnName) {
        //empty implement
    }

    @Override
    public void rnFinish(String rnName) {
        //empty implement
    }

    @Override
    public void startFragment(String name) {
        //empty implement
    }

    @Override
    public void endFragment(String name) {
        //empty implement
    }

    @Override
    public void logEvent(String eventName, Bundle params) {
        //empty implement
    }
}
