package com.dalveren.bke.lib.toolkit.listener;

/** A page with a name for tracing and tracking. */
public interface PageInterface {
    String getPageName();
}
