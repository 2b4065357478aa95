package com.dalveren.app.domain.interactor.chat;

/** The chat list's message summary banner (the login observable component hands it on; the first commit calls none of its members). */
public class ChatMessageSummaryBannerManager {
}
