package com.dalveren.app.data.store;

/** The user's chat summaries (the login observable component hands it on; the first commit calls none of its members). */
public class ChatSummaryStore {
}
