package com.dalveren.addon.mediabrowser;

/** Browses the device's media for a page; the React helpers hold it for their host screen. */
public interface MediaBrowserService {
}
