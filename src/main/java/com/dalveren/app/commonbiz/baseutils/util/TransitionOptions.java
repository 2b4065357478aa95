package com.dalveren.app.commonbiz.baseutils.util;

/** Options that a web page is opened with (its navigation bar). */
public interface TransitionOptions {
}
