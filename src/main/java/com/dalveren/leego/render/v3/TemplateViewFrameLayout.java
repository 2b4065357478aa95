/*
 * Plain FrameLayout whose measure, layout and draw passes each run inside a named systrace section
 * when DebugUtil reports the build as debuggable. Otherwise it behaves exactly like its parent.
 */
package com.dalveren.leego.render.v3;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dalveren.leego.js.core.util.DebugUtil;

/**
 * FrameLayout whose draw, layout and measure passes are bracketed by paired Trace sections when
 * debuggable. The labels say VirtualViewFrameLayout, not this class name.
 */
public class TemplateViewFrameLayout extends FrameLayout {

    public TemplateViewFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TemplateViewFrameLayout(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TemplateViewFrameLayout(@NonNull Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public TemplateViewFrameLayout(@NonNull Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
    }

    @Override
    public void draw(Canvas canvas) {
        // The flag is read again before endSection. Begin and end calls must pair on the same
        // thread, so this relies on isDebuggable returning the same value both times.
        if (DebugUtil.isDebuggable()) {
            android.os.Trace.beginSection("VirtualViewFrameLayout.draw");
        }

        super.draw(canvas);

        if (DebugUtil.isDebuggable()) {
            android.os.Trace.endSection();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The section covers the parent's child layout, so nested child traces appear inside it.
        if (DebugUtil.isDebuggable()) {
            android.os.Trace.beginSection("VirtualViewFrameLayout.onLayout");
        }

        super.onLayout(changed, left, top, right, bottom);

        if (DebugUtil.isDebuggable()) {
            android.os.Trace.endSection();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (DebugUtil.isDebuggable()) {
            // Measure may run more than once per frame, and each run opens its own section.
            android.os.Trace.beginSection("VirtualViewFrameLayout.onMeasure");
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (DebugUtil.isDebuggable()) {
            android.os.Trace.endSection();
        }
    }
}
