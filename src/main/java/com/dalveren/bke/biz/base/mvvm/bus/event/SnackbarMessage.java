package com.dalveren.bke.biz.base.mvvm.bus.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * An {@link SingleLiveEvent} used for Snackbar messages. Like {@link SingleLiveEvent} it also
 * prevents double showing.
 */
public class SnackbarMessage extends SingleLiveEvent<Integer> {

    public void observe(LifecycleOwner owner,
                        final SnackbarObserver observer) {
        // The callback is wrapped again inside SingleLiveEvent's one-shot observer, so each
        // message reaches it once.
        super.observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer t) {
                // Nulls, such as the one sent by call(), are dropped, so onNewMessage always
                // receives an unboxed int.
                if (t == null) {
                    return;
                }
                observer.onNewMessage(t);
            }
        });
    }

    public interface SnackbarObserver {
        /**
         * Called when there is a new message to be shown.
         *
         * @param snackbarMessageResourceId The new message, non-null.
         */
        void onNewMessage(int snackbarMessageResourceId);
    }
}
