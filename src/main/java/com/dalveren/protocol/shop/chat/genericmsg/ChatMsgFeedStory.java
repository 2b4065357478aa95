package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A chat message that points at a feed story: the story's author and the story. */
public final class ChatMsgFeedStory extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long userid;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long story_id;

    public ChatMsgFeedStory(Long userid, Long story_id) {
        this.userid = userid;
        this.story_id = story_id;
    }

    private ChatMsgFeedStory(Builder builder) {
        this(builder.userid, builder.story_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMsgFeedStory)) {
            return false;
        }
        ChatMsgFeedStory o = (ChatMsgFeedStory) obj;
        return equals(userid, o.userid) && equals(story_id, o.story_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (userid != null ? userid.hashCode() : 0) * 37 + (story_id != null ? story_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgFeedStory> {
        public Long userid;
        public Long story_id;

        public Builder() {
        }

        public Builder userid(Long userid) {
            this.userid = userid;
            return this;
        }

        public Builder story_id(Long story_id) {
            this.story_id = story_id;
            return this;
        }

        @Override
        public ChatMsgFeedStory build() {
            return new ChatMsgFeedStory(this);
        }
    }
}
