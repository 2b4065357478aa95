package com.dalveren.live.livestreaming.ui.anchor;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalveren.live.livestreaming.LiveStreamingManager;
import com.dalveren.live.livestreaming.R;
import com.dalveren.live.livestreaming.data.entity.DamakuResponseEntity;
import com.dalveren.live.livestreaming.data.entity.DanmaKuEntity;
import com.dalveren.live.livestreaming.data.entity.HightLightEntity;
import com.dalveren.live.livestreaming.data.entity.LiveStreamingAnchorConfigEntity;
import com.dalveren.live.livestreaming.data.entity.LiveStreamingParam;
import com.dalveren.live.livestreaming.data.entity.LiveStreamingPreviewEntity;
import com.dalveren.live.livestreaming.data.entity.PollingRoomInfoEntity;
import com.dalveren.live.livestreaming.data.entity.push.LikeCntMsg;
import com.dalveren.live.livestreaming.data.entity.push.MsgType;
import com.dalveren.live.livestreaming.data.entity.push.PinCommentMsg;
import com.dalveren.live.livestreaming.data.entity.push.Proto;
import com.dalveren.live.livestreaming.data.entity.push.UserBuyMsg;
import com.dalveren.live.livestreaming.data.entity.push.UserFollowMsg;
import com.dalveren.live.livestreaming.data.entity.push.UserJoinMsg;
import com.dalveren.live.livestreaming.data.entity.push.UserShareMsg;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.task.SendMessageTask;
import com.dalveren.live.livestreaming.ui.view.TXLiveNetStatusLayout;
import com.dalveren.live.livewrapper.tracker.LiveTracker;
import com.dalveren.sdk.callback.ResultCallback;
import com.dalveren.sdk.modules.ui.dialog.DialogConfig;
import com.dalveren.sdk.modules.ui.dialog.DialogModule;
import com.garena.android.appkit.tools.ResourceHelper;
import com.google.gson.JsonObject;
import com.squareup.wire.Wire;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The host screen's logic. The session and the host's settings come with the route's params;
 * the preview starts once the camera and microphone may be used. While live, the session's push
 * messages (likes, pinned comment, joins, follows, shares, buys) are taken from a queue once a
 * second onto the screen. Back while live asks before the live ends.
 */
public class AnchorPresenter {
    public static final int STATE_ENDED = 17;
    public static final int STATE_LIVE = 18;
    public static final int REQUEST_PERMISSIONS = 0x1a;
    static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    static final long MESSAGE_INTERVAL_MS = 1000;

    private final Context context;
    private final TXLiveNetStatusLayout netStatusLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<Proto> messages = new ArrayDeque<>();
    private final Wire wire = new Wire();
    private LiveStreamingAnchorActivity view;
    private LiveStreamingParam param;
    private LiveStreamingAnchorConfigEntity config;
    private LiveStreamingPreviewEntity previewEntity;
    private boolean previewReady;
    private boolean polling;
    private boolean cancelled;
    private long likeCount;
    private Bundle netStatus = new Bundle();
    private final Runnable takeMessages = new Runnable() {
        @Override
        public void run() {
            Proto proto;
            while ((proto = messages.poll()) != null) {
                show(proto);
            }
            if (polling) {
                handler.postDelayed(this, MESSAGE_INTERVAL_MS);
            }
        }
    };

    public AnchorPresenter(Context context, TXLiveNetStatusLayout netStatusLayout) {
        this.context = context;
        this.netStatusLayout = netStatusLayout;
    }

