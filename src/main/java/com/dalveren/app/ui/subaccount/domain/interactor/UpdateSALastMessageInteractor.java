package com.dalveren.app.ui.subaccount.domain.interactor;

/** Updates a sub-account chat's last message (the login observable component hands it on; the first commit calls none of its members). */
public class UpdateSALastMessageInteractor {
}
