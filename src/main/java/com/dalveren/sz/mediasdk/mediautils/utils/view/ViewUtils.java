package com.dalveren.sz.mediasdk.mediautils.utils.view;

import android.view.View;
import android.view.ViewGroup;

/** Layout helpers of the media pages. */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** An exact measure spec for a size in px, or unspecified for a negative size (wrap/match). */
    public static int getMeasureSpec(int size) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public static void setMarginTop(int marginTop, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).topMargin = marginTop;
            view.setLayoutParams(lp);
        }
    }
}
