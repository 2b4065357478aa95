/*
 * Plays one story video in a PlayerView whose controls are hidden, reading either a local file or
 * a cache-backed data source built from the factories set by initDataSources. prepareVideoPlayer
 * loads a video paused, and startPlayer loads it and plays. When player reuse is enabled, both can
 * take over a StoryPlayModel from a PlayModelProvider, adopting its player directly if that model
 * is already prepared. The view registers itself as the model's play view and detaches the
 * previous view's listener. restorePlayer rebuilds playback from the saved playParams through
 * PlayModelFactory. The shared playerListener turns player state changes into VideoPlayerCallback
 * events and, after startPlayer, into lagTimes and lagDuration.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryConfig;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryReadHelper;
import com.dalveren.feeds.feedlibrary.story.userflow.exoplayer.DownloadManagerProvider;
import com.dalveren.feeds.feedlibrary.story.userflow.exoplayer.PlayModelFactory;
import com.dalveren.feeds.feedlibrary.story.userflow.exoplayer.PlayModelProvider;
import com.dalveren.feeds.feedlibrary.story.userflow.exoplayer.StoryPlayModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryBasicModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryPlayParams;
import com.dalveren.feeds.feedlibrary.util.FeedLog;

import java.io.IOException;

public class StoryVideoPlayView extends PlayerView {
    private SimpleExoPlayer exoPlayer = null;
    /**
     * Only restorePlayer reads this; it rebuilds the player only while the flag is true, then
     * clears it.
     */
    private boolean hasReused = false;
    private CacheDataSourceFactory cacheDataSourceFactory;
    private ExtractorsFactory extractorsFactory;

    /**
     * The shared model whose player this view drives. startPlayer and prepareVideoPlayer return
     * early while it is null and no reusable model is offered.
     */
    private StoryPlayModel playModel = null;
    /**
     * Snapshot of the last story given to startPlayer or prepareVideoPlayer. syncPlayModel copies
     * it into the model, and restorePlayer rebuilds from it.
     */
    private StoryPlayParams playParams = null;
    /**
     * Reset by startPlayer and updated only while started is true, so buffering during a paused
     * prepare is not counted.
     */
    protected int lagTimes = 0;
    protected long lagDuration = 0;

    public boolean isHasReused() {
        return hasReused;
    }

    public void setHasReused(boolean hasReused) {
        this.hasReused = hasReused;
    }

    public long getLagDuration() {
        return lagDuration;
    }

    public int getLagTimes() {
        return lagTimes;
    }

    public interface VideoPlayerCallback{
        void onBuffering();
        void onReady();
        void onError();
    }
    public interface ResumeCallback{
        void onResume();
    }
    /**
     * Sets both factories that every media source built in this class reads, so it has to run
     * before startPlayer, prepareVideoPlayer or reloadPlayer builds a source.
     */
    public void initDataSources() {
        //决定资源的加载方式
        cacheDataSourceFactory = DownloadManagerProvider.getInstance().getCacheDataSourceFactory(getContext());
        //决定资源的提取方式
        extractorsFactory = new DefaultExtractorsFactory();
    }

    /**
     * All three constructors hide the playback controller, so playback is driven only through this
     * class's methods.
     */
    public StoryVideoPlayView(Context context) {
        super(context);
        setUseController(false);
    }

    public StoryVideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUseController(false);
    }

    public StoryVideoPlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUseController(false);
    }

    public VideoPlayerCallback videoPlayerCallback;


    /**
     * Set by restartPlayer so the BUFFERING state caused by its seek does not fire onBuffering. It
     * is cleared on the next BUFFERING state, whichever seek caused it.
     */
    private boolean restartPending;
    /**
     * True after startPlayer and false after prepareVideoPlayer; it gates lag counting in
     * playerListener.
     */
    private boolean started = false;
    /**
     * Set back to false by each startPlayer call, and set to true only when startPlayer adopts a
     * model that is already prepared.
     */
    private boolean ready = false;
    public boolean isReady () {
        return ready;
    }

    /**
     * Detaches the listener from the old player and stops that player only when it is a different
     * instance. Resetting lastPlaybackState keeps the next state change from being compared with
     * the old player's state. Setting the player to null first makes the view reattach even when
     * the same instance is passed. The argument must be non-null.
     */
    public void setExoPlayer(SimpleExoPlayer exoPlayer) {
        if (this.exoPlayer != null) {
            this.exoPlayer.removeListener(playerListener);
            if (this.exoPlayer != exoPlayer) this.exoPlayer.stop();
        }
        this.exoPlayer = exoPlayer;
        lastPlaybackState = -1;
        this.exoPlayer.addListener(playerListener);
        setPlayer(null);
        setPlayer(this.exoPlayer);
    }

    /**
     * Loads and plays a story. mediaLocation 0 reads the URI as a local file, and any other value
     * goes through the cache factory. Counters and flags are reset before the null checks, so an
     * early return still clears the lag totals.
     */
    public void startPlayer(String sessionId, StoryBasicModel storyBasicModel, int mediaLocation, PlayModelProvider playModelProvider) {
        ready = false;
        started = true;
        lagDuration = 0;
        lagTimes = 0;
        StoryReadHelper.isMuted(storyBasicModel);
        if (storyBasicModel == null || playModelProvider == null) return;
        initPlayParams(sessionId, storyBasicModel, mediaLocation == 0);
        String mediaUrl = storyBasicModel.getContent().getVideo().getVideo_url();
        FeedLog.debug(TAG, "startPlayer " + mediaUrl + "," + (playModel != null ? playModel.getSessionId() : playModel) + ",,d " + videoUrl);
        this.videoUrl = mediaUrl;
        // With reuse on, an unprepared model only lends its player and then falls through to build
        // and prepare a source. A prepared model is adopted as is and played at once, skipping
        // source creation.
        if (playModelProvider != null && StoryConfig.reusePlayerEnabled) {
            StoryPlayModel frontPlayModel = playModelProvider.providePlayModel();
            if (frontPlayModel != null && frontPlayModel.getPlayer() != null) {
                if (!frontPlayModel.isPrepared()) {
                    removeListener();
                    exoPlayer = frontPlayModel.getPlayer();
                    playModel = frontPlayModel;
                    //先判断是不是之前的model
                    if (playParams.getVideoUrl().equals(playModel.getVideoUrl())) syncPlayModel();
                    if (playModel.getPlayView() != null) playModel.getPlayView().removeListener();
                    playModel.setPlayView(this);
                } else {
                    playModel = frontPlayModel;
                    // The previous view's listener is removed before setExoPlayer adds this view's
                    // listener. When the previous view is this view, the listener therefore ends
                    // up attached once.
                    if (playModel.getPlayView() != null) playModel.getPlayView().removeListener();
                    ready = true;
                    playModel.setPlayView(this);
                    FeedLog.debug(TAG, "startPlayer enter " + frontPlayModel.getSessionId() + "," + frontPlayModel.isPrepared());
                    setExoPlayer(frontPlayModel.getPlayer());
                    FeedLog.debug(TAG, "startPlayer 222 " + exoPlayer.getPlaybackState());
                    updateVolume();
                    exoPlayer.setPlayWhenReady(true);
                    return;
                }
            }
        }

        // Reached when reuse is off or nothing reusable was offered, and no earlier call left a
        // model behind.
        if (playModel == null) {
            FeedLog.error("StoryVideoPlayViewerror hapeens");
            return;
        }

        syncPlayModel();

        ExtractorMediaSource mediaSource = null;
        Uri uri = Uri.parse(mediaUrl);
        if (mediaLocation == 0) {
            // The file is opened once here as a check and then closed, and the factory hands back
            // a new FileDataSource each time. An open failure is only printed.
            final DataSpec dataSpec = new DataSpec(uri);
            final FileDataSource fileDataSource = new FileDataSource();
            try {
                fileDataSource.open(dataSpec);
                fileDataSource.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return new FileDataSource();
                }
            };
            mediaSource = new ExtractorMediaSource(uri,
                    factory, extractorsFactory, null, null);
        } else {
            mediaSource = new ExtractorMediaSource(uri, cacheDataSourceFactory, extractorsFactory,
                    null, null);
        }
        FeedLog.debug(TAG, "startPlayer " + mediaUrl);
        // Rebinds the view to the current player, then removes and re-adds the listener, so
        // exactly one registration of this view's listener remains whatever state the player was
        // in.
        setPlayer(null);
        setPlayer(exoPlayer);
        exoPlayer.removeListener(playerListener);
        exoPlayer.addListener(playerListener);
        exoPlayer.prepare(mediaSource);
        updateVolume();
        FeedLog.debug(TAG, "startPlayer 333 " + exoPlayer.getPlaybackState());
        exoPlayer.setPlayWhenReady(true);
    }

    /**
     * Reports 0 to 100 from the player, and 100 when there is no player, so callers treat a view
     * without a player as fully buffered.
     */
    public int getBufferingProgress() {
        if (exoPlayer != null) {
            return exoPlayer.getBufferedPercentage();
        } else {
            return 100;
        }
    }

    /**
     * isCache is true when the caller's location flag is 0, which is the same case that reads the
     * URI through FileDataSource. reloadPlayer uses this stored flag to choose the same path
     * again.
     */
    private void initPlayParams(String sessionId, StoryBasicModel storyBasicModel, boolean isCache) {
        playParams = new StoryPlayParams();
        playParams.setSessionId(sessionId);
        playParams.setCached(isCache);
        playParams.setVideoUrl(storyBasicModel.getContent().getVideo().getVideo_url());
        playParams.setStoryId(storyBasicModel.getStory_id());
        playParams.setMuted(StoryReadHelper.isMuted(storyBasicModel));
    }

    /**
     * Copies the current story's values into the shared model so that other users of the model see
     * them. Both playModel and playParams must be non-null.
     */
    private void syncPlayModel() {
        playModel.setVideoUrl(playParams.getVideoUrl());
        playModel.setSessionId(playParams.getSessionId());
        playModel.setCached(playParams.isCached());
        playModel.setMuted(playParams.isMuted());
    }

    //静音
    private void updateVolume(){
        if (playModel != null && playModel.isMuted()) {
            exoPlayer.setVolume(0f);
        } else {
            exoPlayer.setVolume(1f);
        }
    }
    private static final String TAG = "StoryVideoPlayView";
    private String videoUrl;
    /**
     * Mirrors startPlayer but leaves the player paused and sets started to false, so buffering
     * during the preload is neither counted as lag nor gated by the ready flag. needCache 0
     * selects the local-file path.
     */
    public void prepareVideoPlayer(final String sessionId, final StoryBasicModel storyBasicModel,
                                   int needCache, PlayModelProvider playModelProvider) {
        boolean muted = StoryReadHelper.isMuted(storyBasicModel);
        started = false;
        if (storyBasicModel == null){
            FeedLog.debug(TAG, "prepareVideoPlayer: mediaUrl = , mExoPlayer = " + exoPlayer + "," + muted);
            return;
        }
        initPlayParams(sessionId, storyBasicModel, needCache == 0);
        if (playModelProvider != null && StoryConfig.reusePlayerEnabled) {
            StoryPlayModel frontPlayModel = playModelProvider.providePlayModel();
            if (frontPlayModel != null && frontPlayModel.getPlayer() != null) {
                if (!frontPlayModel.isPrepared()) {
                    removeListener();
                    exoPlayer = frontPlayModel.getPlayer();
                    playModel = frontPlayModel;
                    if (playModel.getPlayView() != null) playModel.getPlayView().removeListener();
                    playModel.setPlayView(this);
                } else {
                    playModel = frontPlayModel;
                    FeedLog.debug(TAG, "startPlayer enter " + frontPlayModel.getSessionId() + "," + frontPlayModel.isPrepared());
                    setExoPlayer(frontPlayModel.getPlayer());
                    // setExoPlayer has just attached this view's listener to the new player. If
                    // the model's previous view is this view, calling removeListener on it would
                    // strip that fresh registration, so the self case is skipped.
                    if (playModel.getPlayView() != null && playModel.getPlayView() != this) playModel.getPlayView().removeListener();
                    playModel.setPlayView(this);
                    updateVolume();
                    exoPlayer.setPlayWhenReady(false);
                    return;
                }
            }
        }
        if (playModel == null) {
            FeedLog.error("StoryVideoPlayViewerror hapeens");
            return;
        }
        syncPlayModel();
        ExtractorMediaSource mediaSource = null;

        Uri uri = Uri.parse(storyBasicModel.getContent().getVideo().getVideo_url());
        if (needCache == 0) {
            final DataSpec dataSpec = new DataSpec(uri);
            final FileDataSource fileDataSource = new FileDataSource();
            try {
                fileDataSource.open(dataSpec);
                fileDataSource.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return new FileDataSource();
                }
            };
            mediaSource = new ExtractorMediaSource(uri,
                    factory, extractorsFactory, null, null);
        } else {
            mediaSource = new ExtractorMediaSource(uri, cacheDataSourceFactory, extractorsFactory,
                    null, null);
        }
        setPlayer(null);
        setPlayer(exoPlayer);
        updateVolume();
        exoPlayer.removeListener(playerListener);
        exoPlayer.addListener(playerListener);
        exoPlayer.prepare(mediaSource);
        exoPlayer.seekTo(20L);
        exoPlayer.setPlayWhenReady(false);
    }

    /**
     * Detaches only from the player currently held. Another view that owns the same model calls
     * this on the previous owner when it takes over.
     */
    public void removeListener() {
        if (exoPlayer != null) {
            exoPlayer.removeListener(playerListener);
        }
    }

    /**
     * Does nothing without a player. Otherwise it marks the restart before seeking so the
     * buffering event from the seek is recognised.
     */
    public void restartPlayer() {
        if (exoPlayer == null){
            return;
        }
        restartPending = true;
        exoPlayer.seekTo(0L);
    }

    public void pausePlayer() {
        FeedLog.debug(TAG, "risken pausePlayer " + videoUrl);
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    public void stopPlayer() {
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }

    /**
     * Only stops playback; the player object stays referenced, so a later start or prepare can use
     * it again.
     */
    public void releasePlayer(final String storyId) {
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }

    public StoryPlayModel getPlayModel() {
        return playModel;
    }

    /**
     * Runs only after setHasReused(true) and only once playParams exist. resumeCallback must be
     * non-null then. The callback fires before the model is rebuilt, and the player comes back
     * prepared but paused.
     */
    public void restorePlayer(ResumeCallback resumeCallback) {
        if (isHasReused()) {
            if (playParams != null) {
                resumeCallback.onResume();
                setHasReused(false);
                FeedLog.debug(TAG, "onPlayerResume");
                StoryPlayModel frontPlayModel = PlayModelFactory.getInstance().obtainPlayModel(playParams.getSessionId());
                frontPlayModel.setVideoUrl(playParams.getVideoUrl());
                frontPlayModel.setCached(playParams.isCached());
                frontPlayModel.setSessionId(playParams.getSessionId());
                frontPlayModel.setMuted(playParams.isMuted());
                frontPlayModel.setPlayView(this);
                playModel = frontPlayModel;
                reloadPlayer();
            }
        }
    }

    /**
     * Builds a source from the model's stored URL and cached flag, moves the listener from the
     * player held so far to the model's player, and prepares it paused. exoPlayer must already be
     * non-null, because the listener is removed before the reassignment.
     */
    private void reloadPlayer() {
        ExtractorMediaSource mediaSource = null;
        Uri uri = Uri.parse(playModel.getVideoUrl());
        if (playModel.isCached()) {
            final DataSpec dataSpec = new DataSpec(uri);
            final FileDataSource fileDataSource = new FileDataSource();
            try {
                fileDataSource.open(dataSpec);
                fileDataSource.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            DataSource.Factory factory = new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return new FileDataSource();
                }
            };
            mediaSource = new ExtractorMediaSource(uri,
                    factory, extractorsFactory, null, null);
        } else {
            mediaSource = new ExtractorMediaSource(uri, cacheDataSourceFactory, extractorsFactory,
                    null, null);
        }
        exoPlayer.removeListener(playerListener);
        exoPlayer = playModel.getPlayer();
        setPlayer(null);
        setPlayer(exoPlayer);
        updateVolume();
        exoPlayer.addListener(playerListener);
        exoPlayer.prepare(mediaSource);
        exoPlayer.setPlayWhenReady(false);
    }

    public void resumePlayer() {
        FeedLog.debug(TAG, "risken resumePlayer " + videoUrl);
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    public void setVideoPlayerCallback(VideoPlayerCallback callback) {
        this.videoPlayerCallback = callback;
    }

    public void setScale(float x, float y) {
        setScaleX(x);
        setScaleY(y);
    }

    public void setRotate(float r) {
        setRotation(r);
    }

    /**
     * -1 means no state has been seen yet for the current player; setExoPlayer restores it when
     * players change.
     */
    private int lastPlaybackState = -1;
    /**
     * Zero means no buffering interval is open.
     */
    private long bufferStartTime =  0;
    private Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            FeedLog.error(error, "StoryVideoPlayView: onPlayerError ");
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                IOException cause = error.getSourceException();
                if (cause instanceof HttpDataSource.HttpDataSourceException) {
                    // An HTTP error occurred.
                    HttpDataSource.HttpDataSourceException httpError = (HttpDataSource.HttpDataSourceException) cause;
                    // This is the request for which the error occurred.
                    DataSpec requestDataSpec = httpError.dataSpec;
                    if (httpError instanceof HttpDataSource.InvalidResponseCodeException) {
                        FeedLog.debug(TAG, "onPlayerError " + ((HttpDataSource.InvalidResponseCodeException) httpError).responseMessage);
                    } else {
                        FeedLog.debug(TAG, "onPlayerError " + error.getCause());
                    }
                }
            }
            if (videoPlayerCallback != null) videoPlayerCallback.onError();
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            FeedLog.debug(TAG, "risken isLoading " + isLoading);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onSeekProcessed() {

        }

        // Lag accounting: while started, each change into BUFFERING increments lagTimes and stamps
        // bufferStartTime, and the next READY after BUFFERING adds the elapsed time. For example,
        // buffering at t=1000 and ready at t=1350 adds 350 ms. An elapsed time of zero or less is
        // ignored.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            String storyId = playParams != null ? playParams.getStoryId() : null;
            FeedLog.debug(TAG, "risken onPlayerStateChanged " + playWhenReady + "," + lastPlaybackState + "," + storyId + "," + started);
            if (started) {
                if (playbackState == Player.STATE_BUFFERING && lastPlaybackState != Player.STATE_BUFFERING) {
                    lagTimes++;
                    bufferStartTime = System.currentTimeMillis();
                } else if (playbackState == Player.STATE_READY) {
                    if (lastPlaybackState == Player.STATE_BUFFERING) {
                        if (bufferStartTime != 0) {
                            long lag = (System.currentTimeMillis() - bufferStartTime);
                            if (lag > 0) {
                                lagDuration += lag;
                            }
                        }
                        bufferStartTime = 0;
                    }
                }
            }
            // onReady can fire twice in one event. With playWhenReady true, a change from
            // BUFFERING to READY matches both this branch and the one below.
            if (playbackState == Player.STATE_READY && lastPlaybackState == Player.STATE_BUFFERING) {
                ////buffering完成，play后才触发撑
                if (videoPlayerCallback != null) videoPlayerCallback.onReady();
            } else if (playbackState == Player.STATE_BUFFERING) {
                if (restartPending) { //重新播放的
                    restartPending = false;
                } else {
                    if (videoPlayerCallback != null) videoPlayerCallback.onBuffering();
                }
            }
            if (playWhenReady && playbackState == Player.STATE_READY) {
                //展示能播放出来的
                if (videoPlayerCallback != null) videoPlayerCallback.onReady();
            }
            // Must stay last, so that every comparison above sees the previous state rather than
            // the current one.
            lastPlaybackState = playbackState;
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }
    };
}
