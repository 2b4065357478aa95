package com.dalveren.app.data.store;

/** The chat badge counts of the user (the login observable component hands it on; the first commit calls none of its members). */
public class ChatBadgeStore {
}
