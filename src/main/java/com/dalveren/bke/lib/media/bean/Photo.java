package com.dalveren.bke.lib.media.bean;

/** A picture of the media store: name, path (or content URI), time, size in px and bytes, type. */
public class Photo {
    public final String name;
    public final String path;
    public final long time;
    public final int width;
    public final int height;
    public final long duration;
    public final long size;
    public final String type;

    public Photo(String name, String path, long time, int width, int height, long duration, long size, String type) {
        this.name = name;
        this.path = path;
        this.time = time;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.size = size;
        this.type = type;
    }
}
