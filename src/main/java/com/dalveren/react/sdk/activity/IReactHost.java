package com.dalveren.react.sdk.activity;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

/**
 * A screen that hosts a React view. Modules act only for the host whose react tag matches the call,
 * and keep their per-screen helpers in it.
 */
public interface IReactHost {

    int getReactTag();

    Activity getContext();

    @Nullable
    ReactBaseModuleHelper getHelper(String key);

    void putHelper(String key, @Nullable ReactBaseModuleHelper helper);
}
