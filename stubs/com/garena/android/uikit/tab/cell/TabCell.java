/*
 * Stand-in for com.garena.android.uikit.tab.cell.TabCell, the maker's in-house UI kit's tab page
 * (not served on any registry): a frame that one tab of a tab bar shows.
 */
package com.garena.android.uikit.tab.cell;

import android.content.Context;
import android.widget.FrameLayout;

public class TabCell extends FrameLayout {
    public TabCell(Context context) {
        super(context);
    }
}
