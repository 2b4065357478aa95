package com.dalveren.bke.lib.reactframework.api.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.dalveren.bke.lib.reactframework.api.callbacks.IJSExceptionHandler;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableArray;
import com.dalveren.bke.lib.reactframework.api.react.common.LifecycleState;

/**
 * Version-neutral React Native API; the build's React Native implements it in impl.
 */
public interface IReactContext {
    void assertOnJSQueueThread();
    void assertOnNativeModulesQueueThread();
    void assertOnNativeModulesQueueThread(String message);
    void assertOnUiQueueThread();
    void callJsFunction(String module, String method, IWritableArray arguments);
    Context context();
    void destroy();
    void emitEvent(@NonNull String eventName, Object data);
    Activity getCurrentActivity();
    IJSExceptionHandler getJSExceptionHandler();
    String getSourceURL();
    Object getSystemService(String name);
    IJSExceptionHandler getWrappedExceptionHandler();
    LifecycleState getWrappedLifecycleState();
    void handleException(Exception e);
    boolean hasActiveCatalystInstance();
    boolean hasCatalystInstance();
    boolean hasCurrentActivity();
    boolean isOnJSQueueThread();
    boolean isOnNativeModulesQueueThread();
    boolean isOnUiQueueThread();
    void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously);
    void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onHostDestroy();
    void onHostPause();
    void onHostResume(Activity activity);
    void onNewIntent(Activity activity, Intent data);
    void onWindowFocusChange(boolean hasFocus);
    void resetPerfStats();
    void runOnJSQueueThread(Runnable runnable);
    void runOnNativeModulesQueueThread(Runnable runnable);
    void runOnUiQueueThread(Runnable runnable);
    void setJSExceptionHandler(@NonNull IJSExceptionHandler jsExceptionHandler);
    boolean startActivityForResult(Intent intent, int code, Bundle options);
    void updateReactContext(Context context);
}
