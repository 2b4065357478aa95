package com.dalveren.live.livestreaming.data.entity;

/** The comment that the host pins or unpins. */
public class DamakuPinEntity {
    private final String username;
    private final String content;

    public DamakuPinEntity(String username, String content) {
        this.username = username;
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }
}
