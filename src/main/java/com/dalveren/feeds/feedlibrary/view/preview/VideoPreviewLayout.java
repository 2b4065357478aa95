package com.dalveren.feeds.feedlibrary.view.preview;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Shows a TextureVideoView in a frame of a chosen ratio: the video's own (setRatioToVideo) or 1:1
 * (applySquareRatio). With centerCrop the video covers the frame and the offset (a fraction of the
 * part that is cut off, 0 to 1 on each axis; 0.5 centred) picks the part shown; with canScroll a
 * drag moves that part.
 */
public class VideoPreviewLayout extends FrameLayout {
    private final TextureVideoView videoView;
    private final boolean centerCrop;
    private boolean canScroll = true;
    private boolean ratioToVideo;
    private float ratio;
    private int videoWidth;
    private int videoHeight;
    private float offsetX = 0.5f;
    private float offsetY = 0.5f;
    private float lastX;
    private float lastY;

    public VideoPreviewLayout(Context context, boolean centerCrop) {
        super(context);
        this.centerCrop = centerCrop;
        videoView = new TextureVideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnVideoSizeChangedListener((mp, w, h) -> {
            videoWidth = w;
            videoHeight = h;
            requestLayout();
        });
    }

    public TextureVideoView getmVideoView() {
        return videoView;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void applySquareRatio() {
        ratioToVideo = false;
        ratio = 1f;
        requestLayout();
    }

    public void setRatioToVideo(boolean ratioToVideo) {
        this.ratioToVideo = ratioToVideo;
        requestLayout();
    }

    public void setOffset(float x, float y) {
        offsetX = Math.max(0f, Math.min(1f, x));
        offsetY = Math.max(0f, Math.min(1f, y));
        requestLayout();
    }

    /** Width / height of the frame, 0 while unknown. */
    private float frameRatio() {
        if (ratioToVideo) {
            return videoWidth > 0 && videoHeight > 0 ? videoWidth / (float) videoHeight : 0f;
        }
        return ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float r = frameRatio();
        if (r > 0f && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / r), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        if (centerCrop && videoWidth > 0 && videoHeight > 0 && w > 0 && h > 0) {
            float scale = Math.max(w / (float) videoWidth, h / (float) videoHeight);
            int vw = Math.round(videoWidth * scale);
            int vh = Math.round(videoHeight * scale);
            videoView.measure(MeasureSpec.makeMeasureSpec(vw, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(vh, MeasureSpec.EXACTLY));
            videoView.setTranslationX((0.5f - offsetX) * (vw - w));
            videoView.setTranslationY((0.5f - offsetY) * (vh - h));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canScroll && centerCrop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll || !centerCrop) {
            return super.onTouchEvent(ev);
        }
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int extraX = videoView.getMeasuredWidth() - getWidth();
            int extraY = videoView.getMeasuredHeight() - getHeight();
            float x = extraX > 0 ? offsetX - (ev.getX() - lastX) / extraX : offsetX;
            float y = extraY > 0 ? offsetY - (ev.getY() - lastY) / extraY : offsetY;
            setOffset(x, y);
        }
        lastX = ev.getX();
        lastY = ev.getY();
        return true;
    }
}
