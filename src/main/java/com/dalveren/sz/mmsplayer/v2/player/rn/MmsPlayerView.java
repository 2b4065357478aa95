package com.dalveren.sz.mmsplayer.v2.player.rn;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.sz.mmsplayer.v2.autoplay.AutoPlayPosition;
import com.dalveren.sz.mmsplayer.v2.urlgenerate.MmsData;
import com.dalveren.sz.mmsplayercommon.util.MmsLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.Map;

/**
 * The video view behind SSZMMSPlayerView. The manager sets its props, then calls refresh once per
 * update: the url to play is the mmsData's url, else source; a new url is loaded (onVideoUrlChanged)
 * and, with autoPlay on, played. Commands play, pause, seekTo, suspend and destroy act on the
 * platform's VideoView. State changes go to JS as the manager's direct events (onPlaying, onPause,
 * onEnd, onError, suspend, onRecycle, ...). isRepeat starts the video again at its end.
 */
public class MmsPlayerView extends FrameLayout {
    /** The runtime patch hook of this class; nothing sets it. */
    public static IAFz3z perfEntry;

    public static final String STATE_IDLE = "idle";
    public static final String STATE_PLAYING = "playing";
    public static final String STATE_PAUSED = "paused";
    public static final String STATE_SUSPENDED = "suspended";
    public static final String STATE_ENDED = "ended";
    public static final String STATE_DESTROYED = "destroyed";

    private final VideoView videoView;
    private MediaPlayer mediaPlayer;

    private boolean autoPlay;
    private boolean isMute;
    private boolean isRepeat;
    private boolean isFirstVideo;
    private boolean useAutoPlayControl;
    private int pageControlId;
    private AutoPlayPosition autoPlayPosition;
    private int bizId;
    private int format;
    private int pageId;
    private String pageName;
    private int flag;
    private int sceneId;
    private int typeId;
    private int timeout;
    private int videoGravity;
    private String source;
    private String vid;
    private String surfaceType;
    private String businessAbTest;
    private Map<String, Object> placeHolder;
    private MmsData mmsData;

    private String loadedUrl;
    private String state = STATE_IDLE;

    public MmsPlayerView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            applyMute();
            emit("onFirstFrameReady");
        });
        videoView.setOnCompletionListener(mp -> {
            if (isRepeat) {
                videoView.seekTo(0);
                videoView.start();
            } else {
                state = STATE_ENDED;
                emit("onEnd");
            }
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            emit("onError", "what", what, "extra", extra);
            return true;
        });
    }

    public void addBusinessAbTest(String json) {
        businessAbTest = json;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAutoPlayControl(boolean useAutoPlayControl, int pageControlId, AutoPlayPosition position) {
        this.useAutoPlayControl = useAutoPlayControl;
        this.pageControlId = pageControlId;
        this.autoPlayPosition = position;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setIsFirstVideo(boolean isFirstVideo) {
        this.isFirstVideo = isFirstVideo;
    }

    public void setIsMute(boolean isMute) {
        this.isMute = isMute;
        applyMute();
    }

    public void setIsRepeat(boolean isRepeat) {
        this.isRepeat = isRepeat;
    }

    public void setMmsData(MmsData mmsData) {
        this.mmsData = mmsData;
    }

    public void setMmsData(String json) {
        try {
            this.mmsData = MmsData.fromJson(json);
        } catch (RuntimeException e) {
            MmsLog.logException(e, "setMmsData");
        }
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setPlaceHolder(Map<String, Object> placeHolder) {
        this.placeHolder = placeHolder;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPlayerViewSurfaceType(String surfaceType) {
        this.surfaceType = surfaceType;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoGravity(int videoGravity) {
        this.videoGravity = videoGravity;
    }

    /** Applies the props of one update: loads a changed url and, with autoPlay, plays it. */
    public void refresh(boolean force, boolean fromCommand) {
        String url = mmsData != null && mmsData.url != null ? mmsData.url : source;
        if (url == null || STATE_DESTROYED.equals(state)) {
            return;
        }
        if (force || !url.equals(loadedUrl)) {
            loadedUrl = url;
            videoView.setVideoURI(Uri.parse(url));
            emit("onVideoUrlChanged", "url", url);
        }
        if (autoPlay && (STATE_IDLE.equals(state) || force)) {
            play();
        }
    }

    public void play() {
        if (loadedUrl == null || STATE_DESTROYED.equals(state)) {
            return;
        }
        if (STATE_SUSPENDED.equals(state)) {
            videoView.resume();
        }
        videoView.start();
        state = STATE_PLAYING;
        emit("onPlaying");
    }

    public void pause() {
        if (!STATE_PLAYING.equals(state)) {
            return;
        }
        videoView.pause();
        state = STATE_PAUSED;
        emit("onPause");
    }

    public void seekTo(int positionMs) {
        videoView.seekTo(positionMs);
        emit("onProgress", "position", positionMs);
    }

    /** Frees the decoder but keeps the url: play resumes from the start of the same video. */
    public void suspend() {
        if (STATE_DESTROYED.equals(state)) {
            return;
        }
        videoView.suspend();
        mediaPlayer = null;
        state = STATE_SUSPENDED;
        emit("suspend");
    }

    public void destroy() {
        if (STATE_DESTROYED.equals(state)) {
            return;
        }
        videoView.stopPlayback();
        mediaPlayer = null;
        loadedUrl = null;
        state = STATE_DESTROYED;
        emit("onRecycle");
    }

    /** idle, playing, paused, suspended, ended or destroyed. */
    public String getState() {
        return state;
    }

    public String getLoadedUrl() {
        return loadedUrl;
    }

    private void applyMute() {
        if (mediaPlayer != null) {
            float volume = isMute ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Sends a direct event with these key/value pairs (strings or ints) to the view's JS handler. */
    private void emit(String name, Object... keyValues) {
        if (!(getContext() instanceof ReactContext)) {
            return;
        }
        ReactContext context = (ReactContext) getContext();
        if (!context.hasActiveReactInstance()) {
            MmsLog.logInfo("MmsPlayerView@" + getId(), name + " (no JS instance)");
            return;
        }
        WritableMap event = Arguments.createMap();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            if (value instanceof Integer) {
                event.putInt((String) keyValues[i], (Integer) value);
            } else {
                event.putString((String) keyValues[i], String.valueOf(value));
            }
        }
        context.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), name, event);
    }
}
