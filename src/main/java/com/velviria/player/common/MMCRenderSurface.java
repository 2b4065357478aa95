package com.velviria.player.common;

import android.view.Surface;

/** A target surface added to or removed from a render. */
public class MMCRenderSurface {
    public Surface mSurface;
}
