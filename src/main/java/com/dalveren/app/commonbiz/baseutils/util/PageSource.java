package com.dalveren.app.commonbiz.baseutils.util;

/** What a page is opened from, with the animation it opens with. */
public interface PageSource {
    int getAnimationType();
}
