package com.dalveren.sszrtc.audio;

import android.content.Context;
import android.media.AudioManager;

import com.dalveren.sszrtc.helpers.proto.logstream.MediaLogStream;

/** The device's audio route and mode for the call. */
public class RtcAudioManager {
    public RemoteStatsListener listener;
    private final AudioManager audioManager;
    private final MediaLogStream mediaLogStream;

    public RtcAudioManager(Context context, MediaLogStream mediaLogStream) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.mediaLogStream = mediaLogStream;
    }

    public void setSpeakerphoneOn(boolean on) {
        audioManager.setSpeakerphoneOn(on);
        mediaLogStream.recordEvent(on ? "mediaSpeakerphoneOn" : "mediaSpeakerphoneOff");
    }

    /** 0 plays the call as media (normal mode); anything else as a voice call. */
    public void setAudioUsage(int usage) {
        audioManager.setMode(usage == 0 ? AudioManager.MODE_NORMAL : AudioManager.MODE_IN_COMMUNICATION);
    }
}
