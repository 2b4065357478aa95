package com.dalveren.live.livestreaming.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The push's net status overlay: the session, its push url and the last status the pusher gave. */
public class TXLiveNetStatusLayout extends AppCompatTextView {
    private long sessionId;
    private String pushUrl;

    public TXLiveNetStatusLayout(Context context) {
        super(context);
    }

    public TXLiveNetStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSessionInfo(long sessionId, String pushUrl) {
        this.sessionId = sessionId;
        this.pushUrl = pushUrl;
        setText("session " + sessionId + "\n" + pushUrl);
    }

    public long getSessionId() {
        return sessionId;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    /** Shows each key of the status and its value under the session's line. */
    public void setNetStatus(Bundle status) {
        StringBuilder text = new StringBuilder("session " + sessionId + "\n" + pushUrl);
        for (String key : status.keySet()) {
            text.append('\n').append(key).append(": ").append(status.get(key));
        }
        setText(text);
    }
}
