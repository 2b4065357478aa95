package com.dalveren.live.livestreaming.data.entity;

/** A comment that came from the push channel: the sender's name and the text. */
public class DanmaKuContentEntity {
    private final long member_id;
    private final String nickname;
    private final String content;

    public DanmaKuContentEntity(long member_id, String nickname, String content) {
        this.member_id = member_id;
        this.nickname = nickname;
        this.content = content;
    }

    public long getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
