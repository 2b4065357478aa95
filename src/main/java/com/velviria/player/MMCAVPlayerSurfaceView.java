package com.velviria.player;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.velviria.player.analyze.MMCAnalysisListener;

/** Player view on a SurfaceView: its holder's surface goes to the player while it exists. */
public class MMCAVPlayerSurfaceView extends SurfaceView implements IMMCAVPlayerView, SurfaceHolder.Callback {
    protected MMCMediaPlayer player;
    /** Kept for its host; a SurfaceView does not see when frames arrive. */
    private MMCAnalysisListener analysisListener;
    private boolean surfaceReady;

    public MMCAVPlayerSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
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
        if (player != null && surfaceReady) {
            player.setSurface(getHolder().getSurface());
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
        if (width > 0 && height > 0) {
            getHolder().setFixedSize(width, height);
        }
    }

    @Override
    public void release() {
        if (player != null && surfaceReady && player.getSurface() == getHolder().getSurface()) {
            player.setSurface(null);
        }
        player = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (player != null) {
            player.setSurface(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (player != null) {
            player.setSurfaceSize(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (player != null) {
            player.setSurface(null);
        }
    }
}
