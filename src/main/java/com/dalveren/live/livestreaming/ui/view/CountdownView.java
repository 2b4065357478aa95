package com.dalveren.live.livestreaming.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** Counts 3, 2, 1 a second apart before the host goes live, then runs its finish action. */
public class CountdownView extends AppCompatTextView {
    public static final int START = 3;
    private int remaining = START;
    private OnFinishAction onFinishAction;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            if (remaining > 0) {
                setText(String.valueOf(remaining));
                postDelayed(this, 1000);
            } else if (onFinishAction != null) {
                onFinishAction.onFinish();
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishAction(OnFinishAction onFinishAction) {
        this.onFinishAction = onFinishAction;
    }

    public void reset() {
        cancel();
        remaining = START;
        setText(String.valueOf(remaining));
    }

    public void start() {
        postDelayed(tick, 1000);
    }

    public void cancel() {
        removeCallbacks(tick);
    }

    public interface OnFinishAction {
        void onFinish();
    }
}
