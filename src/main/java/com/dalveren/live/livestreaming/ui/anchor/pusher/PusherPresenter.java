package com.dalveren.live.livestreaming.ui.anchor.pusher;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.live.livestreaming.data.entity.LiveStreamingAnchorConfigEntity;
import com.dalveren.live.livestreaming.data.entity.PushControl;
import com.dalveren.live.livestreaming.ui.anchor.view.LivePageBottomView;
import com.dalveren.live.livestreaming.ui.anchor.view.WrapLoadingView;
import com.dalveren.live.livestreaming.ui.view.TXLiveNetStatusLayout;
import com.dalveren.sszrtc.JoinParams;
import com.dalveren.sszrtc.interfaces.ResultCallback;
import com.dalveren.sszrtc.view.RtcVideoView;
import com.dalveren.sz.yasea.capture.SSZCloudVideoView;
import com.dalveren.szpushwrapper.IRtcLiveManagerListener;
import com.dalveren.szpushwrapper.RtcLiveManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's push. It runs over the app's RTC layer (RtcLiveManager): the camera preview shows in
 * the push SDK's view (the app's own SSZCloudVideoView; the Tencent pusher's view only keeps its
 * place, the Tencent SDK is not in the app), the push goes to the session's push url from the
 * net status overlay. The engine's push events reach the event listener as a Bundle
 * (EXTRA_EVENT and the event's own extras).
 */
public class PusherPresenter implements IRtcLiveManagerListener {
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_ERROR = "error";
    /** A publish that the engine refused. */
    public static final int EVENT_PUBLISH_FAILED = -1;
    static final int METADATA_TEXT = 5;

    private final Activity activity;
    private final TXLiveNetStatusLayout netStatusLayout;
    private ViewGroup videoView;
    private WrapLoadingView loadingView;
    private LiveStreamingAnchorConfigEntity config;
    private PushControl pushControl;
    private RtcLiveManager manager;
    private OnEventListener eventListener;
    private final List<String> sensitiveWords = new ArrayList<>();
    private final Bundle pushInfo = new Bundle();
    private int state;
    private long sessionId;
    private boolean pushing;
    private boolean paused;
    private boolean mirror;
    private String text;

    public PusherPresenter(Activity activity, TXLiveNetStatusLayout netStatusLayout) {
        this.activity = activity;
        this.netStatusLayout = netStatusLayout;
    }

    public void setTXVideoView(TXCloudVideoView view) {
        videoView = view;
    }

    public void setSZVideoView(SSZCloudVideoView view) {
        videoView = view;
    }

    public void setLoadingView(WrapLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void setConfig(LiveStreamingAnchorConfigEntity config) {
        this.config = config;
        if (config != null && config.getPush_control() != null) {
            pushControl = config.getPush_control();
        }
    }

    public void setPushControl(PushControl control) {
        pushControl = control;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setSensitiveWords(List<String> words) {
        sensitiveWords.clear();
        sensitiveWords.addAll(words);
    }

    /** Whether a comment holds one of the words that the session's settings forbid. */
    public boolean hasSensitiveWord(String comment) {
        for (String word : sensitiveWords) {
            if (!word.isEmpty() && comment.contains(word)) {
                return true;
            }
        }
        return false;
    }

    public void setEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** Builds the engine for the session and starts the camera preview in the video view. */
    public void initPusher() {
        if (manager != null) {
            return;
        }
        JoinParams joinParams = new JoinParams();
        joinParams.serverUrl = netStatusLayout.getPushUrl();
        joinParams.peerId = String.valueOf(sessionId);
        RtcLiveManager.Builder builder = new RtcLiveManager.Builder().setContext(activity).setJoinParams(joinParams);
        if (videoView instanceof RtcVideoView) {
            builder.setLocalVideoView((RtcVideoView) videoView);
        }
        manager = builder.build();
        manager.create();
        manager.setPushListener(this);
        pushInfo.putBoolean("preview", manager.startPreview());
        pushInfo.putInt("sdk", pushControl == null ? 0 : pushControl.getSdk());
    }

    /** Shows the spinner until the push is up. */
    public void prepare() {
        if (loadingView != null && !pushing) {
            loadingView.showLoading();
        }
    }

    public boolean isPushing() {
        return pushing;
    }

    /** Joins the room and publishes to the session's push url. */
    public void startPush() {
        if (pushing) {
            return;
        }
        initPusher();
        pushing = true;
        manager.join();
        final String url = netStatusLayout.getPushUrl();
        manager.addPublishStreamUrl(url == null ? "" : url, false, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                pushInfo.putString("url", result);
                hideLoading();
            }

            @Override
            public void onFailure(int errorCode, String message) {
                pushing = false;
                hideLoading();
                Bundle event = new Bundle();
                event.putInt(EXTRA_ERROR, errorCode);
                event.putString("message", message);
                onPushEvent(EVENT_PUBLISH_FAILED, event);
            }
        });
    }

    private void hideLoading() {
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }

    public void onLiveStarted() {
        pushInfo.putLong("session_id", sessionId);
        if (text != null && pushing) {
            sendText();
        }
    }

    /** A line of text that the stream carries with it. */
    public void updateText(String text) {
        this.text = text;
        if (pushing) {
            sendText();
        }
    }

    private void sendText() {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        manager.setMediaMetadata(METADATA_TEXT, body, String.valueOf(body.length).getBytes(StandardCharsets.UTF_8));
    }

    public Bundle getPushInfo() {
        Bundle info = new Bundle(pushInfo);
        info.putBoolean("pushing", pushing);
        info.putBoolean("mirror", mirror);
        info.putBoolean("audio_muted", manager != null && manager.isLocalAudioMuted());
        return info;
    }

    public void switchCamera(int cameraPosition) {
        if (manager == null) {
            return;
        }
        String face = cameraPosition == LivePageBottomView.CAMERA_BACK ? "back" : "front";
        manager.switchCamera(face, new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                pushInfo.putString("camera", result);
                pushInfo.remove("camera_error");
                pushInfo.remove("camera_message");
            }

            @Override
            public void onFailure(int errorCode, String message) {
                pushInfo.putInt("camera_error", errorCode);
                pushInfo.putString("camera_message", message);
            }
        });
    }

    /** Mirrors the preview (what the host sees) or turns it back. */
    public void toggleMirror() {
        mirror = !mirror;
        if (videoView != null) {
            videoView.setScaleX(mirror ? -1f : 1f);
        }
    }

    /** Away from the screen the camera and microphone stop; the room stays joined. */
    public void pause() {
        if (manager != null && pushing && !paused) {
            paused = true;
            manager.muteLocalVideo(true);
            manager.muteLocalAudio(true);
        }
    }

    public void resume() {
        if (manager != null && paused) {
            paused = false;
            manager.muteLocalVideo(false);
            manager.muteLocalAudio(false);
        }
    }

    public void release() {
        if (manager != null) {
            manager.setPushListener(null);
            manager.leave();
            manager.onDestory();
            manager = null;
        }
        pushing = false;
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPushEvent(int event, Bundle extra) {
        Bundle bundle = extra == null ? new Bundle() : new Bundle(extra);
        bundle.putInt(EXTRA_EVENT, event);
        if (eventListener != null) {
            eventListener.onEvent(bundle);
        }
    }

    /** The engine's push events. */
    public interface OnEventListener {
        void onEvent(Bundle bundle);
    }
}
