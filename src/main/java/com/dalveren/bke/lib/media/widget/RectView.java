package com.dalveren.bke.lib.media.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dalveren.bke.lib.media.imagepicker.widget.IRectViewProxy;

/**
 * The camera's frame overlay: the frame (the crop) on the screen and on the preview, the four
 * masked strips round it, and the settings of its ratio, margins, hint and colours. ExpandedRectView
 * draws it.
 */
public abstract class RectView extends View {
    /** The old draw hook of the frame, kept for the pages that still set it. */
    protected IRectViewProxy rectViewProxy;

    public RectView(Context context) {
        super(context);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract RectF getTopRect();

    public abstract RectF getBottomRect();

    public abstract RectF getLeftRect();

    public abstract RectF getRightRect();

    public abstract int getCropLeft();

    public abstract int getCropTop();

    public abstract int getCropWidth();

    public abstract int getCropHeight();

    public abstract int getPreviewCropLeft();

    public abstract int getPreviewCropTop();

    public abstract int getPreviewWidth();

    public abstract int getPreviewHeight();

    public abstract void setCornerColor(int color);

    public abstract void setMaskColor(int color);

    public abstract void setFrameAndMarginToScreen(int resId, int widthRatio, int heightRatio, int margin);

    public abstract void setHeaderRatioAndTopRightMargin(int resId, int width, int height, int topMargin, int rightMargin);

    public abstract void setHintTextAndTextSize(String text, int textSize, int textColor);

    public abstract void setIsPreView(boolean preview);

    public abstract void setPreview(Bitmap bitmap);

    public abstract void setRatioAndMarginToScreen(int widthRatio, int heightRatio, int margin);

    public abstract void setRatioAndPercentOfScreen(int widthRatio, int heightRatio, float percent);

    public abstract void setRealRectHeight(int height);

    public abstract void setRectViewProxy(IRectViewProxy rectViewProxy);

    public abstract void setShowError(boolean showError);

    public abstract void setTopOffset(int offset);

    public abstract void updateRatio(int widthRatio, int heightRatio);
}
