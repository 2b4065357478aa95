package com.dalveren.leego.js.core.instantmodule;

import com.dalveren.leego.js.core.engine.binding.DREPromise;

/** The methods that DRE JS calls on the DREQRExtractor instant module. */
public abstract class DREQRExtractorSpec extends InstantModule {
    protected DREQRExtractorSpec(InstantModuleContext instantModuleContext) {
        super(instantModuleContext);
    }

    public abstract void extractQRCode(String args, DREPromise promise);
}
