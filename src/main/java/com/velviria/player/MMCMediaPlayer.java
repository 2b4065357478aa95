package com.velviria.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.util.HashMap;

/**
 * The player that views and the app's CloudPlayer hold: a core MMCPlayerNative when the native
 * player libraries are loaded. Without them (as on a JVM) there is no core player: prepare and
 * play report onPlayFailed to the listener, and the rest does nothing.
 */
public class MMCMediaPlayer {

    public enum PLAY_STATE {
        onPlayBegin, onPlayEnd, onPlayFailed, onPlayProgress, onPlayInfo, onGetMediaInfo, onSeekFailed,
        onSeekSuccess, onSwitchFailed, onDisconnect, onPreLoadSuccess, onPlayerReleased
    }

    public interface PlayEventListener {
        void onPlayEvent(PLAY_STATE state, MMCBundle info);

        void onNetStatus(HashMap<String, String> stats);

        void onVideoProcess();

        void onAudioProcess();

        void onMonitorStatus();
    }

    private final MMCPlayerNative core;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlayEventListener listener;
    private Surface surface;
    private boolean released;

    public MMCMediaPlayer() {
        this(false);
    }

    public MMCMediaPlayer(boolean useOffscreen) {
        core = MMCPlayerNative.isMMCPlayerSoLoaded() ? MMCPlayerNative.createNativePlayer(useOffscreen) : null;
    }

    /** Whether a core native player stands behind this player. */
    public boolean isAvailable() {
        return core != null;
    }

    public void setPlayEventListener(PlayEventListener listener) {
        this.listener = listener;
        if (core != null) {
            core.setPlayListener(listener);
        }
    }

    public void setDataSource(String url, boolean isLive) {
        if (core != null) {
            core.setDataSource(url, isLive);
        }
    }

    public void prepare() {
        if (core != null) {
            core.prepare();
        } else {
            reportUnavailable();
        }
    }

    public void play() {
        if (core != null) {
            core.play();
        } else {
            reportUnavailable();
        }
    }

    public void pause() {
        if (core != null) {
            core.pause();
        }
    }

    public void resume() {
        if (core != null) {
            core.resume();
        }
    }

    public void stop() {
        if (core != null) {
            core.stop();
        }
    }

    public void seek(int seekTime) {
        if (core != null) {
            core.seek(seekTime, false);
        }
    }

    public void setMute(boolean mute) {
        if (core != null) {
            core.setMute(mute);
        }
    }

    public boolean isPlaying() {
        return core != null && core.isPlay();
    }

    public long getCurrentPosition() {
        return core != null ? core.getCurrentPosition() : 0;
    }

    /** The surface that a player view gives; null when its surface is gone. */
    public void setSurface(Surface surface) {
        this.surface = surface;
        if (core != null) {
            core.setRenderTargetView(surface, false);
        }
    }

    public Surface getSurface() {
        return surface;
    }

    public void setSurfaceSize(int width, int height) {
        if (core != null) {
            core.onSurfaceSizeChanged(width, height);
        }
    }

    public void setRenderMode(int mode) {
        if (core != null) {
            core.setRenderMode(mode);
        }
    }

    public void setRenderRotation(int rotation) {
        if (core != null) {
            core.setRenderRotation(rotation);
        }
    }

    public boolean isReusedCoreplayer() {
        return core != null && core.isReusedCoreplayer();
    }

    public void release() {
        if (released) {
            return;
        }
        released = true;
        if (core != null) {
            core.release();
        }
        surface = null;
    }

    private void reportUnavailable() {
        if (listener != null) {
            mainHandler.post(() -> {
                if (listener != null) {
                    listener.onPlayEvent(PLAY_STATE.onPlayFailed, null);
                }
            });
        }
    }
}
