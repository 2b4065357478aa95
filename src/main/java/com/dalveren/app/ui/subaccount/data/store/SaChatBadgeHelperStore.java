package com.dalveren.app.ui.subaccount.data.store;

/** Sub-account chat badges (the login observable component hands it on; the first commit calls none of its members). */
public class SaChatBadgeHelperStore {
}
