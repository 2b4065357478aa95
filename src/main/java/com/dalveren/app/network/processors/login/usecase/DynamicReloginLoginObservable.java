package com.dalveren.app.network.processors.login.usecase;

/** The login observable of a dynamic re-login: the re-login repository. */
public class DynamicReloginLoginObservable {
    DynamicReloginRepository dynamicReloginRepository;
}
