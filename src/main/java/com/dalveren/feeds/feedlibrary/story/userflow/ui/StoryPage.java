package com.dalveren.feeds.feedlibrary.story.userflow.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.story.createflow.post.entity.FeedStoryStateParam;
import com.dalveren.feeds.feedlibrary.story.userflow.FeedStoryUserFlowVideoView;
import com.dalveren.feeds.feedlibrary.story.userflow.FeedStoryUserFlowView;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryDataManager;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryReadHelper;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryTimer;
import com.dalveren.feeds.feedlibrary.story.userflow.exoplayer.PlayModelFactory;
import com.dalveren.feeds.feedlibrary.story.userflow.fetch.StoryFetchManager;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryBasicModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryReportData;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryUserItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.BaseMediaItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryVideoItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnFollowParams;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryCollectionModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryEnterModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryUserModel;
import com.dalveren.feeds.feedlibrary.story.userflow.player.PlayController;
import com.dalveren.feeds.feedlibrary.util.FeedLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * One pager page of the story viewer: the stories of one user (type 0) or one collection, shown
 * one at a time in a FeedStoryUserFlowView (an image or a video, with the story's tags and
 * stickers), each for its duration. A tap on
 * the left third goes back, elsewhere forward; past the first or last story the page asks the
 * viewer to jump to the previous or next page, and past the last page it closes the viewer.
 */
public class StoryPage extends FrameLayout implements FeedStoryUserFlowView.StoryControlCallback {
    private static final String TAG = "StoryPage";
    private static final long IMAGE_DURATION_MS = 5000;
    private static final long VIDEO_DURATION_MS = 15000;

    public interface PageCallback {
        void onClose(float x, float y);

        StoryEnterModel getEnterModel();

        PlayModelFactory getPlayModelFactory();

        void setSwipeEnabled(boolean canSwipe);

        void jumpPage(boolean next);

        boolean isActivityFinishing();

        StoryTimer getStoryTimer();

        String getSource();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView imageView;
    private final FeedStoryUserFlowView flowView;
    private final FeedStoryUserFlowVideoView videoFlowView;
    private final StoryVideoPlayView videoView;
    private final TextView titleView;
    private final TextView tipsView;
    private final TextView closeView;
    private final Runnable advance = this::next;
    private final Runnable hideTips = this::hideTips;

    private PageCallback callback;
    private int position = -1;
    private int userId;
    private String name = "";
    private boolean followed;
    private final List<StoryBasicModel> stories = new ArrayList<>();
    private int storyIndex;
    private boolean selected;
    private boolean held;
    private int bindCount;
    private String exitReason;
    private String swipeDirection;

