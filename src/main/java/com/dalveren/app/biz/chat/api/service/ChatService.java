package com.dalveren.app.biz.chat.api.service;

import android.content.ComponentName;

/** The chat feature's entry points, registered in the ServiceRouter by the chat feature. */
public interface ChatService {
    /** The chat list screen. */
    ComponentName iStaticChatListActivity();
}
