package com.dalveren.sz.mediasdk.event;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.ArrayList;

/** The media picked in the mixed album, posted to the page that opened it. */
public class MediaPickResultEvent {
    public final ArrayList<SSZLocalMedia> mediaList;

    public MediaPickResultEvent(ArrayList<SSZLocalMedia> mediaList) {
        this.mediaList = mediaList;
    }
}
