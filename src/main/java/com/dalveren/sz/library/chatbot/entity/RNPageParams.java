/*
 * Holds the chat key, backdrop colour string and entry type that ProxyActivity packs into JSON
 * through the inherited toJsonObject before opening a page; fields are plain mutable values.
 */
package com.dalveren.sz.library.chatbot.entity;

import com.dalveren.sdk.bean.JsonBean;

public class RNPageParams extends JsonBean {

    private String chat_key;
    private String backdropColor;
    /**
     * ProxyActivity's rating branch passes 3 here, the same number as its own destination id.
     */
    private int enterType;

    public RNPageParams(String chat_key, String backdropColor, int enterType) {
        super();
        this.chat_key = chat_key;
        this.backdropColor = backdropColor;
        this.enterType = enterType;
    }

    public String getChat_key() {
        return chat_key;
    }

    public void setChat_key(String chat_key) {
        this.chat_key = chat_key;
    }

    public String getBackdropColor() {
        return backdropColor;
    }

    public void setBackdropColor(String backdropColor) {
        this.backdropColor = backdropColor;
    }

    public int getEnterType() {
        return enterType;
    }

    public void setEnterType(int enterType) {
        this.enterType = enterType;
    }
}
