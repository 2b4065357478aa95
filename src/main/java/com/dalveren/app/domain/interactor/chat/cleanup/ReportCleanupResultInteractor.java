package com.dalveren.app.domain.interactor.chat.cleanup;

/** Reports a chat clean-up's result (the login observable component hands it on; the first commit calls none of its members). */
public class ReportCleanupResultInteractor {
}
