/*
 * Shows a local video in an inflated layout that stacks a cover image over a TextureVideoView,
 * keeping that video looping and retrying it on errors. The view registers itself as the
 * completion, error and size listener on the inner player. Completion restarts playback. Errors
 * retry after a 200 ms main-thread delay, counted in errorRetryCount, which only pauseVideo
 * resets. playVideo and showFirstFrame use the stored videoPath, so a path must be set first.
 * showCover and showVideo switch which child is visible, pausing or reopening the player as they
 * go.
 */
package com.dalveren.sz.photoedit.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalveren.sz.photoedit.R;
import com.dalveren.sz.photoedit.util.MediaUrlUtils;

import java.util.concurrent.Callable;

import bolts.Task;

public class WrapVideoView extends FrameLayout implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {
    private String videoPath;
    private View rootView;
    private TextureVideoView videoView;
    private ImageView coverImage;
    /**
     * Counts the delayed reopen attempts made after errors; onError stops scheduling them once it
     * reaches 3, and pauseVideo sets it back to 0.
     */
    private int errorRetryCount;

    public WrapVideoView(Context context) {
        this(context, null);
    }

    public WrapVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WrapVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this view as root with attachToRoot true returns this FrameLayout itself, so the
        // lookups below find the inflated children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_photo_editor_wrapvideo, this, true);
        coverImage = rootView.findViewById(R.id.wrap_image);
        videoView = rootView.findViewById(R.id.wrap_video_view);
        // Registering here makes every later playback event of videoView report back to this
        // object's three callbacks.
        videoView.setOnVideoSizeChangedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // On Lollipop and later, looping is a stop-if-playing followed by start on the same view;
        // older versions take the delayed reopen path below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
            videoView.start();
        } else {
            // On older versions the player is reopened, rewound to 0 and started 200 ms later on
            // the main thread, with a null check on the field when the task finally runs.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        if (videoView.isPlaying()) {
                            videoView.stopPlayback();
                        }
                        videoView.openVideo();
                        videoView.seekTo(0);
                        videoView.start();
                    }
                }
            }, 200);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // retry playback up to three times
        if (errorRetryCount < 3) {
            // Returning true reports the error as handled, and the count only rises when the
            // delayed reopen runs; if each retry runs before the next error, errors 1, 2 and 3
            // each schedule a retry and error 4 returns false.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        errorRetryCount++;
                        videoView.openVideo();
                        videoView.start();
                    }
                }
            }, 200);

            return true;
        }
        return false;
    }

    public void pauseVideo() {
        // Resetting here gives the next playback a fresh set of three retries.
        errorRetryCount = 0;
        videoView.pause();
    }

    public void restartVideo() {
        if (videoView != null) {
            // Calls openVideo before start, so restarting relies on a path having been handed to
            // videoView earlier.
            videoView.openVideo();
            videoView.start();
        }
    }

    public void setVideoPath(String videoPath, boolean needLoadVideoInfo) {
        // Only a path that MediaUrlUtils does not accept as a valid URL is stored; for one it
        // accepts, nothing changes, not even videoPath.
        if (!MediaUrlUtils.isValidUrl(videoPath)) {
            this.videoPath = videoPath;
            // With needLoadVideoInfo false the path is only stored, for a later playVideo or
            // showFirstFrame.
            if (needLoadVideoInfo) {
                videoView.setVideoPath(videoPath);
                videoView.start();
            }
        }
    }

    public void showFirstFrame() {
        // Frame extraction runs on a Bolts background thread and posts back through the Activity,
        // so the view's context has to be an Activity or the cast throws.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                Bitmap result = null;
                MediaMetadataRetriever media = new MediaMetadataRetriever();
                try {
                    media.setDataSource(videoPath);
                    result = media.getFrameAtTime();
                } catch (RuntimeException e) {
                    // No frame could be read; the cover is still shown.
                } finally {
                    // Released in finally so the retriever is freed whether or not a frame was
                    // read.
                    media.release();
                }
                final Bitmap frame = result;
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (frame != null) {
                            coverImage.setImageBitmap(frame);
                        }
                        coverImage.setVisibility(View.VISIBLE);
                    }
                });
                return null;
            }
        });
    }

    public void playVideo() {
        // Unlike setVideoPath, this passes videoPath on with no URL check; it is still null if no
        // path was stored yet.
        videoView.setVideoPath(videoPath);
        videoView.start();
    }

    public void unmute() {
        if (videoView != null) {
            videoView.setMute(false);
        }
    }

    public void mute() {
        if (videoView != null) {
            videoView.setMute(true);
        }
    }

    public TextureVideoView getmVideoView() {
        return videoView;
    }

    public void showCover() {
        // Pausing first also resets the retry count before the player is hidden.
        pauseVideo();
        videoView.setVisibility(GONE);
        coverImage.setVisibility(VISIBLE);
    }

    public void showVideo() {
        videoView.setVisibility(VISIBLE);
        coverImage.setVisibility(GONE);
        // restartVideo reopens the player rather than resuming from where showCover paused it.
        restartVideo();
    }

    public void releaseVideo() {
        if (videoView != null) {
            videoView.release(true);
        }
    }
}
