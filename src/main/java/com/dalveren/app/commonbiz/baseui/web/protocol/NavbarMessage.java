package com.dalveren.app.commonbiz.baseui.web.protocol;

import com.dalveren.app.commonbiz.baseutils.util.TransitionOptions;

/** The navigation bar that a web page is shown with. */
public class NavbarMessage implements TransitionOptions {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
