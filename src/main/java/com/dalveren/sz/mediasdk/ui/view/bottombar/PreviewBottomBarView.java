package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;

/** The bottom bar of the preview job: the default bar's chips and next button. */
public class PreviewBottomBarView extends DefaultBottomBarView {
    public PreviewBottomBarView(Context context) {
        super(context);
    }
}
