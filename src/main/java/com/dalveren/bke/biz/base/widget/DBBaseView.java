/*
 * A FrameLayout that, when hosted in a ThemedReactContext and enabled through
 * setAllowRequestLayoutHack, follows requestLayout with a React Native frame callback that
 * re-measures and lays itself out at its current size. A flag keeps at most one such callback
 * pending and is cleared when the callback runs.
 */
package com.dalveren.bke.biz.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class DBBaseView extends FrameLayout {
    private static final String TAG = "DBBaseView";
    /**
     * True from posting a callback until that callback runs.
     */
    private boolean hasRequestLayoutHack = false;
    /**
     * False by default, so requestLayout behaves like a plain FrameLayout until enabled.
     */
    private boolean allowRequestLayoutHack = false;

    public DBBaseView(@NonNull Context context) {
        this(context, null);
    }

    public DBBaseView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DBBaseView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestLayout() {
        // The normal layout request always happens, whether or not the extra pass is scheduled.
        super.requestLayout();
        if (getContext() instanceof ThemedReactContext && allowRequestLayoutHack) {
            if (hasRequestLayoutHack){
                AdapterCore.getLogHandler().d(TAG, "skip for has requested");
                return;
            }
            hasRequestLayoutHack = true;
            ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, new ChoreographerCompat.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    // Cleared before measuring, so a requestLayout raised during this pass posts a
                    // fresh callback instead of being skipped.
                    hasRequestLayoutHack = false;
                    measure(
                            MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
                    layout(getLeft(), getTop(), getRight(), getBottom());
                }
            });
        }
    }

    public void setAllowRequestLayoutHack(boolean allowRequestLayoutHack) {
        AdapterCore.getLogHandler().d(TAG, "--setAllowRequestLayoutHack-- " + allowRequestLayoutHack);
        this.allowRequestLayoutHack = allowRequestLayoutHack;
    }
}
