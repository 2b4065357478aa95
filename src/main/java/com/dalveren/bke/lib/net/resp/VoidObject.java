package com.dalveren.bke.lib.net.resp;

/**
 * The data of an answer that carries none.
 */
public final class VoidObject {
    private static final VoidObject INSTANCE = new VoidObject();

    private VoidObject() {
    }

    public static VoidObject getInstance() {
        return INSTANCE;
    }
}
