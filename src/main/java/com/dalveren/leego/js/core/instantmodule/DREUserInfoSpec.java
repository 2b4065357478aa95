package com.dalveren.leego.js.core.instantmodule;

import com.dalveren.leego.js.core.engine.binding.DREPromise;

/** The methods that DRE JS calls on the DREUserInfo instant module. */
public abstract class DREUserInfoSpec extends InstantModule {
    protected DREUserInfoSpec(InstantModuleContext instantModuleContext) {
        super(instantModuleContext);
    }

    public abstract void getAccountInfo(String args, DREPromise promise);

    public abstract void requestLoginNonce(String args, DREPromise promise);

    public abstract void isLoggedIn(DREPromise promise);

    public abstract void getUserSession(DREPromise promise);

    public abstract void hasPassword(DREPromise promise);
}
