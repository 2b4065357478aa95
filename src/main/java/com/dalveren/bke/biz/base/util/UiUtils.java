/*
 * Forces measurement and layout of Android views outside the normal pass. One method measures a
 * view at full screen width and returns its height in dp. The other requests layout and then, in a
 * later React Native frame callback, re-measures and lays out the view at its current size.
 */
package com.dalveren.bke.biz.base.util;

import android.view.View;

import com.facebook.react.modules.core.ChoreographerCompat;
import com.facebook.react.modules.core.ReactChoreographer;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.lib.toolkit.util.ScreenUtils;

public class UiUtils {
    public static final String TAG = "UiUtils";

    public static int measureHalfScreenHeight(View view) {
        if (view == null) {
            AdapterCore.getLogHandler().e(TAG, "--measureHalfScreenHeight-- view is null");
            return 0;
        }
        view.requestLayout();

        int screenHeight = ScreenUtils.getScreenHeight();
        int widthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY);
        // Width is fixed to the screen width, while height uses AT_MOST, so a view taller than the
        // screen reports at most screenHeight.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST);
        view.measure(widthSpec, heightSpec);
        int measuredHeight = view.getMeasuredHeight();
        // The result is in dp via DensityUtils, not pixels; a null view yields 0 instead.
        return DensityUtils.px2dip(view.getContext(), measuredHeight);
    }

    public static void requestLayoutHack(final View view) {
        if (view == null) {
            return;
        }
        view.requestLayout();
        // Each call posts its own DISPATCH_UI callback and keeps no pending flag. The callback
        // measures with EXACTLY specs equal to the last measured size and lays out at the current
        // bounds, so the view is redone at its existing size.
        ReactChoreographer.getInstance().postFrameCallback(ReactChoreographer.CallbackType.DISPATCH_UI, new ChoreographerCompat.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                AdapterCore.getLogHandler().d(TAG, "requestLayoutHack");
                view.measure(
                        View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
                view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            }
        });
    }
}
