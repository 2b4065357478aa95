package com.velviria.player;

import android.content.Context;

/** A SurfaceView player view that its host tells of its size (updateViewSize). */
public class MMCAVPlayerSimpleSurfaceView extends MMCAVPlayerSurfaceView {
    public MMCAVPlayerSimpleSurfaceView(Context context) {
        super(context);
    }

    public void updateViewSize(int width, int height) {
        if (player != null) {
            player.setSurfaceSize(width, height);
        }
    }
}
