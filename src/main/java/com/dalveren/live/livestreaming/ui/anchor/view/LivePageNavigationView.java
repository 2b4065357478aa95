package com.dalveren.live.livestreaming.ui.anchor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalveren.live.livestreaming.R;

/**
 * The preview's buttons: start (asks for the preview first when it is not ready) and back to the
 * preview. When the countdown ends it keeps the chosen stream setting and enters the live.
 */
public class LivePageNavigationView extends LinearLayout {
    private OnNavigationCallback onNavigationCallback;
    private int streamSetting;

    public LivePageNavigationView(Context context) {
        this(context, null);
    }

    public LivePageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button start = new Button(context);
        start.setId(R.id.btn_start_live);
        start.setText(R.string.live_streaming_host_start_live);
        start.setOnClickListener(v -> {
            if (onNavigationCallback != null) {
                onNavigationCallback.onStartClick();
            }
        });
        Button preview = new Button(context);
        preview.setText(R.string.live_streaming_host_preview);
        preview.setOnClickListener(v -> {
            if (onNavigationCallback != null) {
                onNavigationCallback.onShowPreview();
            }
        });
        addView(start);
        addView(preview);
    }

    public void setOnNavigationCallback(OnNavigationCallback onNavigationCallback) {
        this.onNavigationCallback = onNavigationCallback;
    }

    public void onCountdownFinished(int streamSetting) {
        this.streamSetting = streamSetting;
        if (onNavigationCallback != null) {
            onNavigationCallback.onEnterLive();
        }
    }

    public int getStreamSetting() {
        return streamSetting;
    }

    public interface OnNavigationCallback {
        void onStartClick();

        void onEnterLive();

        void onShowPreview();
    }
}
