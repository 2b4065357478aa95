package com.dalveren.app.data.viewmodel.chat;

import com.dalveren.plugins.chatinterface.shopeechoice.ChoiceShopType;

import java.util.Objects;

/**
 * A message of the chat as the chat's lists show it: its id, type, conversation and content (the
 * message JSON). Each kind of message says what it shows as text, preview and hint, and how its
 * bubble is drawn (a tail, the time's place).
 */
public abstract class ChatMessage {
    private long messageId;
    private int type;
    private String text;
    private String chatMsgJson;
    private int chatLabelType;
    private boolean fromMe;
    private String pchatId;

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    /** The message type of the chat protocol. */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The message's text (also what a copy takes); none by default. */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The message's content as the chat server sent it (JSON). */
    public String getChatMsgJson() {
        return chatMsgJson;
    }

    public void setChatMsgJson(String chatMsgJson) {
        this.chatMsgJson = chatMsgJson;
    }

    /** A preview text that the sender gave with the message: the chat server's message JSON carries none. */
    public CharSequence getCustomPreviewText() {
        return null;
    }

    /** The label that goes before the preview (ChatLabelType); 0 for none. */
    public int getChatLabelType() {
        return chatLabelType;
    }

    public void setChatLabelType(int chatLabelType) {
        this.chatLabelType = chatLabelType;
    }

    /** Whether the signed-in user sent the message. */
    public boolean isFromMe() {
        return fromMe;
    }

    public void setFromMe(boolean fromMe) {
        this.fromMe = fromMe;
    }

    /** Whether the message opens a run of messages from the same sender: the chat room shows each on its own. */
    public boolean isFirstMessageInGroup() {
        return true;
    }

    /** The conversation's id. */
    public String getPchatId() {
        return pchatId;
    }

    public void setPchatId(String pchatId) {
        this.pchatId = pchatId;
    }

    /** Whether the conversation's shop is a choice shop: the chat server's message JSON doesn't say. */
    public ChoiceShopType getChoiceInfo() {
        return null;
    }

    /** The short text that stands for the message in previews. */
    public String getHintText() {
        return getText();
    }

    public String getPreviewTextPrefix() {
        return "";
    }

    public CharSequence getPreviewText() {
        return getPreviewText(false);
    }

    /** The text of the chat list's preview; with showTextPrefix, the prefix goes before it. */
    public CharSequence getPreviewText(Boolean showTextPrefix) {
        String text = getText() == null ? "" : getText();
        return Boolean.TRUE.equals(showTextPrefix) ? getPreviewTextPrefix() + text : text;
    }

    public CharSequence getSearchPreviewText() {
        return getPreviewText();
    }

    public CharSequence getInAppNotiPreviewText() {
        return getPreviewText();
    }

    public String getTextToCopy() {
        return getText() == null ? "" : getText();
    }

    /** The link that a tap on the message opens; none by default. */
    public String getLinkUrl() {
        return null;
    }

    /** Whether the bubble has a tail. */
    public boolean isShowTail() {
        return true;
    }

    /** Whether the message places its time itself. */
    public boolean isCustomTimestampPosition() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatMessage other = (ChatMessage) o;
        return messageId == other.messageId && type == other.type && Objects.equals(getText(), other.getText())
                && Objects.equals(chatMsgJson, other.chatMsgJson);
    }

    @Override
    public int hashCode() {
        return Objects.hash(messageId, type, getText(), chatMsgJson);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(messageId=" + messageId + ", type=" + type + ")";
    }
}
