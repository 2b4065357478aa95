/*
 * Extends a_2 to report a tap: a down followed by an up with no move event between them calls the
 * listener set through setOnDownUpCallBack. dispatchTouchEvent tracks this in touchDown and then
 * passes every event to the superclass, so the report never stops normal handling. onTouchEvent
 * claims each down so that the rest of the gesture is delivered here.
 */
package com.dalveren.feeds.feedlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyTwoScrollView extends com.e.a.a.a_2 {

    OnDownUpListener callback;

    public interface OnDownUpListener {
        void onDownUp();
    }

    public MyTwoScrollView(Context context) {
        super(context);
    }

    public MyTwoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTwoScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set on down and cleared by any move, so even one small move event cancels the report for
     * that gesture.
     */
    private boolean touchDown = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                break;
            case MotionEvent.ACTION_MOVE:
                touchDown = false;
                break;
            case MotionEvent.ACTION_UP:
                if (touchDown) {
                    if (callback != null) {
                        callback.onDownUp();
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the later move and up events coming to this view
                // even when the superclass would not claim the gesture.
                return true;
        }
        return super.onTouchEvent(event);

    }

    public void setOnDownUpCallBack(OnDownUpListener downUpCallBack) {
        callback = downUpCallBack;
    }

}
