package com.velviria.player.render;

/** A renderer that the app supplies to draw the decoded frames itself; handed to the native player. */
public interface OuterRenderer {
}
