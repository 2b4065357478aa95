package com.dalveren.app.domain.interactor.chat;

/** Chat redirections after login (the login observable component hands it on; the first commit calls none of its members). */
public class ChatRedirectionHelper {
}
