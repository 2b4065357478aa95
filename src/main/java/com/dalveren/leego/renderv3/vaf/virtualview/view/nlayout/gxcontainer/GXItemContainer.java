package com.dalveren.leego.renderv3.vaf.virtualview.view.nlayout.gxcontainer;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The cell of a container's native list that holds one item's view. */
public class GXItemContainer extends FrameLayout {

    public GXItemContainer(Context context) {
        super(context);
    }

    /** The item's view, or null while the cell is empty. */
    public View getItemView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
