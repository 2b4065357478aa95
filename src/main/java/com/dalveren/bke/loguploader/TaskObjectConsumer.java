package com.dalveren.bke.loguploader;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer that forwards each value to TaskDispatcher.onHeavyThreadNext.
 */
public final class TaskObjectConsumer implements Consumer {
    @Override
    public final void accept(Object value) throws Exception {
        TaskDispatcher.onHeavyThreadNext(value);
    }
}
