package com.dalveren.app.network.processors.login.usecase;

import com.dalveren.app.appuser.UserComponent;
import com.dalveren.app.network.processors.chat.ChatLoginObservable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs the login observables once a login succeeds (the user's LOGIN_SUCCESS event), off the main
 * thread, each injected from the user's component through DaggerLoginObservableComponent.
 */
public final class LoginObservableUseCase {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private LoginObservableUseCase() {
    }

    public static Future<Boolean> onLoginSuccess(UserComponent userComponent) {
        return EXECUTOR.submit(() -> {
            ChatLoginObservable chat = new ChatLoginObservable();
            DaggerLoginObservableComponent.factory().create(userComponent).inject(chat);
            return chat.onLogin();
        });
    }
}
