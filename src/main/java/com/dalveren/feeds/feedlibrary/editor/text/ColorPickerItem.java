package com.dalveren.feeds.feedlibrary.editor.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

/** One color of the text color picker: a dot of the color, ringed in white; a tap picks it. */
public class ColorPickerItem extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private int colorId;
    private ColorPickListener colorPickListener;

    public ColorPickerItem(Context context) {
        super(context);
        size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
        setOnClickListener(view -> {
            if (colorPickListener != null) {
                colorPickListener.onColorPicked(colorId);
            }
        });
    }

    /** The color resource this item shows and reports. */
    public void setColorId(int colorId) {
        this.colorId = colorId;
        invalidate();
    }

    public void setColorPickListener(ColorPickListener listener) {
        this.colorPickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(ContextCompat.getColor(getContext(), colorId));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.8f, paint);
    }

    public interface ColorPickListener {
        void onColorPicked(int id);
    }
}
