package com.dalveren.sdk.modules.app;

import com.dalveren.sdk.modules.chat.ChatModule;

/** The host app's modules as plugins reach them. */
public final class AppModules {
    private static final AppModules INSTANCE = new AppModules();

    private AppModules() {
    }

    public static AppModules getInstance() {
        return INSTANCE;
    }

    public ChatModule getChatModule() {
        return ChatModule.getInstance();
    }
}
