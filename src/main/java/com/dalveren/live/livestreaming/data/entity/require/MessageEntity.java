package com.dalveren.live.livestreaming.data.entity.require;

/** The body of a danmaku message: who sends it and what it says. */
public class MessageEntity {
    private final String nickname;
    private final String avatar;
    private final String content;

    public MessageEntity(String nickname, String avatar, String content) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.content = content;
    }
}
