package com.velviria.player.videoRender;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

/** DummySurface whose frame callbacks arrive on the given looper (the player's thread). */
public class DummySurfaceV2 extends DummySurface {
    private DummySurfaceV2(SurfaceTexture texture) {
        super(texture);
    }

    public static DummySurfaceV2 newInstanceV17(Context context, boolean secure, Looper looper) {
        SurfaceTexture texture = new SurfaceTexture(0);
        texture.setOnFrameAvailableListener(t -> { }, new Handler(looper));
        return new DummySurfaceV2(texture);
    }
}
