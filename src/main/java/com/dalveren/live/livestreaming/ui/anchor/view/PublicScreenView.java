package com.dalveren.live.livestreaming.ui.anchor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.dalveren.live.livestreaming.LiveStreamingManager;
import com.dalveren.live.livestreaming.data.entity.DamakuPinEntity;
import com.dalveren.live.livestreaming.data.entity.DanmaKuContentEntity;
import com.dalveren.live.livestreaming.data.entity.DanmaKuEntity;
import com.dalveren.live.livestreaming.data.entity.HightLightEntity;
import com.dalveren.live.livestreaming.data.entity.NullEntity;
import com.dalveren.live.livestreaming.data.entity.push.PinCommentMsg;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.task.PostCommentBanTask;
import com.dalveren.live.livestreaming.network.task.PostCommentPinTask;
import com.dalveren.live.livestreaming.ui.view.DanmakuActionPopup;

import java.util.HashSet;
import java.util.Set;

/**
 * The session's public screen: the pinned comment on top, then notices, highlights and comments,
 * the last MAX_LINES of them. A long press on a viewer's comment offers the host to pin it or to
 * stop its writer's comments; both go to the live server for the session and show once it agrees.
 */
public class PublicScreenView extends LinearLayout {
    public static final int MAX_LINES = 100;

    private final TextView pinView;
    private final ScrollView scrollView;
    private final LinearLayout lines;
    private DanmakuViewHeightCallback danmakuViewHeightCallback;
    private FragmentManager fragmentManager;
    private long sessionId;
    private String username;
    private String nickname;
    private String pinnedContent;
    private final Set<Long> mutedMembers = new HashSet<>();
    private boolean released;

    public PublicScreenView(Context context) {
        this(context, null);
    }

    public PublicScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pinView = new TextView(context);
        pinView.setVisibility(View.GONE);
        scrollView = new ScrollView(context);
        lines = new LinearLayout(context);
        lines.setOrientation(VERTICAL);
        scrollView.addView(lines);
        addView(pinView);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void initSession(long sessionId, String username, String nickname) {
        this.sessionId = sessionId;
        this.username = username;
        this.nickname = nickname;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setDanmakuViewHeightCallback(DanmakuViewHeightCallback callback) {
        this.danmakuViewHeightCallback = callback;
    }

    public void setChildMaxHeight(int height) {
        LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
        params.height = height > 0 ? height : LayoutParams.WRAP_CONTENT;
        scrollView.setLayoutParams(params);
    }

    /** The host's own comment, shown at once; the entity is what goes to the server. */
    public DanmaKuEntity addLocalMessage(long memberId, String username, String message, String type) {
        DanmaKuEntity entity = new DanmaKuEntity(memberId, username, message, type);
        addDanmaku(entity);
        return entity;
    }

    public void addNotice(String notice) {
        addLine(notice, null);
    }

    public void addHighlight(HightLightEntity highlight) {
        addLine(highlight.getText(), null);
    }

    public void addDanmaku(DanmaKuEntity danmaku) {
        addLine(danmaku.getUsername() + ": " + danmaku.getMessage(), null);
    }

    /** A viewer's comment: a long press on it offers the host's actions. */
    public void addDanmakuContent(DanmaKuContentEntity content) {
        addLine(content.getNickname() + ": " + content.getContent(), content);
    }

    private void addLine(String text, DanmaKuContentEntity viewerComment) {
        if (released) {
            return;
        }
        TextView line = new TextView(getContext());
        line.setText(text);
        if (viewerComment != null) {
            line.setOnLongClickListener(v -> {
                showActions(viewerComment);
                return true;
            });
        }
        lines.addView(line);
        while (lines.getChildCount() > MAX_LINES) {
            lines.removeViewAt(0);
        }
        if (danmakuViewHeightCallback != null) {
            danmakuViewHeightCallback.onHeightChanged();
        }
        scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
    }

    private void showActions(DanmaKuContentEntity comment) {
        if (fragmentManager == null || fragmentManager.isStateSaved()) {
            return;
        }
        boolean pinned = comment.getContent() != null
                && (comment.getNickname() + ": " + comment.getContent()).equals(pinnedContent);
        DanmakuActionPopup.newInstance(comment.getMember_id(), comment.getNickname(), comment.getContent(), pinned,
                mutedMembers.contains(comment.getMember_id())).show(fragmentManager, "danmaku_action");
    }

    public void showPinComment(PinCommentMsg pinCommentMsg) {
        pinnedContent = pinCommentMsg.msg;
        pinView.setText(pinCommentMsg.msg);
        pinView.setVisibility(View.VISIBLE);
    }

    public void hidePinComment() {
        pinnedContent = null;
        pinView.setVisibility(View.GONE);
    }

    public boolean isCommentingDisallowed(long memberId) {
        return mutedMembers.contains(memberId);
    }

    /** Pins (isPin) or unpins the comment for the session. */
    public void setDanmakuPin(boolean isPin, DamakuPinEntity entity) {
        String content = entity.getUsername() + ": " + entity.getContent();
        LiveStreamingManager manager = LiveStreamingManager.getInstance();
        new PostCommentPinTask(manager.getExecutor(), manager.getService()).execute(
                new PostCommentPinTask.Data(sessionId, isPin, content), new NetCallback<NullEntity>() {
                    @Override
                    public void onSuccess(NullEntity data) {
                        if (isPin) {
                            showPinComment(new PinCommentMsg(true, content));
                        } else {
                            hidePinComment();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        addNotice(message);
                    }
                });
    }

    /** Stops (disallowed) or allows again the member's comments in the session. */
    public void setCommentingDisallowed(boolean disallowed, long memberId) {
        LiveStreamingManager manager = LiveStreamingManager.getInstance();
        new PostCommentBanTask(manager.getExecutor(), manager.getService()).execute(
                new PostCommentBanTask.Data(sessionId, disallowed, memberId), new NetCallback<NullEntity>() {
                    @Override
                    public void onSuccess(NullEntity data) {
                        if (disallowed) {
                            mutedMembers.add(memberId);
                        } else {
                            mutedMembers.remove(memberId);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        addNotice(message);
                    }
                });
    }

    public void release() {
        released = true;
        lines.removeAllViews();
    }

    public interface DanmakuViewHeightCallback {
        void onHeightChanged();
    }
}
