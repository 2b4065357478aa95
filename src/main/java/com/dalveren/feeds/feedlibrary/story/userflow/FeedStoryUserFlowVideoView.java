/*
 * Renders one video story item: a gradient background, a playing video and an optional static
 * overlay image drawn above it. bind is the entry point and works in a fixed order: it returns
 * early when there is no video, clears the previous item's state, paints the gradient, and starts
 * and places the video when a URL exists before loading the overlay. layoutPlayView stores the
 * scaled video size in videoWidth and videoHeight, and applyTransform reads those fields to center
 * the view, so the size must be computed before the transform runs.
 */
package com.dalveren.feeds.feedlibrary.story.userflow;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.story.userflow.exoplayer.PlayModelProvider;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryBasicModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryUserContent;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryVideoItem;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.StoryVideoPlayView;
import com.dalveren.feeds.feedlibrary.util.DisplayUtils;
import com.dalveren.feeds.feedlibrary.util.ImageUrlUtil;
import com.dalveren.feeds.feedlibrary.util.PictureFileUtils;
import com.dalveren.feeds.feedlibrary.util.StringUtils;
import com.dalveren.feeds.feedlibrary.util.FeedLog2;
import com.dalveren.sz.photoedit.util.ColorUtils;
import com.squareup.picasso.Picasso;

public class FeedStoryUserFlowVideoView extends RelativeLayout {

    private View rootView;
    private ImageView bgImage;
    private ImageView stickerImage;
    private StoryVideoPlayView playView;

    private int videoWidth;
    private int videoHeight;

    public FeedStoryUserFlowVideoView(Context context) {
        this(context, null);
    }

