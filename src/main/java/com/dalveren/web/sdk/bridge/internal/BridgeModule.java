package com.dalveren.web.sdk.bridge.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * One function that a web page calls by name (getModuleName). WebBridge dispatches each call to
 * the module of that name with the call's JSON data and the promise its answer goes to.
 */
public abstract class BridgeModule {
    private final Context context;
    private WebBridgeEmitter emitter;
    private View view;

    protected BridgeModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract String getModuleName();

    /** Runs one call: data is the call's JSON text (may be null). */
    public abstract void invoke(String data, WebPromise<Object> promise);

    public WebBridgeEmitter getEmitter() {
        return emitter;
    }

    /** The web view the module is attached to, null once it is gone. */
    public View getView() {
        return view;
    }

    void attach(View view, WebBridgeEmitter emitter) {
        this.view = view;
        this.emitter = emitter;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        view = null;
    }
}
