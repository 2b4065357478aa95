package com.dalveren.sz.library.chatbot.network;

/** The chat bot's pages on the app's web host. */
public final class ChatNetworkPaths {
    static final String WEB_HOST = "https://shop.example";

    private ChatNetworkPaths() {
    }

    /** The chat page that the bot hands the user over to. */
    public static String getChatPageUrl() {
        return WEB_HOST + "/chat/bot";
    }
}
