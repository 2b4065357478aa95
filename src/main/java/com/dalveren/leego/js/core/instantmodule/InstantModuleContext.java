package com.dalveren.leego.js.core.instantmodule;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.Executor;

/** What an instant module sees of the DRE engine that runs it. */
public interface InstantModuleContext {
    void callJsFunction(String namespace, String functionName, Object... params);

    Activity getDREActivity();

    String getNamespace();

    Context getContext();

    String getBundlePath();

    Executor getJsExecutor();
}
