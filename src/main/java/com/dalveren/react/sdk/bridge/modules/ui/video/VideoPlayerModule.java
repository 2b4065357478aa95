/*
 * Exposes a React Native bridge method, registered as GAVideoPlayer, that opens a YouTube video
 * from a JSON request. The work is posted to the UI thread, where the current activity is read.
 * For a matching React tag, the request is parsed with the shared Gson and handed to the helper
 * with a PromiseResolver wrapping the JS promise. Parse or helper exceptions are reported and
 * turned into an error response. Trace and CPU hooks wrap the runnable body.
 */
package com.dalveren.react.sdk.bridge.modules.ui.video;

import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.garena.devalert.library.DevAlert;
import com.dalveren.luban.module.cpu.business.CpuAsmEntry;
import com.dalveren.monitor.trace.TraceMonitor;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseLifecycleModule;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.OpenYouTubeVideoRequest;
import com.dalveren.react.sdk.util.GsonUtil;

/**
 * VideoPlayerModule of JavaScript interface.
 */
@ReactModule(name = VideoPlayerModule.NAME)
public abstract class VideoPlayerModule extends ReactBaseLifecycleModule<VideoPlayerModuleHelper> {

    public static final String NAME = "GAVideoPlayer";

    public VideoPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void openYoutubeVideo(final int reactTag, final String requestJson, Promise promise) {
        // The body runs on the UI thread, so the helper may touch the activity and its views.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Tracing and CPU monitoring hooks around the runnable body.
                long startTime = SystemClock.currentThreadTimeMillis();
                // Trace calls are made only on the main looper; runOnUiThread normally places this
                // runnable there.
                boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
                if (onMainThread) {
                    TraceMonitor.begin("run", "com/dalveren/react/sdk/bridge/modules/ui/video/VideoPlayerModule$1", "runnable");
                }
                // Calls aimed at a different React tag fall through with no action.
                if (isMatchingReactTag(reactTag)) {
                    try {
                        OpenYouTubeVideoRequest request = GsonUtil.GSON.fromJson(requestJson, OpenYouTubeVideoRequest.class);
                        getHelper().openYoutubeVideo(getCurrentActivity(), request, new PromiseResolver<>(promise));
                    } catch (Exception e) {
                        DevAlert.report(NAME, e);
                        // Failures resolve the promise rather than reject it, so JS receives an
                        // error DataResponse as JSON.
                        promise.resolve(DataResponse.error(e.toString()).toJson());
                    }
                }
                if (onMainThread) {
                    TraceMonitor.end("run", "com/dalveren/react/sdk/bridge/modules/ui/video/VideoPlayerModule$1", "runnable");
                }
                // startTime is thread CPU time, not wall-clock time, and is passed on for CPU
                // accounting of this runnable.
                CpuAsmEntry.asmRunnableEntry(startTime,
                        "java/lang/Object-com/dalveren/react/sdk/bridge/modules/ui/video/VideoPlayerModule$1");
            }
        });
    }
}
