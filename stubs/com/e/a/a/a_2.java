package com.e.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for a two-way scroll view library that the feeds code names only by its shrunk name
 * (com.e.a.a.a_2, base class of MyTwoScrollView). A drag scrolls the one child horizontally and
 * vertically, within the child's size.
 */
public class a_2 extends FrameLayout {
    private float lastX;
    private float lastY;

    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = ev.getX();
            lastY = ev.getY();
            return true;
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE && getChildCount() > 0) {
            int maxX = Math.max(0, getChildAt(0).getWidth() - getWidth());
            int maxY = Math.max(0, getChildAt(0).getHeight() - getHeight());
            int x = Math.min(maxX, Math.max(0, getScrollX() + (int) (lastX - ev.getX())));
            int y = Math.min(maxY, Math.max(0, getScrollY() + (int) (lastY - ev.getY())));
            scrollTo(x, y);
            lastX = ev.getX();
            lastY = ev.getY();
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
