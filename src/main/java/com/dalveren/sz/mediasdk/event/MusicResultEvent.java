package com.dalveren.sz.mediasdk.event;

import com.dalveren.sz.mediasdk.data.MusicInfo;

/** The music page's answer (type 1: music chosen or cleared). */
public class MusicResultEvent {
    public final int type;
    public final MusicInfo musicInfo;

    public MusicResultEvent(int type, MusicInfo musicInfo) {
        this.type = type;
        this.musicInfo = musicInfo;
    }
}
