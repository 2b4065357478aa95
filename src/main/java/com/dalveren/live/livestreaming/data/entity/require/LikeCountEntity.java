package com.dalveren.live.livestreaming.data.entity.require;

/** The body of a like: how many likes to add. */
public class LikeCountEntity {
    private final int count;

    public LikeCountEntity(int count) {
        this.count = count;
    }
}
