package com.dalveren.app.biz.chat.api.service;

import com.dalveren.core.servicerouter.ServiceRouter;

/** The registered ChatService, or null when the chat feature is not in the app. */
public final class ChatServiceProvider {
    private ChatServiceProvider() {
    }

    public static ChatService get() {
        return ServiceRouter.INSTANCE.get(ChatService.class);
    }
}
