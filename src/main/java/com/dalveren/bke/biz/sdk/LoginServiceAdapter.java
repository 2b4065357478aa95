/*
 * Adapts the ILoginService login call to the SDK's static pre-login launch and passes the flag
 * through unchanged.
 */
package com.dalveren.bke.biz.sdk;

import com.dalveren.bke.biz.base.service.ILoginService;

/**
 * Adapter for {@link ILoginService}
 */
public final class LoginServiceAdapter implements ILoginService {

    @Override
    public final void login(int flag) {
        SeaBankSDK.startPreLogin(flag);
    }
}
