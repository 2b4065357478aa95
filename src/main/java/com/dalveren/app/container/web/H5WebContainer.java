package com.dalveren.app.container.web;

/** A screen that shows a web page. */
public interface H5WebContainer {
    /** Shows the page over the one below it (transparent background). */
    void setTransparentPopup(boolean transparent);
}