    public FeedStoryUserFlowVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedStoryUserFlowVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.feeds_story_layout_user_flow_video, this, true);
        bgImage = rootView.findViewById(R.id.iv_bg);
        playView = rootView.findViewById(R.id.texture_view);
        stickerImage = rootView.findViewById(R.id.iv_sticker_source);
        // Data sources are set up once at inflation, before any bind call starts a player.
        playView.initDataSources();
    }

    public void bind(String userFlowId, StoryBasicModel basicModel, StoryUserContent userContent,
            PlayModelProvider playModelProvider) {
        StoryVideoItem videoItem = userContent.getVideo();
        if (videoItem == null) {
            return;
        }
        // Views may be reused across items, so rotation, scale and the visibility of the
        // background and overlay go back to defaults; the background becomes visible again only
        // when a gradient is applied.
        resetViews();
        applyGradientBackground(userContent.getStart_color(), userContent.getEnd_color());

        if (!StringUtils.isEmpty(videoItem.getVideo_url())) {
            playView.setVisibility(VISIBLE);
            // playVideo sizes the view and applyTransform then moves it, so this order lets the
            // transform's position replace the centering done during layout.
            playVideo(userFlowId, basicModel, videoItem, playModelProvider);
            applyTransform(videoItem);
        }

        if (!StringUtils.isEmpty(videoItem.getStatic_layer_url())) {
            // Local items resolve the overlay through a file load path, while remote items are
            // turned into an image URL.
            if (videoItem.isLocalVideo()) {
                Picasso.with(getContext())
                        .load(PictureFileUtils.getLoadPath(videoItem.getStatic_layer_url()))
                        .into(stickerImage);
            } else {
                Picasso.with(getContext())
                        .load(ImageUrlUtil.getImageUrl(videoItem.getStatic_layer_url(), false))
                        .into(stickerImage);
            }
            stickerImage.setVisibility(VISIBLE);
        } else {
            stickerImage.setVisibility(GONE);
        }
    }

    /**
     * Fills the background with a top-to-bottom gradient, falling back to default colors.
     *
     * @param startColor start color hex like #F10F0F
     * @param endColor end color hex like #F10FFF
     */
    private void applyGradientBackground(String startColor, String endColor) {
        // Every failure path calls this method again with the fixed default pair, including when
        // parsing throws.
        try {
            if (StringUtils.isEmpty(startColor) || StringUtils.isEmpty(endColor)) {
                applyGradientBackground("#585858", "#F0F0E8");//default bkcolor
            } else {
                int[] bkcolors = {
                        ColorUtils.parseColor(startColor),
                        ColorUtils.parseColor(endColor)
                };
                // Only the start color is checked: a start color that parses to 0 counts as
                // unusable and triggers the defaults, while an end color of 0 is kept.
                if (bkcolors[0] != 0) {
                    bgImage.setVisibility(VISIBLE);
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, bkcolors);
                    // setBackground exists only from API 16 (Jelly Bean), so older devices use the
                    // deprecated setBackgroundDrawable.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        bgImage.setBackgroundDrawable(gd);
                    } else {
                        bgImage.setBackground(gd);
                    }
                } else {
                    applyGradientBackground("#585858", "#F0F0E8");//default bkcolor
                }
            }
        } catch (Exception ex) {
            applyGradientBackground("#585858", "#F0F0E8");//default bkcolor
        }
    }

    private void resetViews() {
        if (playView != null) {
            playView.setRotate(0);
            playView.setScale(1, 1);
        }
        bgImage.setVisibility(GONE);
        stickerImage.setVisibility(GONE);
    }

    public void playVideo(String userFlowId, StoryBasicModel basicModel, StoryVideoItem videoItem,
            PlayModelProvider playModelProvider) {
        // Remote URLs must pass the validity check, and local videos skip it; on an early return
        // the player is not started and the view is not resized.
        if (!videoItem.isLocalVideo() && !com.dalveren.sz.photoedit.util.MediaUrlUtils.isValidUrl(
                videoItem.getVideo_url())) {
            return;
        }

        if (videoItem.isLocalVideo()) {
            // The player receives 0 for a local video and 1 for a remote one.
            playView.startPlayer(userFlowId, basicModel, 0, playModelProvider);
        } else {
            playView.startPlayer(userFlowId, basicModel, 1, playModelProvider);
        }

        layoutPlayView(videoItem);
    }

    private void layoutPlayView(StoryVideoItem videoItem) {
        int curVideoWidth = videoItem.getWidth();
        int curVideoHeight = videoItem.getHeight();

        LayoutParams layoutParams =
                (LayoutParams) playView.getLayoutParams();
        videoWidth = DisplayUtils.getScreenWidth(getContext());
        // Height keeps the video's aspect ratio at full screen width, with the multiplication done
        // before the integer division: a 720x1280 video on a 1080-wide screen gives 1080*1280/720
        // = 1920. A width of 0 would throw ArithmeticException.
        videoHeight = (DisplayUtils.getScreenWidth(getContext())
                * curVideoHeight) / curVideoWidth;
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
        playView.setLayoutParams(layoutParams);

        // Centers the view vertically: a 2160-high screen and a 1920-high view give a top of
        // (2160-1920)/2 = 120.
        int mTop = (DisplayUtils.getScreenHeight(getContext()) - layoutParams.height) / 2;
        playView.setY(mTop);
    }

    private void applyTransform(StoryVideoItem videoItem) {
        // Screen size here comes from the library manager's context instead of this view's
        // context.
        int screenWidth = DisplayUtils.getScreenWidth(
                com.dalveren.feeds.feedlibrary.FeedLibraryManager.getInstance().getContext());
        int screenHeight = DisplayUtils.getScreenHeight(
                com.dalveren.feeds.feedlibrary.FeedLibraryManager.getInstance().getContext());
        // Subtracting half the view size puts the view's center at pos times the screen size:
        // pos_x 0.5, screen 1080 and width 1080 give 540 - 540 = 0.
        int indexX = (int) (videoItem.getPos_x() * screenWidth - videoWidth / 2.0f);
        int indexY = (int) (videoItem.getPos_y() * screenHeight - videoHeight / 2.0f);
        playView.setX(indexX);
        playView.setY(indexY);
        // A value of 0 counts as unset, so the scale of 1 and rotation of 0 from resetViews stay
        // in place.
        if (videoItem.getScale() != 0) {
            playView.setScale(videoItem.getScale(), videoItem.getScale());
        }
        if (videoItem.getRotate() != 0) {
            playView.setRotate(videoItem.getRotate());
        }
        FeedLog2.log("FeedStoryUserFlowView", "indexX=" + indexX
                + "    indexY=" + indexY
                + "    scale=" + videoItem.getScale()
                + "    rotate=" + videoItem.getRotate());
    }
}
