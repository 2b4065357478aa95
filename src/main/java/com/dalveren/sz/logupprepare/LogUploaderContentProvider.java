/*
 * Uses the content provider's onCreate as a startup hook. It starts a background task that waits
 * ten seconds and then initializes and starts LogUploader. startThread hands the work to a
 * configured thread pool when one is enabled; otherwise it applies the handler-thread fix if
 * enabled and starts the thread directly. The provider serves no data: queries, type lookups and
 * inserts return null, while updates and deletes return 0.
 */
package com.dalveren.sz.logupprepare;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.play.core.splitinstall.m0;
import com.dalveren.app.apm.ApmManager;
import com.dalveren.app.asm.anr.threadpool.ThreadWrapperRunnable;
import com.dalveren.app.asm.fix.androidx.HandlerThreadFix;
import com.dalveren.app.asm.fix.threadpool.config.ThreadPoolConfig;
import com.dalveren.app.asm.fix.threadpool.global.GlobalThreadPool;
import com.dalveren.app.asm.fix.threadpool.pool.ThreadPoolProvider;
import com.dalveren.monitor.trace.MethodTrace;
import com.dalveren.sz.loguploader.LogUploader;

public class LogUploaderContentProvider extends ContentProvider {

    /**
     * The shared-pool config is checked first, then the global pool. After a successful submit the
     * method returns, and this Thread object is never started.
     */
    public static void startThread(Thread thread) {
        try {
            Runnable runnable = new ThreadWrapperRunnable(thread);
            if (ThreadPoolConfig.INSTANCE.isEnabled()) {
                ThreadPoolProvider.getExecutor().execute(runnable);
                return;
            } else if (GlobalThreadPool.enabled) {
                GlobalThreadPool.executor.execute(runnable);
                return;
            }
        } catch (Throwable ignored) {
        }

        // Reached when no pool is enabled or submitting threw. Errors in the fix are reported but
        // do not stop the start.
        try {
            if (HandlerThreadFix.isEnabled()) {
                HandlerThreadFix.fix(thread);
            }
        } catch (Throwable e) {
            ApmManager.exceptionReporter().report(e);
        }

        thread.start();
    }

    @Override
    @SuppressLint("LongLogTag")
    public final boolean onCreate() {
        MethodTrace.begin("onCreate", "com/dalveren/sz/logupprepare/LogUploaderContentProvider", "provider");
        try {
            startThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    // On a pool or worker thread myLooper differs from the main looper, so tracing
                    // only happens if this runs on the main thread.
                    boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
                    if (onMainThread) {
                        MethodTrace.begin("run", "com/dalveren/sz/logupprepare/LogUploaderContentProvider$1",
                                "runnable");
                    }
                    try {
                        // Waits 10 * 1000 ms = 10 s; an interrupt only cuts the wait short, and
                        // setup still follows.
                        Thread.sleep(10 * 1000);
                    } catch (Throwable ignored) {
                    }

                    try {
                        // Uses the provider's own context; any failure in init or start is dropped
                        // without a report.
                        LogUploader.init(getContext(), m0.E());
                        LogUploader.start();
                    } catch (Throwable ignored) {
                    }
                    if (onMainThread) {
                        MethodTrace.end("run", "com/dalveren/sz/logupprepare/LogUploaderContentProvider$1",
                                "runnable");
                    }
                }
            }));
        } catch (Throwable ignored) {
        }
        MethodTrace.end("onCreate", "com/dalveren/sz/logupprepare/LogUploaderContentProvider", "provider");
        // Returns true whether or not the background thread was started, so provider creation
        // never fails here.
        return true;
    }

    @Nullable
    @Override
    public final Cursor query(
            @NonNull Uri uri,
            @Nullable String[] strings,
            @Nullable String s,
            @Nullable String[] strings1,
            @Nullable String s1
    ) {
        // No data is exposed; every query returns null.
        return null;
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    @Override
    public final int update(
            @NonNull Uri uri,
            @Nullable ContentValues contentValues,
            @Nullable String s,
            @Nullable String[] strings
    ) {
        return 0;
    }
}
