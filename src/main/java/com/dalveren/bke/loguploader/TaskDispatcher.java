/*
 * Runs a Runnable once through RxJava, either on the io scheduler for blocking work or on the
 * Android main thread, and gives the caller no handle to the subscription. Each post wraps the
 * runnable in Observable.fromCallable and ignores the emitted value. Any exception goes to an
 * error handler that logs it through MLog rather than letting it propagate. The nested Consumer
 * classes route to the same four static handlers.
 */
package com.dalveren.bke.loguploader;

import android.annotation.SuppressLint;

import com.dalveren.bke.lib.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TaskDispatcher {

    private static final String TAG = "TaskManager";

    @SuppressLint("CheckResult")
    public static void postOnHeavyThread(final Runnable runnable) {
        // The callable returns Boolean.TRUE because RxJava 2 rejects a null result from
        // fromCallable, which would send the call to the error handler instead of the no-op next
        // handler.
        Observable.fromCallable(() -> {
            runnable.run();
            return Boolean.TRUE;
        }).subscribeOn(Schedulers.io())
                .subscribe(
                        TaskDispatcher::onHeavyThreadNext,
                        TaskDispatcher::logHeavyThreadError);
    }

    @SuppressLint("CheckResult")
    public static void postOnUIThread(final Runnable runnable) {
        // subscribeOn(mainThread) makes the runnable itself run on the main thread, posted there
        // by the scheduler rather than run inline by the caller.
        Observable.fromCallable(() -> {
            runnable.run();
            return Boolean.TRUE;
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        TaskDispatcher::onUIThreadNext,
                        TaskDispatcher::logUIThreadError);
    }

    static void onHeavyThreadNext(Object value) throws Exception {
        //no-op
    }

    static void logHeavyThreadError(Throwable throwable) throws Exception {
        MLog.e(TAG, "postOnHeavyThread error", throwable);
    }

    static void onUIThreadNext(Object value) throws Exception {
        //no-op
    }

    static void logUIThreadError(Throwable throwable) throws Exception {
        MLog.e(TAG, "postOnUIThread error", throwable);
    }

    /**
     * Consumer is used raw, so the argument arrives as Object and is cast; any value other than a
     * Throwable fails with ClassCastException.
     */
    public static final class HeavyThreadErrorConsumer implements Consumer {
        @Override
        public final void accept(Object throwable) throws Exception {
            TaskDispatcher.logHeavyThreadError((Throwable)throwable);
        }
    }

    public static final class HeavyThreadNextConsumer implements Consumer {
        @Override
        public final void accept(Object value) throws Exception {
            TaskDispatcher.onHeavyThreadNext(value);
        }
    }

    public static final class UIThreadErrorConsumer implements Consumer {
        @Override
        public final void accept(Object throwable) throws Exception {
            TaskDispatcher.logUIThreadError((Throwable)throwable);
        }
    }

    public static final class UIThreadNextConsumer implements Consumer {
        @Override
        public final void accept(Object value) throws Exception {
            TaskDispatcher.onUIThreadNext(value);
        }
    }
}
