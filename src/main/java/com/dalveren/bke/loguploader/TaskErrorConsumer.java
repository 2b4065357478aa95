package com.dalveren.bke.loguploader;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer that passes each error to TaskDispatcher.logHeavyThreadError.
 */
public final class TaskErrorConsumer implements Consumer {
    @Override
    public final void accept(Object throwable) throws Exception {
        TaskDispatcher.logHeavyThreadError((Throwable)throwable);
    }
}
