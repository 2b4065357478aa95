package com.dalveren.sz.mediasdk.data;

import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;

import java.io.Serializable;

/** The music chosen for a job, with its trim. */
public class MusicInfo implements Serializable {
    public String musicId;
    public String musicPath;
    public String fromSource;
    public TrimAudioParams trimAudioParams;

    @Override
    public String toString() {
        return "MusicInfo{" + musicId + ", " + musicPath + ", from " + fromSource + "}";
    }
}
