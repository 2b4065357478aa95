package com.dalveren.web.sdk.bridge.internal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The bridge of one web view. The page calls window.WebBridgeNative.postMessage(json) with
 * {"handlerName", "data", "callbackId"}; the module of that name runs, and its answer (or an error
 * for a name that no module has) goes back to window.WebBridge.onMessage(json) with the same
 * callbackId. Events go the same way with an eventName.
 */
public class WebBridge implements WebBridgeEmitter {
    private static final String TAG = "WebBridge";
    public static final String JS_INTERFACE = "WebBridgeNative";
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final List<WebBridge> ATTACHED = new CopyOnWriteArrayList<>();

    private final Map<String, BridgeModule> modules = new LinkedHashMap<>();
    private WebView webView;

    public WebBridge(Builder builder, Collection<? extends BridgePackage> packages) {
        for (BridgeModule module : builder.modules) {
            modules.put(module.getModuleName(), module);
        }
        if (packages != null) {
            for (BridgePackage p : packages) {
                for (BridgeModule module : p.getModules()) {
                    modules.put(module.getModuleName(), module);
                }
            }
        }
    }

    public BridgeModule getModule(String name) {
        return modules.get(name);
    }

    public List<String> getModuleNames() {
        return new ArrayList<>(modules.keySet());
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void attach(WebView view) {
        this.webView = view;
        view.getSettings().setJavaScriptEnabled(true);
        view.addJavascriptInterface(this, JS_INTERFACE);
        for (BridgeModule module : modules.values()) {
            module.attach(view, this);
        }
        ATTACHED.add(this);
    }

    @JavascriptInterface
    public void postMessage(String message) {
        JsonObject json;
        try {
            json = JsonParser.parseString(message).getAsJsonObject();
        } catch (RuntimeException e) {
            Log.w(TAG, "bridge message is not a JSON object", e);
            return;
        }
        String name = stringOrNull(json, "handlerName");
        JsonElement data = json.get("data");
        final String callbackId = stringOrNull(json, "callbackId");
        call(name, data == null || data.isJsonNull() ? null : data.toString(),
                result -> emit(BridgeMessage.forResponse(callbackId, result)));
    }

    private static String stringOrNull(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    /**
     * Runs the module of this name with the call's JSON data. With no such module the promise gets
     * an error message and the result is false.
     */
    public boolean call(String name, String data, WebPromise<Object> promise) {
        BridgeModule module = name == null ? null : modules.get(name);
        if (module == null) {
            Log.w(TAG, "no bridge module named " + name);
            promise.resolve(BridgeMessage.forError(null, "unknown bridge: " + name));
            return false;
        }
        module.invoke(data, promise);
        return true;
    }

    @Override
    public void emit(BridgeMessage message) {
        final WebView view = webView;
        if (view == null) {
            return;
        }
        final String script = "window.WebBridge && window.WebBridge.onMessage(" + GSON.toJson(message) + ")";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.evaluateJavascript(script, null);
        } else {
            MAIN.post(() -> view.evaluateJavascript(script, null));
        }
    }

    /** Sends an event to every web page that has a bridge attached. */
    public static void emitToAll(BridgeMessage message) {
        for (WebBridge bridge : ATTACHED) {
            bridge.emit(message);
        }
    }

    public void onResume() {
        for (BridgeModule module : modules.values()) {
            module.onResume();
        }
    }

    public void onPause() {
        for (BridgeModule module : modules.values()) {
            module.onPause();
        }
    }

    public void onDestroy() {
        ATTACHED.remove(this);
        for (BridgeModule module : modules.values()) {
            module.onDestroy();
        }
        if (webView != null) {
            webView.removeJavascriptInterface(JS_INTERFACE);
            webView = null;
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BridgeModule module : modules.values()) {
            module.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (BridgeModule module : modules.values()) {
            module.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    public static class Builder {
        private final List<BridgeModule> modules = new ArrayList<>();

        public Builder addModule(BridgeModule module) {
            modules.add(module);
            return this;
        }

        public Builder addModules(Collection<? extends BridgeModule> list) {
            modules.addAll(list);
            return this;
        }
    }
}
