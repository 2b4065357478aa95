package com.dalveren.live.livewrapper.servicerouter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.web.sdk.bridge.internal.WebPromise;

import java.util.List;

/**
 * The live SDK as the app's live plugin reaches it. The SDK puts its implementation in the
 * ServiceRouter; LiveInitializer.loadService takes it from there.
 */
public interface LiveStreamingService {
    /** Builds the live tab ahead of its first show. */
    void prepareTab(Context context);

    /** After the app's launch tasks have run. */
    void onPostLaunch();

    /** True for a fragment of the SDK that must not be restored with the home page. */
    boolean shouldRemoveFragment(Fragment fragment);

    /** The SDK's React Native modules. */
    List<NativeModule> createNativeModules(ReactApplicationContext context);

    /** The SDK's live video view, for React pages. */
    View createVideoView(Context context);

    /** A web page's call of the live bridge module of this name; the answer goes to the promise. */
    void onWebBridgeCall(Activity activity, String module, String data, WebPromise<Object> promise);
}
