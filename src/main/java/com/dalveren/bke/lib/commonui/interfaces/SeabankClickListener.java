package com.dalveren.bke.lib.commonui.interfaces;

import android.view.View;

/**
 * A click listener that hears each click once: clicks that follow too soon are dropped by
 * SeabankClickDispatcher.
 */
public interface SeabankClickListener extends View.OnClickListener {
    void onSeabankClick(View v);

    @Override
    default void onClick(View v) {
        SeabankClickDispatcher.dispatch(this, v);
    }
}
