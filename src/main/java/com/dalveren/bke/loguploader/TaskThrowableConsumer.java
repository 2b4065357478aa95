package com.dalveren.bke.loguploader;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer that passes each error to TaskDispatcher.logUIThreadError.
 */
public final class TaskThrowableConsumer implements Consumer {
    @Override
    public final void accept(Object throwable) throws Exception {
        TaskDispatcher.logUIThreadError((Throwable)throwable);
    }
}
