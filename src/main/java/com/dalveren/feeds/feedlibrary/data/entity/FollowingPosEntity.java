package com.dalveren.feeds.feedlibrary.data.entity;

import java.io.Serializable;

/** A user picked to be tagged: name and id (posted on EventBus by the user search). */
public class FollowingPosEntity implements Serializable {
    private String name;
    private int user_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
