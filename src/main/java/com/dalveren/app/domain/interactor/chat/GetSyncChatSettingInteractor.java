package com.dalveren.app.domain.interactor.chat;

/** Syncs the user's chat settings (the login observable component hands it on; the first commit calls none of its members). */
public class GetSyncChatSettingInteractor {
}
