/*
 * A Roboto text view that draws a fixed voice icon at its top-left corner, behind the text.
 */
package com.dalveren.live.livestreaming.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.devspark.robototextview.widget.RobotoTextView;
import com.dalveren.live.livestreaming.R;

public class WelcomeTextView extends RobotoTextView {

    /**
     * Decoded once in the constructor and drawn on every frame.
     */
    private Bitmap mIcon;

    public WelcomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIcon = BitmapFactory.decodeResource(context.getResources(),  R.drawable.live_streaming_ic_public_voice);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // left top
        canvas.drawBitmap(mIcon, 0, 8, getPaint());
        super.onDraw(canvas);
    }

}
