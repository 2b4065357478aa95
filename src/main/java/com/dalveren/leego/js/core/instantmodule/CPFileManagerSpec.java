package com.dalveren.leego.js.core.instantmodule;

import com.dalveren.leego.js.core.engine.binding.DREPromise;

/** The methods that DRE JS calls on the CPFileManager instant module. */
public abstract class CPFileManagerSpec extends InstantModule {
    protected CPFileManagerSpec(InstantModuleContext instantModuleContext) {
        super(instantModuleContext);
    }

    public abstract String basePath(double dirType);

    public abstract void exists(String path, DREPromise promise);

    public abstract void isDirectory(String path, DREPromise promise);

    public abstract void read(String path, DREPromise promise);

    public abstract void readBinary(String path, DREPromise promise);

    public abstract void remove(String path, DREPromise promise);

    public abstract void write(String path, String text, DREPromise promise);

    public abstract void writeBinary(String path, String text, DREPromise promise);
}
