/*
 * Default web hook that creates no web modules, returning a new empty list on each call.
 */
package com.dalveren.bke.lib.abstractcore;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.adapter.IWebAdapterHandler;

import java.util.ArrayList;
import java.util.List;

class DefaultWebHandler implements IWebAdapterHandler {

    @Override
    public List<Object> createWebModules(Context reactContext) {
        return new ArrayList<>();
    }
}
