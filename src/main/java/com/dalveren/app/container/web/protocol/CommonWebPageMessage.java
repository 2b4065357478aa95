package com.dalveren.app.container.web.protocol;

import com.dalveren.app.commonbiz.baseutils.util.PageSource;

/** A web page that a page opens for a result: its url, title and opening animation. */
public class CommonWebPageMessage implements PageSource {
    private final String url;
    private final String title;
    private final int animationType;

    public CommonWebPageMessage(String url, String title, int animationType) {
        this.url = url;
        this.title = title;
        this.animationType = animationType;
    }

    @Override
    public int getAnimationType() {
        return animationType;
    }
}
