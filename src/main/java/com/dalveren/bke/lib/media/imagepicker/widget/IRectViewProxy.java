/*
 * Deprecated pair of callbacks for custom canvas drawing and for adjusting a text rectangle.
 */
package com.dalveren.bke.lib.media.imagepicker.widget;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * No longer used.
 */
@Deprecated()
public interface IRectViewProxy {
    void customerDraw(Canvas canvas);

    void modifyTextRect(RectF srcRect);
}
