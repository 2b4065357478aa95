/*
 * Reports no web modules: createWebModules ignores the context and returns a new, empty, mutable
 * ArrayList on every call.
 */
package com.dalveren.bke.lib.abstractcore;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.adapter.IWebAdapterHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * BKLib Web 的适配器类
 */
class WebAdapterHandlerImpl implements IWebAdapterHandler {
    @Override
    public List<Object> createWebModules(Context context) {
        return new ArrayList<>();
    }
}
