package com.dalveren.app.commonbiz.baseutils.util;

/** The tab that a shop page opens on. */
public interface RouteParams {
    String getValue();
}
