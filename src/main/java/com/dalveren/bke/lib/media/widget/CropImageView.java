package com.dalveren.bke.lib.media.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image with a crop frame: a centred square (RECTANGLE) or circle (CIRCLE) over a dimmed
 * image, or none (NONE, a plain preview). The picture fits the view; getCropBitmap gives the part
 * under the frame.
 */
public class CropImageView extends AppCompatImageView {

    public enum Style {
        RECTANGLE, CIRCLE, NONE
    }

    /** The frame's side against the view's shorter side. */
    private static final float FRAME_RATIO = 0.8f;

    private Style focusStyle = Style.RECTANGLE;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        maskPaint.setColor(Color.parseColor("#99000000"));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
    }

    public void setFocusStyle(Style style) {
        this.focusStyle = style == null ? Style.NONE : style;
        invalidate();
    }

    /** The bitmap turned by the degrees (the same bitmap for 0). */
    public Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The frame in the view's coordinates. */
    public RectF getFrame() {
        float side = Math.min(getWidth(), getHeight()) * FRAME_RATIO;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    /** The part of the picture under the frame (all of it without a frame), or null. */
    public Bitmap getCropBitmap() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        if (focusStyle == Style.NONE || getWidth() == 0) {
            return source;
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF frame = getFrame();
        frame.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(frame);
        int left = Math.max(0, (int) frame.left);
        int top = Math.max(0, (int) frame.top);
        int right = Math.min(source.getWidth(), (int) frame.right);
        int bottom = Math.min(source.getHeight(), (int) frame.bottom);
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusStyle == Style.NONE) {
            return;
        }
        RectF frame = getFrame();
        Path hole = new Path();
        if (focusStyle == Style.CIRCLE) {
            hole.addCircle(frame.centerX(), frame.centerY(), frame.width() / 2f, Path.Direction.CW);
        } else {
            hole.addRect(frame, Path.Direction.CW);
        }
        Path mask = new Path();
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.op(hole, Path.Op.DIFFERENCE);
        canvas.drawPath(mask, maskPaint);
        canvas.drawPath(hole, borderPaint);
    }
}
