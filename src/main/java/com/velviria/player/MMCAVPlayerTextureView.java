package com.velviria.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import com.velviria.player.analyze.MMCAnalysisListener;

/** Player view on a TextureView: its surface goes to the player while the texture is there. */
public class MMCAVPlayerTextureView extends TextureView implements IMMCAVPlayerView, TextureView.SurfaceTextureListener {
    private MMCMediaPlayer player;
    private Surface surface;
    private MMCAnalysisListener analysisListener;
    private boolean firstFrameReported;

    public MMCAVPlayerTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setAnalysisListener(MMCAnalysisListener analysisListener) {
        this.analysisListener = analysisListener;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPlayer(MMCMediaPlayer player) {
        this.player = player;
        if (player != null && surface != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void setRenderMode(int renderMode) {
        if (player != null) {
            player.setRenderMode(renderMode);
        }
    }

    @Override
    public void setRenderRotation(int rotation) {
        if (player != null) {
            player.setRenderRotation(rotation);
        }
    }

    @Override
    public void setVideoRotation(int rotation) {
        setRotation(rotation);
    }

    @Override
    public void setVideoSize(int width, int height) {
        SurfaceTexture texture = getSurfaceTexture();
        if (texture != null && width > 0 && height > 0) {
            texture.setDefaultBufferSize(width, height);
        }
    }

    @Override
    public void release() {
        if (player != null && player.getSurface() == surface) {
            player.setSurface(null);
        }
        player = null;
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        firstFrameReported = false;
        if (player != null) {
            player.setSurface(surface);
            player.setSurfaceSize(width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        if (player != null) {
            player.setSurfaceSize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        if (!firstFrameReported && analysisListener != null) {
            firstFrameReported = true;
            analysisListener.onFirstFrameRendered();
        }
    }
}
