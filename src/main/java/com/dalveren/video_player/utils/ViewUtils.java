package com.dalveren.video_player.utils;

import android.view.View;

/** Tells a listener when a player's view is attached to or detached from a window. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public interface ViewListener {
        void onViewAttached(View view);

        void onViewDetached(View view);
    }

    public static void bindViewListener(View view, ViewListener listener) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onViewAttached(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.onViewDetached(v);
            }
        });
    }
}