    public StoryPage(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        flowView = new FeedStoryUserFlowView(context);
        flowView.setStoryControlCallback(this);
        imageView = flowView.findViewById(R.id.iv_source);
        videoFlowView = flowView.findViewById(R.id.feed_story_user_video_view);
        videoView = videoFlowView.findViewById(R.id.texture_view);
        addView(flowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(32, 48, 160, 16);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        closeView = new TextView(context);
        closeView.setText(R.string.feeds_story_close);
        closeView.setTextColor(Color.WHITE);
        closeView.setPadding(32, 48, 32, 16);
        closeView.setOnClickListener(v -> close());
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tipsView = new TextView(context);
        tipsView.setTextColor(Color.WHITE);
        tipsView.setPadding(24, 16, 24, 16);
        tipsView.setVisibility(GONE);
        addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() < getWidth() / 3f) {
                    previous();
                } else {
                    next();
                }
            }
            return true;
        });
    }

    /** Shows the stories of the user or collection at this pager position, fetching them when none are kept. */
    public void bind(int position, PageCallback callback) {
        this.position = position;
        this.callback = callback;
        final int bind = ++bindCount;
        stories.clear();
        storyIndex = 0;
        followed = false;
        final StoryEnterModel enterModel = callback.getEnterModel();
        final String key;
        if (enterModel.getType() == 0) {
            StoryUserModel user = enterModel.getUserModels().get(position);
            userId = user.getUserId();
            name = user.getUserName() == null ? "" : user.getUserName();
            key = String.valueOf(userId);
        } else {
            StoryCollectionModel collection = enterModel.getCollectionList().get(position);
            userId = collection.getUserId();
            name = collection.getName() == null ? "" : collection.getName();
            key = collection.getCollectionId();
        }
        StoryUserItem item = StoryFetchManager.getFetched(key);
        if (item != null) {
            show(item);
            return;
        }
        titleView.setText(name);
        Thread fetch = new Thread(() -> {
            StoryFetchManager manager = new StoryFetchManager();
            final StoryUserItem fetched;
            if (enterModel.getType() == 0) {
                fetched = manager.fetchUserStory(enterModel.getUserModels().get(position), enterModel.getSessionId());
            } else {
                fetched = manager.fetchCollectionStory(enterModel.getCollectionList().get(position), enterModel.getSessionId());
            }
            handler.post(() -> {
                if (bind == bindCount) {
                    show(fetched);
                }
            });
        }, "story-page-fetch");
        fetch.setDaemon(true);
        fetch.start();
    }

    private void show(StoryUserItem item) {
        if (item != null && item.getStoryList() != null) {
            stories.addAll(item.getStoryList());
        }
        showStory(0);
    }

    public int getStoryCount() {
        return stories.size();
    }

    public int getStoryIndex() {
        return storyIndex;
    }

    private void showStory(int index) {
        handler.removeCallbacks(advance);
        videoView.pausePlayer();
        if (stories.isEmpty()) {
            updateTitle();
            return;
        }
        storyIndex = index;
        updateTitle();
        StoryBasicModel story = stories.get(index);
        StoryVideoItem video = story.getContent() == null ? null : story.getContent().getVideo();
        final String sessionId = callback.getEnterModel().getSessionId() + ":" + position;
        if (video != null && video.getVideo_url() != null) {
            videoView.initDataSources();
            PlayModelFactory factory = callback.getPlayModelFactory();
            if (selected) {
                flowView.bind(sessionId, story, video, () -> factory.obtainPlayModel(sessionId));
                StoryDataManager.getInstance().setPlayController(new PlayController(videoView));
            } else {
                videoView.prepareVideoPlayer(sessionId, story, video.isLocalVideo() ? 0 : 1, () -> factory.obtainPlayModel(sessionId));
            }
        } else {
            BaseMediaItem image = story.getContent() == null ? null : story.getContent().getImage();
            flowView.bind(sessionId, story, image, null);
            imageView.setImageBitmap(null);
            if (story.getContent() != null && story.getContent().getImage() != null) {
                loadImage(story.getContent().getImage().getUrl(), index);
            }
        }
        if (selected) {
            onStoryShown(story);
        }
    }

    private void onStoryShown(StoryBasicModel story) {
        try {
            StoryReadHelper.saveReadStory(userId, 0, Long.parseLong(story.getStory_id()));
        } catch (NumberFormatException e) {
            FeedLog.debug(TAG, "story id is no number: " + story.getStory_id());
        }
        if (!held) {
            handler.postDelayed(advance, durationOf(story));
        }
    }

    private static long durationOf(StoryBasicModel story) {
        StoryVideoItem video = story.getContent() == null ? null : story.getContent().getVideo();
        if (video == null || video.getVideo_url() == null) {
            return IMAGE_DURATION_MS;
        }
        return video.getDuration_ms() > 0 ? video.getDuration_ms() : VIDEO_DURATION_MS;
    }

    private void loadImage(final String url, final int index) {
        if (url == null) {
            return;
        }
        final int bind = bindCount;
        Thread load = new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                FeedLog.debug(TAG, "image " + url + " failed: " + e);
            }
            final Bitmap shown = bitmap;
            handler.post(() -> {
                if (bind == bindCount && index == storyIndex && shown != null) {
                    imageView.setImageBitmap(shown);
                }
            });
        }, "story-image");
        load.setDaemon(true);
        load.start();
    }

    private void updateTitle() {
        String text = name + (followed ? " \u00b7 " + getContext().getString(R.string.feeds_story_following) : "");
        if (!stories.isEmpty()) {
            StoryBasicModel story = stories.get(storyIndex);
            text += "  " + (storyIndex + 1) + "/" + stories.size();
            if (story.isPosting()) {
                text += " \u00b7 " + getContext().getString(R.string.feeds_story_posting);
            }
        }
        titleView.setText(text);
    }

    public void next() {
        if (storyIndex + 1 < stories.size()) {
            showStory(storyIndex + 1);
        } else if (position >= callback.getEnterModel().getPageNumber() - 1) {
            close();
        } else {
            callback.jumpPage(true);
        }
    }

    public void previous() {
        if (storyIndex > 0) {
            showStory(storyIndex - 1);
        } else {
            callback.jumpPage(false);
        }
    }

    private void close() {
        StoryEnterModel enterModel = callback.getEnterModel();
        setExitReason("user_close_story");
        callback.onClose(enterModel.getX(), enterModel.getY());
    }

    public ArrayList<View> getClickableView() {
        ArrayList<View> views = new ArrayList<>();
        views.add(closeView);
        return views;
    }

    public void onPageSelected() {
        selected = true;
        showStory(storyIndex);
    }

    public void onPageUnselected() {
        selected = false;
        pausePlay();
    }

    /** A long press holds the story (down) and lets it go on (up). */
    public void onLongPress(boolean isDown, boolean isEnable) {
        hold(isDown);
    }

    public void setDragState(boolean dragging) {
        hold(dragging);
    }

    public void setScrollState(boolean scrolling) {
        hold(scrolling);
    }

    // The story items' callback.

    /** The items pass false to hold the story (a panel or a claim is open) and true to go on. */
    @Override
    public void setPaused(boolean paused) {
        hold(!paused);
    }

    @Override
    public void setSwipeEnabled(boolean enable) {
        if (callback != null) {
            callback.setSwipeEnabled(enable);
        }
    }

    @Override
    public void trackEvent(String event) {
        FeedLog.log(TAG, "event " + event + " story " + getStoryId());
    }

    @Override
    public void showToast(int resId, int imageTextRes) {
        showTips(true, getContext().getDrawable(resId), getContext().getString(imageTextRes), 2000);
    }

    @Override
    public String getStoryId() {
        StoryBasicModel story = getStoryBasicModel();
        return story == null ? null : story.getStory_id();
    }

    @Override
    public StoryBasicModel getStoryBasicModel() {
        return stories.isEmpty() ? null : stories.get(storyIndex);
    }

    @Override
    public StoryReportData getReportData() {
        return new StoryReportData(userId, position, getStoryBasicModel(), callback == null ? null : callback.getSource());
    }

    /** A guest asked for the login screen: the story holds. */
    @Override
    public void onLoginIntercepted() {
        hold(true);
    }

    private void hold(boolean hold) {
        held = hold;
        if (hold) {
            pausePlay();
        } else if (selected) {
            resumePlay(false);
        }
    }

    public void pausePlay() {
        handler.removeCallbacks(advance);
        videoView.pausePlayer();
    }

    public void resumePlay(boolean firstResume) {
        if (!selected || stories.isEmpty() || held) {
            return;
        }
        handler.removeCallbacks(advance);
        handler.postDelayed(advance, durationOf(stories.get(storyIndex)));
        if (videoFlowView.getVisibility() == VISIBLE) {
            videoView.resumePlayer();
        }
    }

    public void onFollowStatusChange(RnFollowParams params) {
        if (params.getUserId() == userId) {
            followed = params.isFollowed();
            updateTitle();
        }
    }

    public void onStoryPostChange(FeedStoryStateParam param) {
        for (StoryBasicModel story : stories) {
            if (param.getStoryId() != null && param.getStoryId().equals(story.getStory_id())) {
                story.setPostingState(param.getState());
                updateTitle();
            }
        }
    }

    public void onUserListInserted(StoryEnterModel enterModel, int oriUserNumber) {
        FeedLog.debug(TAG, "users from " + oriUserNumber + " added, page " + position + " of " + enterModel.getPageNumber());
    }

    public void showTips(boolean show, Drawable background, String text, int durationMs) {
        handler.removeCallbacks(hideTips);
        if (!show) {
            tipsView.setVisibility(GONE);
            return;
        }
        tipsView.setBackground(background);
        tipsView.setText(text);
        tipsView.setVisibility(VISIBLE);
        handler.postDelayed(hideTips, durationMs);
    }

    private void hideTips() {
        tipsView.setVisibility(GONE);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public String getExitReason() {
        return exitReason;
    }

    public void setExitReason(String exitReason) {
        this.exitReason = exitReason;
    }

    public void setSwipeDirection(String swipeDirection) {
        this.swipeDirection = swipeDirection;
    }

    /** Frees the page for another position. */
    public void recycle() {
        bindCount++;
        selected = false;
        held = false;
        pausePlay();
        handler.removeCallbacks(hideTips);
        stories.clear();
    }

    public void destroy() {
        recycle();
        videoView.releasePlayer(null);
    }
}
