/*
 * Keeps one process-wide RxJava CompositeDisposable behind static methods, so subscriptions made
 * anywhere can be grouped and released together. Null arguments are ignored.
 */
package com.dalveren.bke.biz.base.mvvm.bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxSubscriptions {
    private static CompositeDisposable mSubscriptions = new CompositeDisposable();

    public static void add(Disposable subscription) {
        if (subscription == null) {
            return;
        }
        mSubscriptions.add(subscription);
    }

    public static void clear() {
        mSubscriptions.clear();
    }

    /**
     * Unlike clear, this leaves the shared container disposed, so later add calls dispose their
     * argument at once.
     */
    public static void dispose() {
        mSubscriptions.dispose();
    }

    public static boolean isDisposed() {
        return mSubscriptions.isDisposed();
    }

    public static void remove(Disposable subscription) {
        if (subscription == null) {
            return;
        }
        mSubscriptions.remove(subscription);
    }
}
