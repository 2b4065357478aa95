package com.dalveren.live.livestreaming.data.entity;

/** A line the public screen highlights (a buy, a follow, a share). */
public class HightLightEntity {
    private final String text;

    public HightLightEntity(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
