/*
 * Adapts a React Native ReactContext to the library's IReactContext interface, so callers work
 * with library types rather than framework ones. The wrapped context is set only through
 * updateReactContext, which rejects anything that is not a ReactContext. Until then each method
 * that needs the context logs a warning and returns null, false or nothing instead of calling
 * through. Once a context is set, calls are logged and passed to the context or its catalyst
 * instance. Library types are converted at that boundary: IWritableArray arguments become native
 * arrays, the framework lifecycle enum is mapped to the library one, and a library exception
 * handler is wrapped before it is registered.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.dalveren.bke.lib.reactframework.api.callbacks.IJSExceptionHandler;
import com.dalveren.bke.lib.reactframework.api.exception.ReactMatchException;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IReactContext;
import com.dalveren.bke.lib.reactframework.api.react.bridge.IWritableArray;
import com.dalveren.bke.lib.reactframework.api.react.common.LifecycleState;
import com.dalveren.bke.lib.reactframework.impl.v063.callbacks.JSExceptionHandlerImpl;

public class ReactContextImpl implements IReactContext {

    private static final String TAG = "ReactContextImpl063";
    /**
     * Null until updateReactContext runs. Each method except the exception-handler getters checks
     * it first, so calls made before then are dropped with a warning instead of throwing a
     * NullPointerException.
     */
    private ReactContext mReactContext;
    /**
     * Set only by setJSExceptionHandler, and only when a context is present, so both handler
     * getters return null until that succeeds.
     */
    private JSExceptionHandlerImpl mJSExceptionHandler;

    @Override
    public void assertOnJSQueueThread() {
        // With no context the thread check is skipped and the method returns normally, so
        // returning does not prove the caller is on the expected thread.
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "assertOnJSQueueThread(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "assertOnJSQueueThread");
        mReactContext.assertOnJSQueueThread();
    }

    @Override
    public void assertOnNativeModulesQueueThread() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "assertOnNativeModulesQueueThread(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "assertOnNativeModulesQueueThread");
        mReactContext.assertOnNativeModulesQueueThread();
    }

    @Override
    public void assertOnNativeModulesQueueThread(String message) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "assertOnNativeModulesQueueThread(String): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "assertOnNativeModulesQueueThread: message = " + message);
        mReactContext.assertOnNativeModulesQueueThread(message);
    }

    @Override
    public void assertOnUiQueueThread() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "assertOnUiQueueThread(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "assertOnUiQueueThread");
        mReactContext.assertOnUiQueueThread();
    }

    @Override
    public void callJsFunction(String module, String method, IWritableArray arguments) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "callJsFunction(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "callJsFunction: module = " + module + ", method = " + method +
                ", args = " + arguments);
        // The array sent to JS is always a new native array. It goes out empty when arguments is
        // null or does not wrap a WritableArray. A wrapped array is copied into it element by
        // element, so JS receives the actual arguments.
        WritableNativeArray arr = new WritableNativeArray();
        if (arguments != null) {
            Object obj = arguments.get();
            if (obj instanceof WritableArray) {
                // toArrayList yields plain Java values, and makeNativeArray rebuilds them as a new
                // native array; for example, a wrapped array holding 1 and "a" reaches JS as the
                // same two elements in the same order.
                arr = Arguments.makeNativeArray(((WritableArray) obj).toArrayList());
            }
        }
        // The catalyst instance is used directly, so the wrapped context must already have one
        // attached; hasCatalystInstance reports whether it does.
        mReactContext.getCatalystInstance().callFunction(module, method, arr);
    }

    @Override
    public Context context() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "context(): ReactContext is null");
        } else {
            ReactApiLog.d(TAG, "context: " + mReactContext);
        }
        return mReactContext;
    }

    @Override
    public void destroy() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "destroy(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "destroy");
        // Only the wrapped context is destroyed; this object keeps its reference and handler, so
        // later calls are still forwarded to the destroyed context.
        mReactContext.destroy();
    }

    @Override
    public void emitEvent(@NonNull String eventName, Object data) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "emitEvent(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "emitEvent: eventName = " + eventName + ", data = " + data);
        // The event goes out through the device event emitter JS module under eventName, with data
        // passed as given and not converted from library types.
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter = mReactContext
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        emitter.emit(eventName, data);
    }

    @Override
    public Activity getCurrentActivity() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "getCurrentActivity(): mReactContext is null");
            return null;
        }
        ReactApiLog.d(TAG, "getCurrentActivity: " + mReactContext.getCurrentActivity());
        return mReactContext.getCurrentActivity();
    }

    @Override
    public IJSExceptionHandler getJSExceptionHandler() {
        ReactApiLog.i(TAG, "getJSExceptionHandler");
        return getWrappedExceptionHandler();
    }

    @Override
    public String getSourceURL() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "getSourceURL(): mReactContext is null");
            return null;
        }
        ReactApiLog.d(TAG, "getSourceURL: " + mReactContext.getSourceURL());
        return mReactContext.getSourceURL();
    }

    @Override
    public Object getSystemService(String name) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "getSystemService(): mReactContext is null");
            return null;
        }
        ReactApiLog.d(TAG, "getSystemService: Service name = " + name);
        return mReactContext.getSystemService(name);
    }

    @Override
    public IJSExceptionHandler getWrappedExceptionHandler() {
        ReactApiLog.i(TAG, "getWrappedExceptionHandler(): getExceptionHandler");
        return mJSExceptionHandler;
    }

    @Override
    public LifecycleState getWrappedLifecycleState() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "getWrappedLifecycleState(): mReactContext is null");
            return null;
        }
        ReactApiLog.d(TAG, "getWrappedLifecycleState");
        // The lifecycle state is assumed non-null here, because its name() is logged before the
        // switch reads it.
        com.facebook.react.common.LifecycleState lifecycleState = mReactContext.getLifecycleState();
        ReactApiLog.i(TAG, "getLifecycleState, lifecycleState = " + lifecycleState.name());
        // BEFORE_CREATE and BEFORE_RESUME map to their library counterparts; RESUMED and any
        // constant not listed reach the default branch and read as RESUMED.
        switch (lifecycleState) {
            case BEFORE_CREATE:
                return LifecycleState.BEFORE_CREATE;
            case BEFORE_RESUME:
                return LifecycleState.BEFORE_RESUME;
            case RESUMED:
            default:
                return LifecycleState.RESUMED;
        }
    }

    @Override
    public void handleException(Exception e) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "handleException(): mReactContext is null");
            return;
        }
        // The exception is logged here with its stack trace at error level before the context's
        // own handling runs.
        ReactApiLog.e(TAG, "handleException", e);
        mReactContext.handleException(e);
    }

    @Override
    public boolean hasActiveCatalystInstance() {
        // False is returned both when no context is wrapped and when the context has no active
        // instance, so callers cannot tell those two cases apart from the result.
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "hasActiveCatalystInstance(): mReactContext is null");
            return false;
        }
        ReactApiLog.d(TAG, "hasActiveCatalystInstance");
        boolean result = mReactContext.hasActiveCatalystInstance();
        ReactApiLog.i(TAG, "hasActiveCatalystInstance: " + result);
        return result;
    }

    @Override
    public boolean hasCatalystInstance() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "hasCatalystInstance(): mReactContext is null");
            return false;
        }
        ReactApiLog.d(TAG, "hasCatalystInstance");
        boolean result = mReactContext.hasCatalystInstance();
        ReactApiLog.i(TAG, "hasCatalystInstance: " + result);
        return result;
    }

    @Override
    public boolean hasCurrentActivity() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "hasCurrentActivity(): mReactContext is null");
            return false;
        }
        ReactApiLog.d(TAG, "hasCurrentActivity");
        boolean result = mReactContext.hasCurrentActivity();
        ReactApiLog.i(TAG, "hasCurrentActivity: " + result);
        return result;
    }

    @Override
    public boolean isOnJSQueueThread() {
        // The isOn*QueueThread queries follow the same pattern: false without a context, otherwise
        // the context's own answer, which is logged before it is returned.
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "isOnJSQueueThread(): mReactContext is null");
            return false;
        }
        ReactApiLog.d(TAG, "isOnJSQueueThread");
        boolean result = mReactContext.isOnJSQueueThread();
        ReactApiLog.i(TAG, "isOnJSQueueThread: " + result);
        return result;
    }

    @Override
    public boolean isOnNativeModulesQueueThread() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "isOnNativeModulesQueueThread(): mReactContext is null");
            return false;
        }
        ReactApiLog.d(TAG, "isOnNativeModulesQueueThread");
        boolean result = mReactContext.isOnNativeModulesQueueThread();
        ReactApiLog.d(TAG, "isOnNativeModulesQueueThread: " + result);
        return result;
    }

    @Override
    public boolean isOnUiQueueThread() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "isOnUiQueueThread(): mReactContext is null");
            return false;
        }
        ReactApiLog.d(TAG, "isOnUiQueueThread");
        boolean result = mReactContext.isOnUiQueueThread();
        ReactApiLog.i(TAG, "isOnUiQueueThread: " + result);
        return result;
    }

    @Override
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL,
                                     boolean loadSynchronously) {
        // Like callJsFunction, this loads through the catalyst instance, so one must be attached;
        // assetManager, assetURL and the synchronous flag are forwarded unchanged.
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "loadScriptFromAssets(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "loadScriptFromAssets, assetURL: %s loadSynchronously: %b",
                assetURL, loadSynchronously);
        mReactContext.getCatalystInstance()
                .loadScriptFromAssets(assetManager, assetURL, loadSynchronously);
    }

    @Override
    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "loadScriptFromFile(): mReactContext is null");
            return;
        }
        // Only sourceURL and the flag are logged; fileName is passed on to the catalyst instance
        // but does not appear in the log.
        ReactApiLog.d(TAG, "loadScriptFromFile, sourceURL: %s loadSynchronously: %b",
                sourceURL, loadSynchronously);
        mReactContext.getCatalystInstance().loadScriptFromFile(fileName, sourceURL, loadSynchronously);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity results that arrive before updateReactContext are dropped, so the context never
        // sees them.
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "onActivityResult(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "onActivityResult: activity = " + activity + ", requestCode = " +
                requestCode + ", resultCode = " + resultCode + ", data = " + data);
        mReactContext.onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * The host callbacks are what move the context's lifecycle state, which
     * getWrappedLifecycleState reads back; a destroy, pause or resume sent before a context is set
     * is lost and will not be replayed later.
     */
    @Override
    public void onHostDestroy() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "onHostDestroy(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "onHostDestroy");
        mReactContext.onHostDestroy();
    }

    @Override
    public void onHostPause() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "onHostPause(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "onHostPause");
        mReactContext.onHostPause();
    }

    @Override
    public void onHostResume(Activity activity) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "onHostResume(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "onHostResume: activity = " + activity);
        mReactContext.onHostResume(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent data) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "onNewIntent(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "onNewIntent: activity = " + activity + ", intent = " + data);
        mReactContext.onNewIntent(activity, data);
    }

    @Override
    public void onWindowFocusChange(boolean hasFocus) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "onWindowFocusChange(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "onWindowFocusChange: " + hasFocus);
        mReactContext.onWindowFocusChange(hasFocus);
    }

    @Override
    public void resetPerfStats() {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "resetPerfStats(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "resetPerfStats");
        mReactContext.resetPerfStats();
    }

    @Override
    public void runOnJSQueueThread(Runnable runnable) {
        // The run methods drop the runnable without running it when there is no context, and the
        // caller learns of this only through the log warning.
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "runOnJSQueueThread(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "runOnJSQueueThread");
        mReactContext.runOnJSQueueThread(runnable);
    }

    @Override
    public void runOnNativeModulesQueueThread(Runnable runnable) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "runOnNativeModulesQueueThread(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "runOnNativeModulesQueueThread");
        mReactContext.runOnNativeModulesQueueThread(runnable);
    }

    @Override
    public void runOnUiQueueThread(Runnable runnable) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "runOnUiQueueThread(): mReactContext is null");
            return;
        }
        ReactApiLog.d(TAG, "runOnUiQueueThread");
        mReactContext.runOnUiQueueThread(runnable);
    }

    @Override
    public void setJSExceptionHandler(@NonNull IJSExceptionHandler jsExceptionHandler) {
        // Without a context the handler is neither stored nor registered, so a call made before
        // updateReactContext has no effect and has to be repeated after it.
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "setJSExceptionHandler(): mReactContext is null");
            return;
        }
        ReactApiLog.i(TAG, "setJSExceptionHandler");
        // The wrapper lets the library interface be registered as React Native's
        // JSExceptionHandler. The same instance is both stored and registered, so
        // getJSExceptionHandler returns what the context actually uses.
        mJSExceptionHandler = new JSExceptionHandlerImpl(jsExceptionHandler);
        mReactContext.setJSExceptionHandler(mJSExceptionHandler);
    }

    @Override
    public boolean startActivityForResult(Intent intent, int code, Bundle options) {
        if (mReactContext == null) {
            ReactApiLog.w(TAG, "startActivityForResult(): mReactContext is null");
            return false;
        }
        ReactApiLog.d(TAG, "startActivityForResult: intent = " + intent + ", code = " + code +
                ", bundle = " + options);
        boolean isSuccess = mReactContext.startActivityForResult(intent, code, options);
        ReactApiLog.d(TAG, "startActivityForResult: isSuccess = " + isSuccess);
        return isSuccess;
    }

    @Override
    public void updateReactContext(Context context) {
        ReactApiLog.i(TAG, "updateReactContext: " + context);
        // A null context fails the instanceof test and also throws, so a context cannot be cleared
        // through this method.
        if (context instanceof ReactContext) {
            mReactContext = (ReactContext) context;
        } else {
            throw new ReactMatchException("update context type should only be ReactContext.");
        }
    }
}