    public void attachView(LiveStreamingAnchorActivity view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void setParam(LiveStreamingParam param) {
        this.param = param;
    }

    /** Takes the host's settings and the session from the params and shows the session. */
    public void loadConfig() {
        config = param == null ? null : param.getConfig();
        LiveStreamingManager.getInstance().setConfig(config);
        if (config != null) {
            view.applyPushControl(config.getPush_control());
            if (config.getSensitive_words() != null) {
                view.applyWordList(config.getSensitive_words());
            }
        }
        LiveStreamingPreviewEntity preview = param == null ? null : param.getPreview();
        if (preview == null || preview.getSession() == null) {
            view.finish();
            return;
        }
        if (preview.getSession().getStatus() == STATE_LIVE) {
            view.onPreviewEnterRoom(preview);
        } else {
            view.onPreviewStarted(preview);
        }
    }

    public LiveStreamingAnchorConfigEntity getAnchorConfig() {
        return config;
    }

    /** Starts the preview once the camera and microphone may be used; asks for them otherwise. */
    public void requestPreview(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_PERMISSIONS);
                return;
            }
        }
        if (!previewReady && previewEntity != null && view != null) {
            previewReady = true;
            view.startStreaming();
        }
    }

    public boolean isPreviewReady() {
        return previewReady;
    }

    public LiveStreamingPreviewEntity getPreviewEntity() {
        return previewEntity;
    }

    public void setPreviewEntity(LiveStreamingPreviewEntity previewEntity) {
        this.previewEntity = previewEntity;
    }

    /** The session's status: 18 live, 17 ended, 0 without a session. */
    public int getLiveState() {
        return previewEntity == null ? 0 : previewEntity.getSession().getStatus();
    }

    /** Seconds on air since the session's start (seconds since the epoch); never below zero. */
    public long getLiveDuration(long startTime) {
        return Math.max(0, System.currentTimeMillis() / 1000 - startTime);
    }

    public void sendDanmaku(DanmaKuEntity entity) {
        LiveStreamingPreviewEntity.Session session = previewEntity.getSession();
        LiveStreamingManager manager = LiveStreamingManager.getInstance();
        new SendMessageTask(manager.getExecutor(), manager.getService()).execute(
                new SendMessageTask.Data(entity.getMessage(), session.getSession_id(), entity.getUsername(), session.getAvatar()),
                new NetCallback<DamakuResponseEntity>() {
                    @Override
                    public void onSuccess(DamakuResponseEntity data) {
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (!cancelled && view != null) {
                            view.showHighlight(new HightLightEntity(message));
                        }
                    }
                });
    }

    public void reportComment(String type) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        LiveTracker.report(LiveTracker.createEvent("comment"), data);
    }

    /** A push message of the session; shown with the next take from the queue. */
    public void onPushMessage(Proto proto) {
        messages.add(proto);
    }

    private void show(Proto proto) {
        if (view == null || proto.type == null || proto.content == null) {
            return;
        }
        byte[] body = proto.content.toByteArray();
        try {
            int type = proto.type;
            if (type == MsgType.SESSION_LIKE_CNT.getValue()) {
                LikeCntMsg msg = wire.parseFrom(body, LikeCntMsg.class);
                likeCount = Wire.get(msg.like_cnt, LikeCntMsg.DEFAULT_LIKE_CNT);
                PollingRoomInfoEntity info = new PollingRoomInfoEntity();
                info.session_like_cnt = likeCount;
                view.updatePollingInfo(info);
            } else if (type == MsgType.SESSION_PIN_COMMENT.getValue()) {
                PinCommentMsg msg = wire.parseFrom(body, PinCommentMsg.class);
                view.showPinComment(Boolean.TRUE.equals(msg.is_pin) ? msg : null);
            } else if (type == MsgType.JOIN_SESSION.getValue()) {
                view.showHighlight(new HightLightEntity(wire.parseFrom(body, UserJoinMsg.class).content));
            } else if (type == MsgType.USER_FOLLOW.getValue()) {
                view.showHighlight(new HightLightEntity(wire.parseFrom(body, UserFollowMsg.class).content));
            } else if (type == MsgType.USER_SHARE.getValue()) {
                view.showHighlight(new HightLightEntity(wire.parseFrom(body, UserShareMsg.class).content));
            } else if (type == MsgType.USER_BUY.getValue()) {
                view.showHighlight(new HightLightEntity(wire.parseFrom(body, UserBuyMsg.class).content));
            }
        } catch (IOException e) {
            // a message that does not decode is dropped
        }
    }

    public void onLiveStarted() {
        startPolling();
    }

    /** In the room, the session's messages come to the screen. */
    public void onEnterRoom() {
        startPolling();
    }

    private void startPolling() {
        if (!polling) {
            polling = true;
            handler.post(takeMessages);
        }
    }

    public void stopPolling() {
        polling = false;
        handler.removeCallbacks(takeMessages);
    }

    public void pause() {
        stopPolling();
    }

    public void resume() {
        startPolling();
    }

    /** Answers of requests still running are dropped from here on. */
    public void cancelRequests() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
    }

    public void releaseMessage() {
        messages.clear();
    }

    public void updateNetStatus(Bundle status) {
        netStatus = new Bundle(status);
    }

    public void reportNetStatus(Bundle status) {
        JsonObject data = new JsonObject();
        for (String key : status.keySet()) {
            data.addProperty(key, String.valueOf(status.get(key)));
        }
        LiveTracker.report(LiveTracker.createEvent("net_status"), data);
    }

    /** Shows the pusher's info with the last net status on the overlay. */
    public void updatePushInfo(Bundle pushInfo) {
        Bundle shown = new Bundle(netStatus);
        shown.putAll(pushInfo);
        netStatusLayout.setNetStatus(shown);
    }

    /** Back while live: asks, and ends the live (closes the screen) on confirm. */
    public void onBack() {
        if (view == null) {
            return;
        }
        final Activity activity = view;
        DialogConfig dialogConfig = new DialogConfig.Builder()
                .setContent(ResourceHelper.getString(R.string.live_streaming_host_end_live_confirm))
                .setConfirmText(ResourceHelper.getString(R.string.live_streaming_btn_confirm))
                .setCancelText(ResourceHelper.getString(R.string.live_streaming_btn_cancel))
                .build();
        new DialogModule().showDialog(activity, dialogConfig, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                if (result == DialogModule.RESULT_CONFIRM) {
                    activity.finish();
                }
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }
}
