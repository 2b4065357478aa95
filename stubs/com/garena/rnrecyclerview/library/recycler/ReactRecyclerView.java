package com.garena.rnrecyclerview.library.recycler;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the maker's in-house React Native recycler view (com.garena.rnrecyclerview, not
 * served): an androidx RecyclerView whose scrolling and touches can be switched off, and which can
 * keep its next gesture from its parents.
 */
public class ReactRecyclerView extends RecyclerView {
    private boolean scrollAndTouchEnabled = true;
    private boolean takeOverParentScroll;

    public ReactRecyclerView(Context context) {
        super(context);
    }

    public void setScrollAndTouchEnabled(boolean enabled) {
        scrollAndTouchEnabled = enabled;
    }

    public void setShouldTakeOverParentScroll(boolean takeOver) {
        takeOverParentScroll = takeOver;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!scrollAndTouchEnabled) {
            return false;
        }
        if (takeOverParentScroll && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            takeOverParentScroll = false;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return scrollAndTouchEnabled && super.onTouchEvent(e);
    }
}
