package com.dalveren.app.data.store;

/** The chat clean-up state of the user (the login observable component hands it on; the first commit calls none of its members). */
public class ChatCleanupStore {
}
