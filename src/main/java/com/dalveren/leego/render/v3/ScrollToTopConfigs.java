package com.dalveren.leego.render.v3;

/** How the list scrolls to its top (the "scrollToTopConfigs" property, JSON). */
public class ScrollToTopConfigs {
    /** Scrolls smoothly rather than jumping. */
    public boolean animated;
}
