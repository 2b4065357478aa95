package com.dalveren.live.livewrapper.abtest;

import android.app.Application;

import com.dalveren.app.abtest.ABTestingConfig;
import com.dalveren.live.livewrapper.LiveWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** Reads the live experiments' variants from the app's experiment store; absent ones are left out. */
public final class AbTestFetchCallable implements Callable<Map<String, String>> {
    public static final AbTestFetchCallable INSTANCE = new AbTestFetchCallable();

    private AbTestFetchCallable() {
    }

    @Override
    public Map<String, String> call() {
        Map<String, String> result = new HashMap<>();
        Application application = LiveWrapper.getApplication();
        if (application == null) {
            return result;
        }
        ABTestingConfig config = new ABTestingConfig(application);
        for (String key : LiveAbTestManager.KEYS) {
            String value = config.getExperimentValue(key);
            if (value != null) {
                result.put(key, value);
            }
        }
        return result;
    }
}
