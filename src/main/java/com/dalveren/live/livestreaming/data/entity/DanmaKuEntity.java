package com.dalveren.live.livestreaming.data.entity;

/** A comment on the public screen: who wrote it, what and of which type ("text", "notice", ...). */
public class DanmaKuEntity {
    private final long memberId;
    private final String username;
    private final String message;
    private final String type;

    public DanmaKuEntity(long memberId, String username, String message, String type) {
        this.memberId = memberId;
        this.username = username;
        this.message = message;
        this.type = type;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getUsername() {
        return username;
    }

    public String getMessage() {
        return message;
    }

    public String getType() {
        return type;
    }
}
