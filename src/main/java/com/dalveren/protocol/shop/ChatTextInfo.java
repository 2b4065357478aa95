package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The content of a plain text chat message. */
public final class ChatTextInfo extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String text;

    public ChatTextInfo(String text) {
        this.text = text;
    }

    private ChatTextInfo(Builder builder) {
        this(builder.text);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this || (obj instanceof ChatTextInfo && equals(text, ((ChatTextInfo) obj).text));
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        return result != 0 ? result : (hashCode = text != null ? text.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<ChatTextInfo> {
        public String text;

        public Builder() {
        }

        public Builder(ChatTextInfo message) {
            super(message);
            if (message != null) {
                this.text = message.text;
            }
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        @Override
        public ChatTextInfo build() {
            return new ChatTextInfo(this);
        }
    }
}
