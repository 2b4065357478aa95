/*
 * Gson-mapped payload for a chat screen poll: a system notice, batches of user messages with
 * sender details, batches of plain text messages, a poll interval and a timestamp. Every class
 * here is Serializable, so a whole instance with its nested lists can be serialized.
 */
package com.dalveren.liveimsdk.custom.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PublicScreenMessageInfo implements Serializable {

    @SerializedName("system")
    public SystemMessageInfo system;

    @SerializedName("message")
    public List<MessageBatch> message;

    @SerializedName("e2e_message")
    public List<E2eMessageBatch> e2e_message;

    /**
     * The JSON key poll_interval fills the field named polling_interval; renaming the field does
     * not change the key.
     */
    @SerializedName("poll_interval")
    public int polling_interval;

    /**
     * Unannotated, so Gson's default naming maps it to the JSON key chatroom_id; outside this
     * class it is read and written only through the accessors below.
     */
    private String chatroom_id;

    @SerializedName("timestamp")
    public long timestamp;

    public String getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(String chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public static class SystemMessageInfo implements Serializable {

        @SerializedName("msg")
        public String message;

    }

    public static class MessageBatch implements Serializable {

        @SerializedName("msgs")
        public List<MessageSender> messages;

    }

    public static class MessageSender implements Serializable {

        @SerializedName("id")
        public long messageId;

        @SerializedName("uid")
        public long userId;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("avatar")
        public String avatarUrl;

        @SerializedName("content")
        public String content;

    }

    public static class E2eMessageBatch implements Serializable {

        @SerializedName("msgs")
        public List<TextMessageContent> messages;

    }

    public static class TextMessageContent implements Serializable {

        @SerializedName("content")
        public String content;

    }

}
