package com.dalveren.app.network.processors.login.usecase;

/** The dynamic re-login state (the login observable component hands it on; the first commit calls none of its members). */
public class DynamicReloginRepository {
}
