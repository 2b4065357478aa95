package com.dalveren.leego.js.core.instantmodule;

import com.dalveren.leego.js.core.engine.binding.DREPromise;

/** The methods that DRE JS calls on the DRELogin instant module. */
public abstract class DRELoginSpec extends InstantModule {
    protected DRELoginSpec(InstantModuleContext instantModuleContext) {
        super(instantModuleContext);
    }

    public abstract void logout(double pageId, String paramsString, DREPromise promise);

    public abstract void showLoginScreen(double pageId, String paramsString, DREPromise promise);
}
