package com.dalveren.bke.biz.sdk.plugin;

import static org.junit.Assert.assertTrue;

import com.dalveren.addon.userinfo.UserInfoProvider;
import com.dalveren.addon.userinfo.proto.RequestLoginNonceCallback;
import com.dalveren.addon.userinfo.proto.RequestLoginNonceResult;
import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.data.store.UserInfo;
import com.dalveren.app.data.store.UserStore;
import com.dalveren.app.network.request.auth.PhoneLoginRequest;
import com.dalveren.stubserver.AuthEndpoints;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** The app user, signed in with the account server (its stand-in) as the app's password login does. */
public final class SignedInAppUser {
    private SignedInAppUser() {
    }

    /** Signs in a new account of the phone from this device; returns its uid. */
    public static long signIn(AuthEndpoints auth, String phone) throws InterruptedException {
        ShopeeApplication app = (ShopeeApplication) RuntimeEnvironment.getApplication();
        auth.addAccount(phone, "secret1").trustedDevices.add(app.getAppComponent().deviceStore().getDeviceId());
        new PhoneLoginRequest().send(phone, "secret1", "r1");
        UserStore store = app.getUserComponent().userStore();
        for (int i = 0; i < 500 && !store.getUserInfo().isLoggedIn(); i++) {
            Thread.sleep(10);
        }
        assertTrue(store.getUserInfo().isLoggedIn());
        store.setUserInfo(new UserInfo(store.currentUserId(), phone));   // its number, as the account's profile gives it
        return store.currentUserId();
    }

    /** A login nonce of the signed-in user, as the app's user-info provider asks the account server for it. */
    public static String loginNonce() throws Exception {
        CompletableFuture<String> nonce = new CompletableFuture<>();
        UserInfoProvider.Companion.getInstance().requestLoginNonce(new RequestLoginNonceCallback() {
            @Override
            public void onSuccess(RequestLoginNonceResult result) {
                nonce.complete(result.getNonce());
            }

            @Override
            public void onError(Throwable error) {
                nonce.completeExceptionally(error);
            }
        });
        return nonce.get(5, TimeUnit.SECONDS);
    }
}
