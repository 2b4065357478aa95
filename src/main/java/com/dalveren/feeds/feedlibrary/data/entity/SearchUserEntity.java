/*
 * Holds one result set of a user search: a has_more flag and a list of User records, each with
 * ids, name, avatar, follower count and a taggable flag. The getters turn a null list or string
 * into an empty one, so readers never get null back. The setters store whatever they receive,
 * including null.
 */
package com.dalveren.feeds.feedlibrary.data.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchUserEntity implements Serializable {
    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    private boolean has_more;

    public ArrayList<User> getUsers() {
        // The empty list is created fresh on each call and never stored, so items added to it are
        // lost; call setUsers to keep a list.
        return users==null?new ArrayList<>():users;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    /**
     * User is an inner class, so each instance holds a reference to its enclosing
     * SearchUserEntity, and serializing a User also serializes that outer object.
     */
    private ArrayList<User> users;
    //user_id integer($int32)
    //用户Id
    //
    //shop_id integer($int32)
    //店铺Id
    //
    //username string
    //用户名
    //
    //avatar string
    //头像url
    //
    //follower_count integer($int64)
    //粉丝数量
    //
    //taggable boolean
    //被tag

    public class User implements Serializable {
        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getUsername() {
            return username==null?"":username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar==null?"":avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public long getFollower_count() {
            return follower_count;
        }

        public void setFollower_count(long follower_count) {
            this.follower_count = follower_count;
        }

        public boolean isTaggable() {
            return taggable;
        }

        public void setTaggable(boolean taggable) {
            this.taggable = taggable;
        }

        private int user_id;
        private int shop_id;
        private String username;
        private String avatar;
        private long follower_count;
        private boolean taggable;

    }
}
