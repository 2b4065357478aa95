package com.garena.reactpush.v8.utils;

import com.garena.reactpush.util.LoadEvent;

import java.util.List;

/**
 * Stand-in for the in-house React bundle loader's (reactpush) multi-context hook: the app tells the
 * loader which JS context a bundle or page runs in, and hears of its load events.
 */
public interface MultiContextProvider {
    String resolveContext(String editId, String pageId);

    void onLoadEvent(LoadEvent event);

    List<String> getContexts();

    String getMinRnVersion(String version);

    String getContextName(String bundleId);
}
