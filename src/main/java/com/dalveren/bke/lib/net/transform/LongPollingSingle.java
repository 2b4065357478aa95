package com.dalveren.bke.lib.net.transform;

import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;

import io.reactivex.Single;

/**
 * A long-polling request as a Single that its caller schedules and disposes of; the answer's
 * data is of the type that the observer asks for.
 */
public class LongPollingSingle<T> {
    private final SuperSingle<T> source;

    public LongPollingSingle(SuperSingle<T> source) {
        this.source = source;
    }

    /** The observer that hears the outcome of the Single. */
    public BaseRespV2Observer<T> encapsulateObserver(BaseRespV2Observer<T> observer) {
        return observer;
    }

    public Single<T> generateSingle(BaseRespV2Observer<T> observer) {
        return source.single(observer.dataType());
    }
}
