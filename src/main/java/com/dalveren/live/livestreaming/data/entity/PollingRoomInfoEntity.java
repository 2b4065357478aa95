package com.dalveren.live.livestreaming.data.entity;

/** The counts that polling the room gives; a negative count is unknown. */
public class PollingRoomInfoEntity {
    public long session_member_cnt = -1;
    public long session_like_cnt = -1;
}
