package com.dalveren.live.livewrapper.abtest;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** A failed fetch leaves the variants as they were. */
public final class AbTestErrorConsumer implements Consumer<Throwable> {
    public static final AbTestErrorConsumer INSTANCE = new AbTestErrorConsumer();

    private AbTestErrorConsumer() {
    }

    @Override
    public void accept(Throwable throwable) {
        Log.w("LiveAbTestManager", "live experiments not read", throwable);
    }
}
