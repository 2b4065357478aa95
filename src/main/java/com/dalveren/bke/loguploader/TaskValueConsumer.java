package com.dalveren.bke.loguploader;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer that forwards each value to TaskDispatcher.onUIThreadNext.
 */
public final class TaskValueConsumer implements Consumer {
    @Override
    public final void accept(Object value) throws Exception {
        TaskDispatcher.onUIThreadNext(value);
    }
}
