package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

/** A chatbot message that offers questions to pick: its title and the questions, each with the data it sends back. */
public final class ChatMsgQuestionList extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String title;

    @ProtoField(tag = 2, label = Message.Label.REPEATED)
    public final List<Question> questions;

    public ChatMsgQuestionList(String title, List<Question> questions) {
        this.title = title;
        this.questions = questions == null ? Collections.<Question>emptyList() : Collections.unmodifiableList(questions);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMsgQuestionList)) {
            return false;
        }
        ChatMsgQuestionList o = (ChatMsgQuestionList) obj;
        return equals(title, o.title) && equals(questions, o.questions);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(title, questions);
    }

    /** One question: its text and the data that picking it sends back to the chatbot. */
    public static final class Question extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = Message.Datatype.STRING)
        public final String text;

        @ProtoField(tag = 2, type = Message.Datatype.BYTES)
        public final ByteString pass_through_data;

        public Question(String text, ByteString pass_through_data) {
            this.text = text;
            this.pass_through_data = pass_through_data;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Question)) {
                return false;
            }
            Question o = (Question) obj;
            return equals(text, o.text) && equals(pass_through_data, o.pass_through_data);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(text, pass_through_data);
        }
    }
}
