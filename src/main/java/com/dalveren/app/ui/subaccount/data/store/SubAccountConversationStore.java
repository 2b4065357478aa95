package com.dalveren.app.ui.subaccount.data.store;

/** Sub-account conversations (the login observable component hands it on; the first commit calls none of its members). */
public class SubAccountConversationStore {
}
