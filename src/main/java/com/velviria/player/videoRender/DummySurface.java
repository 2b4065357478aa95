package com.velviria.player.videoRender;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;

/** A placeholder surface for the decoder while no view surface is set; it owns its texture. */
public class DummySurface extends Surface {
    private final SurfaceTexture texture;

    protected DummySurface(SurfaceTexture texture) {
        super(texture);
        this.texture = texture;
    }

    public static DummySurface newInstanceV17(Context context, boolean secure) {
        return new DummySurface(new SurfaceTexture(0));
    }

    @Override
    public void release() {
        super.release();
        texture.release();
    }
}
