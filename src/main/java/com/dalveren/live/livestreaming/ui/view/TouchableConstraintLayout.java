/*
 * A constraint layout that reports short taps. It stores the time of each press, and on release or
 * cancel it calls the touch listener if at most 300 ms have passed. Claiming the down event makes
 * this view the target for the rest of the gesture.
 */
package com.dalveren.live.livestreaming.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalveren.sz.log.Logger;

public class TouchableConstraintLayout extends ConstraintLayout {

    /**
     * Wall-clock milliseconds of the last ACTION_DOWN.
     */
    protected long downTime;

    protected TouchListener touchListener;

    public TouchableConstraintLayout(Context context) {
        super(context);
    }

    public TouchableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {

            downTime = System.currentTimeMillis();

        } else if (action == MotionEvent.ACTION_UP|| action == MotionEvent.ACTION_CANCEL) {
            Logger.debug("click event,up event or cancel event");
            long currentTime = System.currentTimeMillis();
            long upTime = currentTime - downTime;
            // A cancel within 300 ms also counts as a touch, and finger movement is not checked.
            if (upTime <= 300){
                Logger.info("click event,touch");
                if (touchListener != null){
                    touchListener.touch();
                }
            }else{
                Logger.info("click event,no touch");
            }
        }
        // True for ACTION_DOWN keeps later events coming here; other actions return whatever the
        // superclass decides.
        return action == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public interface TouchListener {
        void touch();
    }
}
