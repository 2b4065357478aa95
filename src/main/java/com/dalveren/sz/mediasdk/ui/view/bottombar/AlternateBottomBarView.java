package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;

/** The bottom bar of the template one-clip album: the default bar's chips and next button. */
public class AlternateBottomBarView extends DefaultBottomBarView {
    public AlternateBottomBarView(Context context) {
        super(context);
    }
}
