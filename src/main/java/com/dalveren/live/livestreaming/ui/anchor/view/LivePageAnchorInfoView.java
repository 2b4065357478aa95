package com.dalveren.live.livestreaming.ui.anchor.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.Locale;

/**
 * The host's portrait and name, the viewers and likes, and while live the time on air (ticking
 * every second; paused while the screen is away).
 */
public class LivePageAnchorInfoView extends LinearLayout {
    private final ImageView portrait;
    private final TextView name;
    private final TextView counts;
    private final TextView duration;
    private long memberCount;
    private long likeCount;
    /** Seconds on air before the last resume. */
    private long baseSeconds;
    private long resumedAt = -1;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            duration.setText(format(getLiveDuration()));
            postDelayed(this, 1000);
        }
    };

    public LivePageAnchorInfoView(Context context) {
        this(context, null);
    }

    public LivePageAnchorInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        portrait = new ImageView(context);
        name = new TextView(context);
        counts = new TextView(context);
        duration = new TextView(context);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(portrait, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.addView(name);
        texts.addView(counts);
        texts.addView(duration);
        addView(texts);
        updateCounts();
    }

    public View getAnchorPortrait() {
        return portrait;
    }

    public void setAnchorInfo(long shopId, String avatar, String username, String nickname) {
        name.setText(nickname == null || nickname.isEmpty() ? username : nickname);
        name.setTag(shopId);
        if (avatar != null && !avatar.isEmpty()) {
            Glide.with(getContext()).load(avatar).into(portrait);
        }
    }

    public void setMemberCount(long count) {
        memberCount = count;
        updateCounts();
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setLikeCount(long count) {
        likeCount = count;
        updateCounts();
    }

    private void updateCounts() {
        counts.setText(String.format(Locale.ROOT, "%d · %d", memberCount, likeCount));
    }

    /** Starts the time on air at the given seconds. */
    public void setLiveDuration(long seconds) {
        baseSeconds = Math.max(0, seconds);
        resumedAt = SystemClock.elapsedRealtime();
        removeCallbacks(tick);
        tick.run();
    }

    public long getLiveDuration() {
        long running = resumedAt < 0 ? 0 : (SystemClock.elapsedRealtime() - resumedAt) / 1000;
        return baseSeconds + running;
    }

    public void pauseTimer() {
        if (resumedAt >= 0) {
            baseSeconds = getLiveDuration();
            resumedAt = -1;
        }
        removeCallbacks(tick);
    }

    public void resumeTimer() {
        if (resumedAt < 0 && duration.getVisibility() == View.VISIBLE) {
            resumedAt = SystemClock.elapsedRealtime();
            removeCallbacks(tick);
            tick.run();
        }
    }

    public void showPreviewMode() {
        duration.setVisibility(View.GONE);
    }

    public void showLiveMode() {
        duration.setVisibility(View.VISIBLE);
    }

    public void release() {
        removeCallbacks(tick);
    }

    static String format(long seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
