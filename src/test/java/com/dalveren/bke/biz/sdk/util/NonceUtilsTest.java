package com.dalveren.bke.biz.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalveren.addon.userinfo.UserInfoProvider;
import com.dalveren.addon.userinfo.impl.UserStoreInfoProvider;
import com.dalveren.addon.userinfo.proto.RequestLoginNonceCallback;
import com.dalveren.addon.userinfo.proto.RequestLoginNonceResult;
import com.dalveren.app.data.store.UserStore;
import com.dalveren.stubserver.AuthEndpoints;
import com.dalveren.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The bank SDK's login nonce comes from the host's user-info provider. */
@RunWith(RobolectricTestRunner.class)
public class NonceUtilsTest {

    private String nonce;
    private Throwable error;

    @After
    public void tearDown() {
        UserInfoProvider.Companion.setInstance(null);
    }

    private void getNonce() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        NonceUtils.getNonce(new NonceUtils.GetNonceCallback() {
            @Override
            public void onSuccess(String value) {
                nonce = value;
                done.countDown();
            }

            @Override
            public void onError(Throwable throwable) {
                error = throwable;
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private static void answer(RequestLoginNonceResult result) {
        UserInfoProvider.Companion.setInstance(new UserInfoProvider() {
            @Override
            public Object getAccountInfo() {
                return null;
            }

            @Override
            public void requestLoginNonce(RequestLoginNonceCallback callback) {
                callback.onSuccess(result);
            }

            @Override
            public boolean isLoggedIn() {
                return true;
            }

            @Override
            public Object getUserSession() {
                return null;
            }

            @Override
            public boolean getHasPassword() {
                return false;
            }
        });
    }

    @Test
    public void theServersNonceIsHandedOn() throws Exception {
        answer(new RequestLoginNonceResult(0, null, "n-42"));
        getNonce();
        assertEquals("n-42", nonce);
        assertNull(error);
    }

    @Test
    public void anEmptyNonceIsAnError() throws Exception {
        answer(new RequestLoginNonceResult(0, null, ""));
        getNonce();
        assertNull(nonce);
        assertEquals(NonceUtils.ERROR_EMPTY_NONCE, error.getMessage());
    }

    @Test
    public void theAppsProviderGetsNoNonceWithoutASession() throws Exception {
        AuthEndpoints.register(StubServer.get());
        UserStoreInfoProvider.install(new UserStore(RuntimeEnvironment.getApplication()));
        getNonce();
        assertNull(nonce);
        assertEquals(NonceUtils.ERROR_EMPTY_NONCE, error.getMessage());
    }
}
