/*
 * A frame that inflates a layout with a video area, a mute toggle and a preview image, and puts a
 * VideoPreviewLayout inside the video container. All playback goes through the TextureVideoView
 * taken from that preview layout: a tap toggles play and pause, the mute toggle passes its checked
 * state on as the muted flag, and setVideoUrl starts looping playback. Layout ratio, crop offset
 * and the preview image come from the shared FeedsConstantManager singleton. setVideoSize stores
 * the size that updatePreview uses to scale the image, so it must run first for a resized load.
 */
package com.dalveren.feeds.feedlibrary.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.util.FeedsConstantManager;
import com.dalveren.feeds.feedlibrary.util.PictureFileUtils;
import com.dalveren.feeds.feedlibrary.util.StringUtils;
import com.dalveren.feeds.feedlibrary.view.preview.TextureVideoView;
import com.dalveren.feeds.feedlibrary.view.preview.VideoPreviewLayout;
import com.dalveren.feeds.feedlibrary.view.preview.ScreenUtils;
import com.squareup.picasso.Picasso;

public class VideoWrapView extends FrameLayout {

    RelativeLayout videoParent;
    FrameLayout videoContainer;
    CommonCheckButton muteButton;
    VideoPreviewLayout videoPreview;
    ImageView previewImage;

    /**
     * Both stay zero until setVideoSize gets positive values, and updatePreview then loads the
     * image at its own size.
     */
    private int videoWidth;
    private int videoHeight;


    public VideoWrapView(Context context) {
        this(context, null);
    }

    public VideoWrapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoWrapView(Context context, AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.feeds_layout_wrap_videoview, this, true);
        videoParent = (RelativeLayout) findViewById(R.id.video_parent);
        videoContainer = (FrameLayout) findViewById(R.id.video_container);
        muteButton = (CommonCheckButton) findViewById(R.id.checkbox_mute);
        previewImage = (ImageView) findViewById(R.id.iv_video_preview);

        // A checked button means muted, and setMuted changes the button rather than the player
        // directly.
        muteButton.setCheckListener(new CommonCheckButton.CheckChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {
                getVideoView().setMuted(checked);
            }
        });

        videoPreview = new VideoPreviewLayout(getContext(), true);
        videoPreview.setCanScroll(false);
        // The preview fills the container and is centered in it.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        videoContainer.addView(videoPreview, layoutParams);

        // Tapping the video toggles play / pause
        videoPreview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getVideoView().isPlaying()) {
                    getVideoView().pause();
                } else {
                    getVideoView().start();
                }
            }
        });

    }

    /**
     * The player is owned by videoPreview; only pauseVideo and restartVideo check it for null,
     * while the click, mute and setVideoUrl paths use it directly.
     */
    public TextureVideoView getVideoView() {
        return videoPreview.getmVideoView();
    }

    public void updateVideoLayout() {
        // A square crop forces a 1:1 ratio; otherwise the ratio follows the video.
        if (FeedsConstantManager.getInstance().getVideoCropInfo().isVideoSquare()) {
            videoPreview.applySquareRatio();
        } else {
            videoPreview.setRatioToVideo(true);
        }
        // The crop offset is applied only when a preview image path is set.
        if (!StringUtils.isEmpty(FeedsConstantManager.getInstance().getPreviewImagePath())) {
            videoPreview.setOffset(FeedsConstantManager.getInstance().getVideoCropInfo().getOffsetX(), FeedsConstantManager.getInstance().getVideoCropInfo().getOffsetY());
        }
    }

    public void pauseVideo() {
        if (getVideoView() != null) {
            if (getVideoView().isPlaying()) {
                getVideoView().pause();
            }
        }
    }

    public void restartVideo() {
        if (getVideoView() != null) {
            // The player is reset before start, so playback begins again from the reset state
            // instead of resuming.
            getVideoView().resetPlayer();
            getVideoView().start();
        }
    }

    public void setMuted(boolean muted) {
        if (muteButton != null) {
            muteButton.setChecked(muted);
        }
    }

    public void setVideoSize(int width, int height) {
        if (width > 0 && height > 0) {
            videoWidth = width;
            videoHeight = height;
            // Width is pinned to the display width and height keeps the video's aspect, e.g.
            // display 1080 with video 1920x1080 gives 1080 by (int) 607.5 = 607. The cast needs
            // the view to already hold RelativeLayout layout params. Non-positive sizes are
            // ignored.
            final float disWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            lp.width = (int) disWidth;
            lp.height = (int) (height * disWidth / width);
            setLayoutParams(lp);
        }
    }

    public void updatePreview() {
        String videoUrl = FeedsConstantManager.getInstance().getPreviewImagePath();
        if (!StringUtils.isEmpty(videoUrl)) {
            previewImage.setVisibility(VISIBLE);
            if (videoWidth > 0 && videoHeight > 0) {
                int scaleWidth = ScreenUtils.getScreenWidth(getContext());
                // Multiplying by 1.0f forces float division; integer division would make a
                // landscape ratio 0. With screen 1080 and video 1920x1080 this gives 1080 × 0.5625
                // = 607.5, truncated to 607.
                int scaleHeight = (int) (scaleWidth * (videoHeight / (videoWidth * 1.0f)));

                Picasso.with(getContext())
                        .load(PictureFileUtils.getLoadPath(videoUrl))
                        .resize(scaleWidth, scaleHeight)
                        .into(previewImage);
            } else {
                Picasso.with(getContext())
                        .load(PictureFileUtils.getLoadPath(videoUrl))
                        .into(previewImage);
            }

        } else {
            // With no preview path the image is removed from layout, not just made invisible.
            previewImage.setVisibility(GONE);
        }
    }

    public void setVideoUrl(String videoUrl) {
        getVideoView().setVideoPath(videoUrl);
        // Loops playback when the video completes
        getVideoView().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A completed player is rewound only if it still reports playing; it is then
                // started again either way, so playback loops.
                if (getVideoView().isPlaying()) {
                    getVideoView().rewind();
                }
                getVideoView().start();
            }
        });
        // Playback starts as soon as the path is set, without waiting for a tap.
        getVideoView().start();
    }
}
