package com.dalveren.app.domain.interactor.chat;

/** Updates the chat badge (the login observable component hands it on; the first commit calls none of its members). */
public class ChatBadgeUpdateInteractor {
}
