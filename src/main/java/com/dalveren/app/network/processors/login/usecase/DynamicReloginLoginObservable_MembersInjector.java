package com.dalveren.app.network.processors.login.usecase;

/** Sets DynamicReloginLoginObservable's injected field. */
public final class DynamicReloginLoginObservable_MembersInjector {
    private DynamicReloginLoginObservable_MembersInjector() {
    }

    public static void injectDynamicReloginRepository(DynamicReloginLoginObservable instance,
            DynamicReloginRepository repository) {
        instance.dynamicReloginRepository = repository;
    }
}
