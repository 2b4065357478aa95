/*
 * Text view that paints a voice icon bitmap near its top-left corner, underneath its normal text.
 */
package com.dalveren.live.livestreaming.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.live.livestreaming.LiveStreamingResources;

public class MyTextView extends RobotoTextView {

    private Bitmap voiceIcon;

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Decoded once here rather than in onDraw, so every redraw reuses the same bitmap.
        voiceIcon = BitmapFactory.decodeResource(context.getResources(),
                LiveStreamingResources.Drawable.live_streaming_ic_public_voice);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw so the text paints over the icon, which sits at x 0, 8 pixels
        // down.
        canvas.drawBitmap(voiceIcon, 0, 8, getPaint());
        super.onDraw(canvas);
    }
}
