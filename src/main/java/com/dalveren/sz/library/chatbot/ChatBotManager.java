package com.dalveren.sz.library.chatbot;

import android.content.Context;

import com.dalveren.app.application.ShopeeApplication;

/**
 * The chat bot's state. closeChatBot keeps the bot closed: the choice is stored in the app's
 * preferences (chat_bot / closed), so it holds after a restart.
 */
public final class ChatBotManager {
    static final String PREFS = "chat_bot";
    static final String KEY_CLOSED = "closed";

    private static final ChatBotManager INSTANCE = new ChatBotManager();

    private ChatBotManager() {
    }

    public static ChatBotManager getInstance() {
        return INSTANCE;
    }

    public void closeChatBot() {
        ShopeeApplication.get().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_CLOSED, true).apply();
    }
}
