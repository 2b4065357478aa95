package com.dalveren.live.livestreaming.data.entity;

import java.util.List;

/** The host's settings for a session: the push control, the words a comment may not hold, the net status overlay. */
public class LiveStreamingAnchorConfigEntity {
    private PushControl push_control;
    private List<String> sensitive_words;
    private boolean tx_log_enable;

    public PushControl getPush_control() {
        return push_control;
    }

    public List<String> getSensitive_words() {
        return sensitive_words;
    }

    /** Whether the push's net status overlay shows. */
    public boolean ifTXLogEnable() {
        return tx_log_enable;
    }
}
