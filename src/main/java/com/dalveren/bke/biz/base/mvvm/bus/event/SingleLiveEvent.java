package com.dalveren.bke.biz.base.mvvm.bus.event;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 * <p>
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    private static final String TAG = "SingleLiveEvent";
    /**
     * Set by every setValue and cleared by the first wrapper that consumes it, so each value is
     * delivered at most once.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    public void call() {
        setValue(null);
    }

    @Override
    public void observe(@NonNull final LifecycleOwner owner, @NonNull final Observer<? super T> observer) {

        // This only warns. Registration still goes ahead, but the shared pending flag lets just
        // one observer receive each value.
        if (hasActiveObservers()) {
            AdapterCore.getLogHandler().w(TAG, "Multiple observers registered but only one will be notified of changes.");
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // compareAndSet makes check-and-clear atomic, so a repeat delivery of the same
                // value finds the flag false and is dropped.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T t) {
        // The flag is set before the value is handed on, so it is already pending if the wrapper
        // runs during the super call.
        mPending.set(true);
        super.setValue(t);
    }
}
