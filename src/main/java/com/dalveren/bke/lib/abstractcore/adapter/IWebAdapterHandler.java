package com.dalveren.bke.lib.abstractcore.adapter;

import android.content.Context;

import java.util.List;

/**
 * Web bridge modules that the host adds to the bank's web pages.
 */
public interface IWebAdapterHandler {
    List<Object> createWebModules(Context context);
}
