package com.dalveren.app.commonbiz.baseutils.common;

import com.dalveren.app.commonbiz.baseutils.react.modules.app.data.ReactAppData;

/** The objects that the common pages share. */
public final class CommonBizInjector {
    private static final CommonBizInjector INSTANCE = new CommonBizInjector();

    private final ReactAppData reactAppData = new ReactAppData();

    private CommonBizInjector() {
    }

    public static CommonBizInjector get() {
        return INSTANCE;
    }

    public ReactAppData reactAppData() {
        return reactAppData;
    }
}
