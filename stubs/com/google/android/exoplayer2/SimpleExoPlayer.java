/*
 * Stand-in for ExoPlayer 2.11's SimpleExoPlayer (not served on Maven Central). No decoder or
 * renderer runs here: prepare opens the media source's data on a worker thread, then reports
 * READY, or a source error when the data can't be opened, on the player's looper. The states,
 * play-when-ready flag, volume and listeners behave as the callers expect.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private final Handler handler;
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private float volume = 1f;
    private int bufferedPercentage;
    private long positionMs;
    private int preparation;

    protected SimpleExoPlayer(Looper looper) {
        handler = new Handler(looper);
    }

    public static final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            Looper looper = Looper.myLooper();
            return new SimpleExoPlayer(looper != null ? looper : Looper.getMainLooper());
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(final MediaSource mediaSource) {
        final int token = ++preparation;
        bufferedPercentage = 0;
        setState(STATE_BUFFERING);
        Thread loader = new Thread(() -> {
            IOException failure = null;
            try {
                mediaSource.openAndClose();
            } catch (IOException e) {
                failure = e;
            }
            final IOException error = failure;
            handler.post(() -> {
                if (token != preparation) {
                    return;
                }
                if (error != null) {
                    setState(STATE_IDLE);
                    ExoPlaybackException exception = ExoPlaybackException.createForSource(error);
                    for (EventListener listener : listeners) {
                        listener.onPlayerError(exception);
                    }
                } else {
                    bufferedPercentage = 100;
                    setState(STATE_READY);
                }
            });
        }, "exo-stand-in-loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        for (EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        for (EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public void stop() {
        preparation++;
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        preparation++;
        state = STATE_IDLE;
        listeners.clear();
    }
}
